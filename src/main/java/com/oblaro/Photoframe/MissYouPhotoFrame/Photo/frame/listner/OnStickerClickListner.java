/*
 * Declares one callback, taking a view and an int, for sticker clicks.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.listner;

import android.view.View;

public interface OnStickerClickListner {
    void onStickerClick(View view, int i);
}
