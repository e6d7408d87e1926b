/*
 * Checks four small helpers in one pass: the editor's network check, the sticker's pixel-to-sp
 * conversion, the text dialog's texture setter and the row view of its texture spinner adapter.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.Utils.TextDialog;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity.ChristmasEditorActivity;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views.FestivalStickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The public helpers of the editor, its text dialog and its text sticker.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void helpersWorkAsWritten() throws Exception {
        ChristmasEditorActivity editor = AppStart.openEditor(60, 40, Color.CYAN);
        assertTrue(editor.isOnline());
        ConnectivityManager connectivity = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network turns isOnline from true, the Robolectric default, to false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(editor.isOnline());

        float density = editor.getResources().getDisplayMetrics().scaledDensity;
        // pixelsToSp must undo scaledDensity: 20 sp in pixels comes back as 20, so at a density of
        // 2, 40 px in gives 20 out.
        assertEquals(20f, FestivalStickerTextView.pixelsToSp(editor, 20f * density), 0.001f);

        TextView text = new TextView(editor);
        TextDialog.setTextureArr(editor, text, R.drawable.sticker_ckrecker_1);
        // The texture is applied as a BitmapShader on the text's paint.
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);

        editor.findViewById(R.id.ll_text).performClick();
        TextDialog dialog = (TextDialog) ShadowDialog.getLatestDialog();
        // The adapter is an inner class, so an open TextDialog is needed as its outer instance;
        // the click on ll_text supplies one.
        TextDialog.SpinnerTextureAdapter textures = dialog.new SpinnerTextureAdapter(editor,
                R.layout.menu_item, new String[]{"NONE", "CHEETAH"}, "Sample Text");
        TextView row = (TextView) textures.getView(1, null, null);
        assertEquals("CHEETAH", row.getText().toString());
    }
}
