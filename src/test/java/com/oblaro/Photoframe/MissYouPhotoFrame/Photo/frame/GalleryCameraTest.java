/*
 * Drives the editor's gallery and camera buttons, standing in for the picker, the camera app and
 * the permission dialog by handing results back through the shadow activity. Permission state is
 * set on the shadowed application and package manager before each click, since the click decides
 * between asking for permissions and starting the picker or camera. Loaded photos are awaited by
 * polling their shape. Cancelled results are checked right after idling the main looper.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity.ChristmasEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryCameraTest {
    /**
     * Granted together by the camera tests; denyCameraPermissions answers with two results, one
     * per entry here.
     */
    private static final String[] CAMERA_PERMISSIONS =
            {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ChristmasEditorActivity editor;
    private ShadowActivity shadow;
    private ImageView photo;

    @Before
    public void openEditor() throws Exception {
        editor = AppStart.openEditor(60, 40, Color.RED);
        shadow = shadowOf(editor);
        photo = editor.findViewById(R.id.diwali_iv_img);
    }

    /**
     * Waits for Glide, which decodes on its own threads, to show a bitmap of the given shape.
     */
    private void awaitPhotoShaped(int width, int height) throws InterruptedException {
        // Polls up to 200 times with a 25 ms sleep, about five seconds, idling the main looper
        // each round so a finished load can be posted to the view.
        for (int i = 0; i < 200; i++) {
            Touch.settle();
            // Compares aspect ratios, not sizes, so a scaled drawable still counts: a 100 by 20
            // target is 5.0, so a 250 by 50 drawable passes and the starting 60 by 40 photo, at
            // 1.5, fails. The height check keeps the division off zero.
            if (photo.getDrawable() != null && photo.getDrawable().getIntrinsicHeight() > 0
                    && Math.abs((float) photo.getDrawable().getIntrinsicWidth() / photo.getDrawable().getIntrinsicHeight()
                    - (float) width / height) < 0.05f) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("photo of " + width + "x" + height + " not shown");
    }

    @Test
    public void galleryShowsThePickedPhoto() throws Exception {
        // Its 100 by 20 shape differs from the starting photo, so awaitPhotoShaped can only pass
        // once this one is shown.
        Uri second = AppStart.addPhoto(100, 20, Color.GREEN);
        editor.findViewById(R.id.diwali_ll_gallery).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // Plays the picker by returning that photo's Uri as the result data.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(second));
        awaitPhotoShaped(100, 20);
    }

    @Test
    public void galleryWithoutPermissionAsksForIt() {
        // The start screen needed it to choose the first photo.
        shadowOf(editor.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.diwali_ll_gallery).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadow.getLastRequestedPermission().requestedPermissions[0]);
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        assertTrue(ask.getAction().contains("REQUEST_PERMISSIONS"));

        // A denial asks again while the system still shows the request, and not once it stops.
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // With the rationale flag on, the denial must lead to a fresh request, which is the next
        // activity started for result.
        denyRead(ask);
        ask = shadow.getNextStartedActivityForResult().intent;
        assertTrue(ask.getAction().contains("REQUEST_PERMISSIONS"));
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        ShadowActivity.PermissionsRequest last = shadow.getLastRequestedPermission();
        denyRead(ask);
        // The same object means no new request was made after the second denial.
        assertSame(last, shadow.getLastRequestedPermission());
    }

    /**
     * Answers a permission request the way the system does, through the activity result.
     */
    private void denyRead(Intent ask) {
        // The name and result arrays line up by index: one permission and one denial, delivered
        // with RESULT_OK as the permission dialog returns it.
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void cameraCapturesIntoANewMediaRowAndShowsIt() throws Exception {
        shadowOf(editor.getApplication()).grantPermissions(CAMERA_PERMISSIONS);
        editor.findViewById(R.id.diwali_ll_camera).performClick();
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The editor hands the camera an output Uri; the "media" authority marks it as a
        // MediaStore row.
        Uri row = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("media", row.getAuthority());

        // Stands in for the camera app: a 30 by 90 JPEG, ratio about 0.33, goes into that row, and
        // the result carries an empty intent, so the editor must read the picture from the row it
        // chose.
        Bitmap shot = Bitmap.createBitmap(30, 90, Bitmap.Config.ARGB_8888);
        try (OutputStream out = editor.getContentResolver().openOutputStream(row)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent());
        awaitPhotoShaped(30, 90);
    }

    @Test
    public void cancelledPickAndCaptureKeepThePhoto() {
        shadowOf(editor.getApplication()).grantPermissions(CAMERA_PERMISSIONS);
        // Cancelled results carry null data; assertSame below demands the very same bitmap object,
        // so even reloading an equal picture would fail.
        Bitmap before = AppStart.shownBitmap(photo);
        editor.findViewById(R.id.diwali_ll_gallery).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        editor.findViewById(R.id.diwali_ll_camera).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Touch.settle();
        assertSame(before, AppStart.shownBitmap(photo));
    }

    private void denyCameraPermissions() {
        editor.findViewById(R.id.diwali_ll_camera).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Answers the request directly through onRequestPermissionsResult with two denials,
        // matching the two permissions the camera click asks for, as the next test checks.
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void deniedCameraExplainsAndAsksAgainWhileTheSystemAllows() {
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        denyCameraPermissions();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SMS and Location Services Permission required for this app",
                shadowOf(dialog).getMessage().toString());
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Touch.settle();
        assertNotSame(first, shadow.getLastRequestedPermission());
        assertEquals(2, shadow.getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void deniedCameraWithoutRationalePointsToSettings() {
        // The rationale flag stays at its default of false here, so the denial ends with a toast
        // and no dialog.
        denyCameraPermissions();
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }
}
