/*
 * Feeds a list one ImageView per PhotoFrameModel, showing its thumbnail drawable; the frame
 * drawable is not read here. A recycled view is reused only if it is an ImageView, and the
 * resource argument 0 is never inflated because getView builds each row.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.model.PhotoFrameModel;

import java.util.ArrayList;

/**
 * Shows each frame's thumbnail in the editor's frame list.
 */
public class PhotoFrameAdapter extends ArrayAdapter<PhotoFrameModel> {
    public PhotoFrameAdapter(Context context, ArrayList<PhotoFrameModel> frames) {
        super(context, 0, frames);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        view.setImageResource(getItem(position).getThumbnail());
        return view;
    }
}
