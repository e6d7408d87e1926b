/*
 * Exercises the dialog that adds text stickers: it refuses blank input, cancels, chooses a font,
 * and picks a colour. Picking a colour hides the dialog, shows a colour picker and then reopens
 * the dialog with the typed text and font kept. The added sticker is read as the last child of the
 * picture, and fonts are compared by identity with the typefaces Utils returns.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.Utils.TextDialog;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.Utils.Utils;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity.ChristmasEditorActivity;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views.FestivalStickerTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {
    private ChristmasEditorActivity editor;
    private FrameLayout picture;

    @Before
    public void openEditor() throws Exception {
        editor = AppStart.openEditor(60, 40, Color.GRAY);
        picture = editor.findViewById(R.id.diwali_frameLayout);
    }

    private TextDialog openTextDialog() {
        editor.findViewById(R.id.ll_text).performClick();
        // Settling lets the dialog show before it is fetched as the latest one.
        Touch.settle();
        TextDialog dialog = (TextDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static FestivalStickerTextView lastSticker(FrameLayout picture) {
        return (FestivalStickerTextView) picture.getChildAt(picture.getChildCount() - 1);
    }

    @Test
    public void blankTextIsRefusedAndCancelAddsNothing() {
        TextDialog dialog = openTextDialog();
        EditText text = dialog.findViewById(R.id.edt_text);
        // Spaces alone count as blank: done keeps the dialog open and sets an error on the field.
        text.setText("   ");
        dialog.findViewById(R.id.btn_done).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Please enter text.", text.getError().toString());

        int views = picture.getChildCount();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(views, picture.getChildCount());
    }

    @Test
    public void doneAddsTheTextInTheChosenFont() {
        TextDialog dialog = openTextDialog();
        Spinner fonts = dialog.findViewById(R.id.spn_font);
        // There are sixteen fonts, and row 12 must show its name in the GetTimes typeface;
        // assertSame needs GetTimes to return the same object on each call.
        assertEquals(16, fonts.getCount());
        TextView row = (TextView) fonts.getAdapter().getView(12, null, fonts);
        assertSame(Utils.GetTimes(editor), row.getTypeface());

        ((EditText) dialog.findViewById(R.id.edt_text)).setText("Miss you");
        // Selection alone picks the font; settling lets the spinner report it before done is
        // clicked.
        fonts.setSelection(12);
        Touch.settle();
        dialog.findViewById(R.id.btn_done).performClick();
        assertFalse(dialog.isShowing());

        TextView shown = (TextView) lastSticker(picture).getMainView();
        assertEquals("Miss you", shown.getText().toString());
        // With no colour picked, the text gets this default colour.
        assertEquals(0xff4488cc, shown.getCurrentTextColor());
        assertSame(Utils.GetTimes(editor), shown.getTypeface());
    }

    @Test
    public void pickedColourReopensTheDialogAndColoursTheText() {
        TextDialog dialog = openTextDialog();
        ((EditText) dialog.findViewById(R.id.edt_text)).setText("Hello");
        ((Spinner) dialog.findViewById(R.id.spn_font)).setSelection(9);
        Touch.settle();
        // The colour button hides the text dialog while the picker is open.
        dialog.findViewById(R.id.tv_color).performClick();
        assertFalse(dialog.isShowing());
        Touch.settle();

        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the centre of the picker's hue bar must pick a colour other than the default, as
        // checked below.
        Touch.tap(picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Touch.settle();

        // The dialog shown after the picker closes must be a TextDialog that kept the typed text
        // and font 9.
        Dialog reopened = ShadowDialog.getLatestDialog();
        assertTrue(reopened instanceof TextDialog && reopened.isShowing());
        EditText text = reopened.findViewById(R.id.edt_text);
        assertEquals("Hello", text.getText().toString());
        assertEquals(9, ((Spinner) reopened.findViewById(R.id.spn_font)).getSelectedItemPosition());
        int picked = text.getCurrentTextColor();
        assertNotEquals(0xff4488cc, picked);

        reopened.findViewById(R.id.btn_done).performClick();
        TextView shown = (TextView) lastSticker(picture).getMainView();
        assertEquals(picked, shown.getCurrentTextColor());
        // Font 9 maps to the GetPiny typeface, compared as the same object.
        assertSame(Utils.GetPiny(editor), shown.getTypeface());
    }
}
