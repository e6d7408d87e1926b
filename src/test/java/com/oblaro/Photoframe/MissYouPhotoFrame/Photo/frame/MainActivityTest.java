/*
 * Covers the start screen: the launcher entry opens MainActivity, and the list of other apps
 * mirrors the service_names and service_urls arrays and opens the tapped link. Choosing a photo
 * opens the editor, while a missing permission or a cancelled pick opens nothing.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity.ChristmasEditorActivity;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherEntryStartsMainActivity() {
        Activity start = AppStart.launch();
        assertTrue(start instanceof MainActivity);
        // Prints the started class and its title to the test output.
        System.out.println("Started " + start.getClass().getName() + ": " + start.getTitle());
    }

    @Test
    public void moreAppsListsTheDataFileAndOpensTheTappedApp() {
        Activity start = AppStart.launch();
        // Idling the looper lays out the RecyclerView; the count check then needs every row laid
        // out at once.
        Touch.settle();
        RecyclerView list = start.findViewById(R.id.rv_services);
        String[] names = start.getResources().getStringArray(R.array.service_names);
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_app_service_name)).getText());
        }
        // Row 1 is tapped so that a matching URL cannot come from the first entry by chance; the
        // two arrays are read as parallel by index.
        Touch.tap(list.getChildAt(1));
        Intent view = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(start.getResources().getStringArray(R.array.service_urls)[1], view.getDataString());
        // With no app for the link, the tap says so instead of crashing.
        shadowOf(start.getApplication()).checkActivities(true);
        Touch.tap(list.getChildAt(0));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenPhotoOpensTheEditorWithIt() throws Exception {
        ChristmasEditorActivity editor = AppStart.openEditor(40, 30, Color.RED);
        // The default of -1 tells a missing extra apart from the index 0 the editor is opened
        // with.
        assertEquals(0, editor.getIntent().getIntExtra("index", -1));
        Bitmap shown = AppStart.shownBitmap((ImageView) editor.findViewById(R.id.diwali_iv_img));
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void withoutReadPermissionItAsksAndACancelledPickOpensNothing() throws Exception {
        Activity start = AppStart.launch();
        // No permission is granted first, so the click must request READ_EXTERNAL_STORAGE.
        start.findViewById(R.id.btn_choose_photo).performClick();
        ShadowActivity shadow = shadowOf(start);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadow.getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is the one activity started.
        assertNotEquals(Intent.ACTION_PICK, shadow.getNextStartedActivityForResult().intent.getAction());
        // Null here confirms that nothing else, such as the picker, was started for result.
        assertNull(shadow.getNextStartedActivityForResult());

        // Once the permission is granted, the same click starts the picker directly.
        shadowOf(start.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        start.findViewById(R.id.btn_choose_photo).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        // The last activity started is still the picker: no editor.
        assertEquals(Intent.ACTION_PICK, shadow.getNextStartedActivity().getAction());
    }
}
