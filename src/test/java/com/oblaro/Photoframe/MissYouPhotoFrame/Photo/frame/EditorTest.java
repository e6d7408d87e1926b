/*
 * Robolectric checks of the editor's frame and sticker lists and of touch handling on the photo.
 * Each test starts from an editor opened through the start screen with a new 300 by 200 blue
 * photo.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity.ChristmasEditorActivity;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private ChristmasEditorActivity editor;
    private HorizontalListView frames, stickers;

    @Before
    public void openEditor() throws Exception {
        editor = AppStart.openEditor(300, 200, Color.BLUE);
        frames = editor.findViewById(R.id.diwali_grid_Frame);
        stickers = editor.findViewById(R.id.diwali_grid_Sticker);
    }

    @Test
    public void frameButtonTogglesTheListAndATapLaysThatFrameOverThePhoto() {
        assertEquals(View.GONE, frames.getVisibility());
        editor.findViewById(R.id.ll_diwali_Frame).performClick();
        Touch.settle();
        assertEquals(View.VISIBLE, frames.getVisibility());
        assertEquals(25, frames.getAdapter().getCount());

        // A touch at 2.5 item widths falls in item 2, the third frame, because the list divides x
        // plus scroll by its height.
        Touch.drag(frames, frames.getHeight() * 2.5f, 10);
        ImageView frame = editor.findViewById(R.id.diwali_iv_Frame);
        assertEquals(R.drawable.missyou_frame_3, shadowOf(frame.getDrawable()).getCreatedFromResId());

        editor.findViewById(R.id.ll_diwali_Frame).performClick();
        assertEquals(View.GONE, frames.getVisibility());
    }

    @Test
    public void frameListScrollsSidewaysToLaterFrames() {
        editor.findViewById(R.id.ll_diwali_Frame).performClick();
        Touch.settle();
        int item = frames.getHeight();
        // Dragging left by four item widths scrolls by exactly that much. A touch half an item in
        // then lands on 4.5 items, which is index 4, the fifth frame.
        Touch.drag(frames, frames.getWidth() - 10, 10, frames.getWidth() - 10 - 4 * item, 10);
        assertEquals(4 * item, frames.getScrollX());
        Touch.drag(frames, item / 2f, 10);
        ImageView frame = editor.findViewById(R.id.diwali_iv_Frame);
        assertEquals(R.drawable.missyou_frame_5, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void frameButtonHidesTheOpenStickerList() {
        editor.findViewById(R.id.diwali_ll_sticker).performClick();
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(37, stickers.getAdapter().getCount());
        // Opening the frame list must close the sticker list, so only one list is shown at a time.
        editor.findViewById(R.id.ll_diwali_Frame).performClick();
        assertEquals(View.VISIBLE, frames.getVisibility());
        assertEquals(View.GONE, stickers.getVisibility());
    }

    @Test
    public void oneFingerMovesThePhotoAndTwoFingersScaleAndRotateIt() {
        Touch.settle();
        ImageView photo = editor.findViewById(R.id.diwali_iv_img);
        // The photo moves by the sum of the finger's steps, (20, 10) then (10, 40), which is (30,
        // 50).
        Touch.drag(photo, 100, 100, 120, 110, 130, 150);
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(50f, photo.getTranslationY(), 0.01f);

        // The fingers go from 100 to 200 px apart along one line, so the scale doubles and the
        // rotation does not change.
        Touch.pinch(photo, new float[]{100, 100, 200, 100}, new float[]{50, 100, 250, 100});
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
        // Scaled about its centre, the photo's centre is now (300, 200) from its top-left corner.
        Touch.pinch(photo, new float[]{250, 200, 350, 200}, new float[]{300, 150, 300, 250});
        // The second pinch keeps the fingers 100 px apart but turns their line from horizontal to
        // vertical, which adds 90 degrees and leaves the scale near 2.
        assertEquals(90f, photo.getRotation(), 0.5f);
        assertTrue(photo.getScaleX() > 1.9f);
    }
}
