package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.android.providers.media.MediaProvider;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity.ChristmasEditorActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as Android does: the launcher activity that the manifest names, then what a user
 * taps. The MediaStore stand-in is registered under the "media" authority.
 */
public final class AppStart {
    private AppStart() {
    }

    public static Activity launch() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(start, launcher).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Writes a JPEG of the given size and colour and adds it as a MediaStore row.
     */
    public static Uri addPhoto(int width, int height, int color) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "photo_" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * From the start screen: chooses a new photo of the given size and colour in the gallery
     * and returns the editor that opens with it.
     */
    public static ChristmasEditorActivity openEditor(int width, int height, int color) throws IOException {
        Activity start = launch();
        shadowOf(start.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri photo = addPhoto(width, height, color);
        start.findViewById(R.id.btn_choose_photo).performClick();
        ShadowActivity shadow = shadowOf(start);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadow.getNextStartedActivity();
        return Robolectric.buildActivity(ChristmasEditorActivity.class, editor).setup().get();
    }

    public static Bitmap shownBitmap(ImageView view) {
        return ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
