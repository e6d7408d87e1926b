/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: no network and
 * no real ads, only what this app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner for one placement: a plain empty view.
 */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId) {
        super(context);
    }

    public void loadAd() {
    }
}
