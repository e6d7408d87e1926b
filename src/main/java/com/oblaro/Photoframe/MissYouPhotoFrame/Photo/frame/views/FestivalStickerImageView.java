/*
 * Supplies the single image that FestivalStickerView frames with its border and controls, and sets
 * that image's drawable.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.listner.OnStickerClickListner;

/**
 * A sticker whose content is a single image, built once by getMainView.
 */
public class FestivalStickerImageView extends FestivalStickerView {
    /**
     * Has no initializer because getMainView first runs inside the superclass constructor, and an
     * initializer would reset the field to null once that constructor returned.
     */
    private ImageView iv_main;

    public FestivalStickerImageView(Context context, OnStickerClickListner l) {
        super(context, l);
    }

    public View getMainView() {
        if (this.iv_main == null) {
            this.iv_main = new ImageView(getContext());
            this.iv_main.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return this.iv_main;
    }

    /**
     * Works because the constructor has already run getMainView, so iv_main is set.
     */
    public void setImageResource(int resId) {
        this.iv_main.setImageResource(resId);
    }
}
