/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: no network and
 * no real ads, only what this app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container that layouts hold for ads: a plain FrameLayout.
 */
public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
