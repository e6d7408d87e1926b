/*
 * Runs the editor's save path with native graphics, so bitmaps hold real pixels, and checks the
 * JPEG written to the edit folder on external storage against the static finalEditedBitmapImage.
 * One test adds a frame and a selected sticker before saving, then follows the started intent into
 * SharePictureActivity and its share chooser. The other tests save a bare photo, with the write
 * permission granted before or after the click.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.Utils.Utils;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity.ChristmasEditorActivity;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity.SharePictureActivity;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {
    private ChristmasEditorActivity editor;
    private final File folder = new File(Environment.getExternalStorageDirectory(), Utils.Edit_Folder_name);

    @Before
    public void openEditor() throws Exception {
        editor = AppStart.openEditor(120, 80, Color.BLUE);
    }

    private File[] saved() {
        File[] files = folder.listFiles();
        // listFiles gives null when the folder does not exist, so before any save this counts as
        // zero files.
        return files == null ? new File[0] : files;
    }

    /**
     * Opens the list with its button, taps an item, then clicks the button again. The tap's x is
     * the list height times the position plus a half, the item's centre if items are as wide as
     * the list is high: for a height of 80, position 0 is tapped at x 40 and position 2 at x 200,
     * with y at 10.
     */
    private void tapItem(int list, int button, int position) {
        editor.findViewById(button).performClick();
        Touch.settle();
        HorizontalListView items = editor.findViewById(list);
        Touch.drag(items, items.getHeight() * (position + 0.5f), 10);
        editor.findViewById(button).performClick();
        Touch.settle();
    }

    @Test
    public void saveWritesTheTrimmedPictureAndTheShareScreenSharesIt() {
        tapItem(R.id.diwali_grid_Frame, R.id.ll_diwali_Frame, 0);
        tapItem(R.id.diwali_grid_Sticker, R.id.diwali_ll_sticker, 0);
        FrameLayout picture = editor.findViewById(R.id.diwali_frameLayout);
        android.view.View sticker = picture.getChildAt(picture.getChildCount() - 1);
        // Tapping the sticker selects it, so its controls are showing when the save starts.
        Touch.tap(sticker);
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        editor.findViewById(R.id.diwali_iv_Save).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(1, saved().length);
        Bitmap picked = ChristmasEditorActivity.finalEditedBitmapImage;
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // Decodes only the bounds, so the file's size is compared without loading its pixels.
        BitmapFactory.decodeFile(saved()[0].getPath(), size);
        assertEquals(picked.getWidth(), size.outWidth);
        assertEquals(picked.getHeight(), size.outHeight);
        assertTrue(saved()[0].getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        // The frame covers the whole picture, so nothing is trimmed; the sticker's delete
        // control, in its top-left corner, was hidden before the picture was flattened.
        assertEquals(picture.getWidth(), picked.getWidth());
        // Samples 4 px right and 16 px down from the sticker's top-left corner, where its delete
        // control lies; the pixel must be neither the colour given here nor strongly red.
        int deleteColor = picked.getPixel(sticker.getLeft() + 4, sticker.getTop() + 16);
        assertNotEquals(0xFFD32F2F, deleteColor);
        assertTrue(Color.red(deleteColor) < 150);

        Intent shareScreen = shadowOf(editor).getNextStartedActivity();
        // The share screen is built from the intent the editor started, and it must show the very
        // same bitmap object held in the static field.
        SharePictureActivity share = Robolectric.buildActivity(SharePictureActivity.class, shareScreen).setup().get();
        assertSame(picked, AppStart.shownBitmap((ImageView) share.findViewById(R.id.iv_share_image)));
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(saved()[0].getName(), stream.getLastPathSegment());
    }

    @Test
    public void saveTrimsTheTransparentBorder() {
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.diwali_iv_Save).performClick();
        Bitmap picked = ChristmasEditorActivity.finalEditedBitmapImage;
        // With no frame or sticker, the saved picture keeps the photo's 120 by 80 size, and its
        // bottom-right pixel at 119, 79 is opaque, so the trim removed none of the photo.
        assertEquals(120, picked.getWidth());
        assertEquals(80, picked.getHeight());
        assertEquals(255, Color.alpha(picked.getPixel(119, 79)));
    }

    @Test
    public void saveWithoutWritePermissionAsksAndSavesOnceGranted() {
        editor.findViewById(R.id.diwali_iv_Save).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Nothing is written while the request is pending.
        assertEquals(0, saved().length);

        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered directly; the grant above lets the permission check pass when
        // the save runs again.
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, saved().length);
    }
}
