/*
 * Feeds a list one ImageView per sticker, where each Integer item is a drawable resource id. A
 * recycled view is reused only if it is an ImageView, and the resource argument 0 is never
 * inflated because getView builds each row itself.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each sticker drawable in the editor's sticker list.
 */
public class FestivalStickerAdapter extends ArrayAdapter<Integer> {
    public FestivalStickerAdapter(Context context, ArrayList<Integer> stickers) {
        super(context, 0, stickers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        view.setImageResource(getItem(position));
        return view;
    }
}
