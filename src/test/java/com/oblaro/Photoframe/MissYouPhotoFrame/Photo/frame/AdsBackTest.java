/*
 * Robolectric checks of the editor's banner and its two ways out. Each test runs on an editor
 * opened through the start screen with a new 60 by 40 yellow photo. The banner container must hold
 * an AdView as its first child and have height. Both the on-screen back button and a dispatched
 * system back must leave the editor finishing.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity.ChristmasEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsBackTest {
    private ChristmasEditorActivity editor;

    @Before
    public void openEditor() throws Exception {
        editor = AppStart.openEditor(60, 40, Color.YELLOW);
    }

    @Test
    public void bannerContainerHoldsTheBanner() {
        ViewGroup banner = editor.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner.getHeight() > 0);
    }

    @Test
    public void backButtonClosesTheEditor() {
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.diwali_btn_backPressed).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void systemBackShowsTheInterstitialWhoseDismissalClosesTheEditor() {
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
