package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.Utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared settings and helpers: ad placements, the save folder, MediaStore paths and the text fonts
 * kept in assets/fonts.
 */
public class Utils {
    public static final String FB_INTERSTITIAL = "missyou_photo_frame_interstitial";
    public static final String FB_BANNER = "missyou_photo_frame_banner";
    /**
     * Folder under external storage where the editor saves finished pictures.
     */
    public static final String Edit_Folder_name = "MissYouPhotoFrame";

    /**
     * Adds a banner for the banner placement to the container and loads it.
     */
    public void bannerAD(Activity activity, NativeAdLayout container) {
        AdView adView = new AdView(activity, FB_BANNER);
        container.addView(adView);
        adView.loadAd();
    }

    /**
     * Returns the file path that MediaStore keeps in the _data column of the given row, or null
     * when the row is not found.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
    }

    private static final Map<String, Typeface> fonts = new HashMap<>();

    /**
     * Each font file is read once; the spinner asks for its typefaces on every row it draws.
     */
    private static Typeface font(Context context, String name) {
        Typeface typeface = fonts.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            fonts.put(name, typeface);
        }
        return typeface;
    }

    public static Typeface GetCircleOfLove(Context context) {
        return font(context, "CircleOfLove");
    }

    public static Typeface GetEvelynsHeart(Context context) {
        return font(context, "EvelynsHeart");
    }

    public static Typeface GetFilxGirl(Context context) {
        return font(context, "FilxGirl");
    }

    public static Typeface GetHeartsNormal(Context context) {
        return font(context, "HeartsNormal");
    }

    public static Typeface GetHeather(Context context) {
        return font(context, "Heather");
    }

    public static Typeface GetJeanSunHoBold(Context context) {
        return font(context, "JeanSunHoBold");
    }

    public static Typeface GetKissMeQuick(Context context) {
        return font(context, "KissMeQuick");
    }

    public static Typeface GetLoveLetters(Context context) {
        return font(context, "LoveLetters");
    }

    public static Typeface GetPiny(Context context) {
        return font(context, "Piny");
    }

    public static Typeface GetQueenLeela(Context context) {
        return font(context, "QueenLeela");
    }

    public static Typeface GetRomentic(Context context) {
        return font(context, "Romentic");
    }

    public static Typeface GetTimes(Context context) {
        return font(context, "Times");
    }

    public static Typeface GetValentine(Context context) {
        return font(context, "Valentine");
    }

    public static Typeface GetVanessasValentine(Context context) {
        return font(context, "VanessasValentine");
    }

    public static Typeface GetWordSoftLove(Context context) {
        return font(context, "WordSoftLove");
    }
}
