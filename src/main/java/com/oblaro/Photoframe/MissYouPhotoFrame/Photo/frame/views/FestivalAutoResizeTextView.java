package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * A text view whose text shrinks to fit its bounds: from the size set before setMinTextSize down
 * to that minimum.
 */
public class FestivalAutoResizeTextView extends AppCompatTextView {
    public FestivalAutoResizeTextView(Context context) {
        super(context);
    }

    /**
     * Sizes in sp; the current text size becomes the largest one tried.
     */
    public void setMinTextSize(float minTextSize) {
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        int max = Math.max((int) minTextSize + 1, Math.round(getTextSize() / scaledDensity));
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, (int) minTextSize, max, 1,
                TypedValue.COMPLEX_UNIT_SP);
    }
}
