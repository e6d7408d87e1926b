/*
 * Adds stickers from the editor's sticker list and works them with gestures sent through Touch,
 * reading selection from whether each sticker's delete control is visible. The helpers find a
 * sticker's controls by the drawable resource each one shows, not by view ids.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity.ChristmasEditorActivity;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views.FestivalStickerImageView;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views.FestivalStickerTextView;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private ChristmasEditorActivity editor;
    private FrameLayout picture;

    @Before
    public void openEditor() throws Exception {
        editor = AppStart.openEditor(60, 40, Color.GREEN);
        picture = editor.findViewById(R.id.diwali_frameLayout);
    }

    /**
     * Taps the sticker at the given place in the sticker list and returns the sticker it adds.
     */
    private FestivalStickerImageView addSticker(int position) {
        HorizontalListView list = editor.findViewById(R.id.diwali_grid_Sticker);
        // The button is clicked only when the list is hidden, so a second addSticker reuses the
        // open list.
        if (list.getVisibility() != View.VISIBLE) {
            editor.findViewById(R.id.diwali_ll_sticker).performClick();
            Touch.settle();
        }
        // Taps at y 10 and at the centre x of a square item: a height of 80 and position 2 give x
        // 200.
        Touch.drag(list, list.getHeight() * (position + 0.5f), 10);
        Touch.settle();
        // The new sticker is taken to be the last child of the picture.
        return (FestivalStickerImageView) picture.getChildAt(picture.getChildCount() - 1);
    }

    private static ImageView control(ViewGroup sticker, int drawable) {
        for (int i = 0; i < sticker.getChildCount(); i++) {
            View child = sticker.getChildAt(i);
            if (child instanceof ImageView && ((ImageView) child).getDrawable() != null
                    && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() == drawable) {
                return (ImageView) child;
            }
        }
        return null;
    }

    private static boolean controlsShown(ViewGroup sticker) {
        // The delete control's visibility stands for the whole set of controls.
        return control(sticker, R.drawable.ic_sticker_delete).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tappingAStickerInTheListAddsIt() {
        FestivalStickerImageView sticker = addSticker(2);
        ImageView image = (ImageView) sticker.getMainView();
        // Position 2 gives sticker_ckrecker_3: list positions count from 0, resource names from 1.
        assertEquals(R.drawable.sticker_ckrecker_3, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(sticker.getWidth() > 0);
    }

    @Test
    public void tapSelectsOneStickerAndTappingThePictureHidesAllControls() {
        FestivalStickerImageView first = addSticker(0), second = addSticker(1);
        // The second sticker lies over the first until it is dragged aside.
        Touch.drag(second, 90, 90, 10, 90);
        // The second sticker now sits 80 px to the left, so a tap at 165, 90 within the first's
        // bounds reaches the first and selects it.
        Touch.drag(first, 165, 90);
        assertTrue(controlsShown(first));
        assertFalse(controlsShown(second));
        Touch.tap(second);
        assertFalse(controlsShown(first));
        assertTrue(controlsShown(second));

        // A tap near the picture's corner, at 3, 3, lands on no sticker and clears every
        // selection.
        Touch.drag(picture, 3, 3);
        assertFalse(controlsShown(first));
        assertFalse(controlsShown(second));
    }

    @Test
    public void deleteFlipScaleAndDrag() {
        FestivalStickerImageView sticker = addSticker(0);
        sticker.getImageViewFlip().performClick();
        assertEquals(-1f, sticker.getMainView().getScaleX(), 0f);

        Touch.drag(sticker, 110, 90, 80, 90, 50, 50);
        // The finger moved from 110, 90 through 80, 90 to 50, 50, a net shift of -60 and -40,
        // which the sticker takes as its translation.
        assertEquals(-60f, sticker.getTranslationX(), 0.01f);
        assertEquals(-40f, sticker.getTranslationY(), 0.01f);

        ImageView handle = control(sticker, R.drawable.ic_sticker_scale);
        float x = handle.getWidth() / 2f, y = handle.getHeight() / 2f;
        // Drags the scale handle 60 px right and down from its centre; the sticker must grow past
        // 1.2 times its size.
        Touch.drag(handle, x, y, x + 60, y + 60);
        assertTrue(sticker.getScaleX() > 1.2f);

        control(sticker, R.drawable.ic_sticker_delete).performClick();
        assertEquals(-1, picture.indexOfChild(sticker));
    }

    @Test
    public void textStickerKeepsBothLines() {
        // Built directly and added to the picture without the text dialog; settling lays it out so
        // that getLayout is not null.
        FestivalStickerTextView text = new FestivalStickerTextView(editor, editor);
        text.setText("first\nsecond");
        picture.addView(text);
        Touch.settle();
        TextView view = (TextView) text.getMainView();
        assertEquals(2, view.getLayout().getLineCount());
        assertEquals(2, view.getMaxLines());
        assertNotNull(text.getImageViewFlip());
        assertEquals(View.GONE, text.getImageViewFlip().getVisibility());
    }
}
