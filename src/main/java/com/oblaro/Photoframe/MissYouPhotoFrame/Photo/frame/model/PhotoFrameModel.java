package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.model;

/**
 * One entry of the frame list: the drawable shown in the list and the one laid over the photo.
 */
public class PhotoFrameModel {
    private final int thumbnail;
    private final int frame;

    public PhotoFrameModel(int thumbnail, int frame) {
        this.thumbnail = thumbnail;
        this.frame = frame;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public int getFrmId() {
        return frame;
    }
}
