/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: no network and
 * no real ads, only what this app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner for one placement: a plain empty view, as wide as its container and 50 dp high.
 */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
    }

    public void loadAd() {
    }
}
