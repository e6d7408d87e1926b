/*
 * Supplies a text sticker built on FestivalStickerView. getMainView lazily builds one
 * auto-resizing text view that fills the sticker frame and hides the flip image, and later calls
 * return that same view. setColor, setFont and the line-count step of setText all act on that
 * view, so they expect getMainView to have run first. getText returns null until then. setFont
 * maps a display name from the font list to a typeface loaded through Utils.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.Utils.Utils;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.listner.OnStickerClickListner;

public class FestivalStickerTextView extends FestivalStickerView {

    /**
     * Index 0 is a placeholder label that setFont never checks; indexes 1 to 15 each pair with
     * exactly one typeface loader in setFont.
     */
    String[] fonatarr = {"Select font", "Circle Of Love", "Evelyns Heart", "Filxgirl", "Hearts Normal", "Heather", "Jean Sun Ho Bold", "Kiss Me Quick", "Love Letters", "Piny", "Queen Leela", "Romentic", "Times", "Valentine", "Vanessas Valentine", "Word Soft Love"};
    /**
     * Created once by getMainView and shared by every setter below.
     */
    private FestivalAutoResizeTextView tv_main;

    /**
     * All three constructors defer to FestivalStickerView, and none of them creates the text view.
     */
    public FestivalStickerTextView(Context context, OnStickerClickListner l) {
        super(context, l);
    }

    public FestivalStickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FestivalStickerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Later calls return the cached view, so the setup below runs once per sticker.
     */
    public View getMainView() {
        if (this.tv_main != null) {
            return this.tv_main;
        }
        this.tv_main = new FestivalAutoResizeTextView(getContext());
        // Starting from a very large size lets the auto-resize view shrink the text to fit the
        // frame, but never below the minimum set next.
        this.tv_main.setTextSize(500.0f);
        this.tv_main.setGravity(Gravity.CENTER);
        this.tv_main.setMinTextSize(30.0f);
        // A zero radius draws no shadow.
        this.tv_main.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
        // Keeps the text to one line unless setText sees a newline and sets it to two.
        this.tv_main.setLines(1);
        // The text fills the sticker frame in both directions.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.tv_main.setLayoutParams(layoutParams);
        // The flip control may be null when this runs, so it is hidden only if it exists.
        if (getImageViewFlip() != null) {
            getImageViewFlip().setVisibility(View.GONE);
        }
        return this.tv_main;
    }

    public void setText(String text) {
        if (this.tv_main != null) {
            this.tv_main.setText(text);
        }
        // Only a newline raises the line count to two. Text without one leaves the earlier count
        // in place, so a sticker once set to two lines stays at two.
        if (text.contains("\n")) {
            this.tv_main.setLines(2);
        }
    }

    /**
     * A null result means getMainView has not built the view yet.
     */
    public String getText() {
        return this.tv_main != null ? this.tv_main.getText().toString() : null;
    }

    public void setColor(int color) {
        this.tv_main.setTextColor(color);
    }

    /**
     * The font name is compared case-insensitively; an unknown name keeps the current typeface.
     */
    public void setFont(String fontName) {
        // Each check runs on its own, but the listed names all differ, so at most one typeface is
        // applied. "Select font" matches no branch.
        if (fontName.equalsIgnoreCase(this.fonatarr[1])) {
            this.tv_main.setTypeface(Utils.GetCircleOfLove(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[2])) {
            this.tv_main.setTypeface(Utils.GetEvelynsHeart(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[3])) {
            this.tv_main.setTypeface(Utils.GetFilxGirl(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[4])) {
            this.tv_main.setTypeface(Utils.GetHeartsNormal(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[5])) {
            this.tv_main.setTypeface(Utils.GetHeather(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[6])) {
            this.tv_main.setTypeface(Utils.GetJeanSunHoBold(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[7])) {
            this.tv_main.setTypeface(Utils.GetKissMeQuick(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[8])) {
            this.tv_main.setTypeface(Utils.GetLoveLetters(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[9])) {
            this.tv_main.setTypeface(Utils.GetPiny(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[10])) {
            this.tv_main.setTypeface(Utils.GetQueenLeela(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[11])) {
            this.tv_main.setTypeface(Utils.GetRomentic(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[12])) {
            this.tv_main.setTypeface(Utils.GetTimes(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[13])) {
            this.tv_main.setTypeface(Utils.GetValentine(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[14])) {
            this.tv_main.setTypeface(Utils.GetVanessasValentine(getContext()));
        }
        if (fontName.equalsIgnoreCase(this.fonatarr[15])) {
            this.tv_main.setTypeface(Utils.GetWordSoftLove(getContext()));
        }
    }

    /**
     * Divides by the display's scaledDensity, which already includes the user's font scale; for
     * example, 60 px at a scaledDensity of 3.0 gives 20 sp.
     */
    public static float pixelsToSp(Context context, float pxs) {
        return pxs / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Defers entirely to FestivalStickerView.
     */
    protected void onScaling(boolean scaleUp) {
        super.onScaling(scaleUp);
    }
}
