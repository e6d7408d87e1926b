/*
 * Hosts a photo editor screen: the picture whose path arrives in the launching intent is shown
 * under a frame image, and the user can move it by touch, swap in a photo from the gallery or
 * camera, pick a frame drawable, drop image stickers and add coloured text through TextDialog.
 * Every sticker and text view added to mainFrm gets a random id recorded in stickerviewId.
 * removeBorder walks that list to hide their control handles before tool switches and before
 * capture. Save captures mainFrm, trims its transparent margins, writes a JPEG to external
 * storage, publishes the bitmap and path through static fields and opens SharePictureActivity. On
 * API 23 and above, permission requests come back through onRequestPermissionsResult, which
 * resumes the save, gallery or camera action that asked for them.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.R;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.Utils.MultiTouchListener;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.Utils.TextDialog;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.Utils.Utils;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.adapter.FestivalStickerAdapter;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.adapter.PhotoFrameAdapter;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.listner.OnStickerClickListner;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.model.PhotoFrameModel;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views.FestivalStickerImageView;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views.FestivalStickerTextView;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.views.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ChristmasEditorActivity extends AppCompatActivity implements View.OnClickListener, OnStickerClickListner {
    private static final String TAG = "ChristmasEditorActivity";
    /**
     * Request codes for permission requests and activity results. MY_REQUEST_CODE is shared by the
     * save and gallery permission requests, which the requested permission tells apart.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;
    private static final int RE_CAMERA = 1;
    private static final int RE_GALLERY = 2;
    private static final int FINAL_SAVE = 20;
    private static final int MY_REQUEST_CODE = 5;
    /**
     * Static so the result outlives this activity, which finishes right after saving;
     * create_Save_Image sets the bitmap and saveImage sets _url to the saved file's absolute path.
     */
    public static Bitmap finalEditedBitmapImage;
    public static String _url;
    /**
     * Frame choices shown in grid_Frame, built by setArraylistForFrame; a tap at position i loads
     * frameList.get(i).getFrmId() into ivFrm.
     */
    ArrayList<PhotoFrameModel> frameList;
    Bitmap bmp;
    ImageView btnSave, btnback;
    LinearLayout llGallery, llCamera, llFrame, llSticker, llText;
    ImageView ivImg, ivFrm;
    FrameLayout mainFrm;
    Activity activity;
    /**
     * Drawable resource ids shown in grid_Sticker; the tapped position indexes this list to pick
     * the new sticker's image.
     */
    ArrayList<Integer> stickerList;
    ProgressDialog dialog;
    /**
     * Read from the launching intent's "index" extra; only 0 and 1 lead to path being read, both
     * from the "pic" extra.
     */
    int index;
    String path;
    private String mCurrentPhotoPath;
    private Uri mPhotoUri;
    private Bundle bundle;
    private HorizontalListView grid_Frame;
    private HorizontalListView grid_Sticker;
    /**
     * The image sticker last added or tapped; set to null when a text sticker is tapped.
     */
    private FestivalStickerImageView sticker;
    private PhotoFrameAdapter frameAdapter;
    private FestivalStickerAdapter stickerAdapter;
    /**
     * Each flag is true while its panel is closed, so the next tap on its button opens it; closing
     * either panel resets all three to true, and flagForTheme is only ever set to true in this
     * class.
     */
    private Boolean flagForFrame = true, flagForSticker = true, flagForTheme = true;
    /**
     * Ids for new image and text stickers, drawn at random with negative draws negated, plus the
     * resource id of the sticker chosen last.
     */
    private int stickerId, text_id, view_id;
    private InterstitialAd interstitialAd;
    /**
     * Callback handed to TextDialog: it either builds a text sticker from the dialog's result or
     * goes through the colour picker and back into a fresh TextDialog.
     */
    AddText _addtext = new AddText() {
        @Override
        public void setTextview(String s, int clr, String typefaceText, String texture) {
            final FestivalStickerTextView festivalStickerTextView = new FestivalStickerTextView(
                    ChristmasEditorActivity.this,
                    ChristmasEditorActivity.this);
            festivalStickerTextView.setText(s);
            mainFrm.addView(festivalStickerTextView);
            festivalStickerTextView.setColor(clr);
            festivalStickerTextView.setFont(typefaceText);
            // A negative draw is negated, e.g. -7 - 2 * (-7) = 7; the id is recorded in
            // stickerviewId so removeBorder can find this view in mainFrm later.
            text_id = (new Random()).nextInt();
            if (text_id < 0) {
                text_id -= 2 * text_id;
            }
            festivalStickerTextView.setId(text_id);
            stickerviewId.add(text_id);
        }

        @Override
        public void selectcolor(final String _textString, final String _fontText) {
            // Opens the colour picker seeded with 0xff4488cc; either button reopens a new
            // TextDialog with the same text and font, using the picked colour on OK or the seed
            // colour on cancel, so the user returns to the text editor both ways.
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(ChristmasEditorActivity.this, 0xff4488cc,
                    new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            new TextDialog(ChristmasEditorActivity.this, _addtext, color, _textString, _fontText)
                                    .show();
                        }

                        public void onCancel(AmbilWarnaDialog dialog) {
                            new TextDialog(ChristmasEditorActivity.this, _addtext, 0xff4488cc, _textString,
                                    _fontText).show();
                        }
                    });
            dialog.show();
        }

    };
    SharedPreferences preferences;
    /**
     * Ids of every sticker and text view added to mainFrm, in the order added; this class only
     * appends to it.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();

    @Override
    public void onStickerClick(View view, int i) {
        Log.d("Sticke Clicked", "Id : " + view.getId() + " : " + i);
        removeBorder();
        if (view instanceof FestivalStickerImageView) {
            ((FestivalStickerImageView) view).setControlItemsHidden(false);
            sticker = (FestivalStickerImageView) view;
        }
        if (view instanceof FestivalStickerTextView) {
            ((FestivalStickerTextView) view).setControlItemsHidden(false);
            sticker = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences are read before super.onCreate; the status bar colour is set only on API 21
        // and above, where Window.setStatusBarColor exists.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame_editor);

        NativeAdLayout AD_CONTAINER = findViewById(R.id.banner_container);
        // Loads a banner ad into banner_container through Utils.
        new Utils().bannerAD(ChristmasEditorActivity.this, AD_CONTAINER);

        Intent intent;
        // Both branches bind the same views and read the same extra; getExtras() must not be null,
        // so the launching intent has to carry extras, and a missing "index" reads as 0 under
        // Bundle.getInt.
        if (preferences.getBoolean("bool", false)) {
            ivImg = findViewById(R.id.diwali_iv_img);
            ivFrm = findViewById(R.id.diwali_iv_Frame);

            intent = getIntent();
            index = intent.getExtras().getInt("index");
        } else {
            ivImg = findViewById(R.id.diwali_iv_img);
            ivFrm = findViewById(R.id.diwali_iv_Frame);
            intent = getIntent();
            index = intent.getExtras().getInt("index");
        }
        // Any index other than 0 or 1 only shows a toast and leaves path unset.
        if (index == 0) {
            path = intent.getExtras().getString("pic");
        } else if (index == 1) {
            path = intent.getExtras().getString("pic");
        } else {
            Toast.makeText(this, "hello", Toast.LENGTH_SHORT).show();
        }
        bmp = BitmapFactory.decodeFile(path);
        mainFrm = findViewById(R.id.diwali_frameLayout);
        // The picture is decoded a second time for display, and MultiTouchListener makes it
        // respond to touch gestures under the frame.
        ivImg.setImageBitmap(BitmapFactory.decodeFile(path));
        ivImg.setOnClickListener(this);
        ivImg.setOnTouchListener(new MultiTouchListener());
        btnback = findViewById(R.id.diwali_btn_backPressed);
        btnback.setOnClickListener(this);
        btnSave = findViewById(R.id.diwali_iv_Save);
        btnSave.setOnClickListener(this);
        llGallery = findViewById(R.id.diwali_ll_gallery);
        llGallery.setOnClickListener(this);
        llCamera = findViewById(R.id.diwali_ll_camera);
        llCamera.setOnClickListener(this);
        llSticker = findViewById(R.id.diwali_ll_sticker);
        llSticker.setOnClickListener(this);
        llText = findViewById(R.id.ll_text);
        llText.setOnClickListener(this);
        llFrame = findViewById(R.id.ll_diwali_Frame);
        llFrame.setOnClickListener(this);
        // A tap on the empty frame area goes to onClick, which hides every sticker handle.
        mainFrm.setOnClickListener(this);
        activity = this;
        // These bind grid_Frame and grid_Sticker, which onClick uses on every tool tap, so they
        // must run before any button can be pressed.
        setFrameList();
        setStickerList();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading Ads..");
        dialog.setCancelable(false);

        //Interstitial Ad call with listener
        interstitialAd = new InterstitialAd(this, Utils.FB_INTERSTITIAL);
        // Loads the interstitial now so onBackPressed can show it; dismissing the ad finishes the
        // activity through onInterstitialDismissed.
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                ChristmasEditorActivity.this.finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; every branch except back first hides sticker
        // handles through removeBorder.
        int id = view.getId();
        if (id == R.id.diwali_iv_Save) {
            removeBorder();

            // Below API 23 there is no runtime permission to check, so the save runs at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                create_Save_Image();
            } else {
                // On API 23 and above, saving needs the runtime write permission. If it is
                // missing, it is requested under MY_REQUEST_CODE, which the gallery button also
                // uses, and the save runs once it is granted.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    create_Save_Image();
                } else {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                    }
                }
            }
        } else if (id == R.id.ll_diwali_Frame) {
            removeBorder();
            // First tap shows the frame grid and hides the sticker grid; the second hides both and
            // resets all flags. Trace: frame tap sets flagForFrame false, then a sticker tap opens
            // stickers but leaves flagForFrame false, so the next frame tap closes both grids
            // instead of opening frames.
            if (flagForFrame) {

                grid_Sticker.setVisibility(View.GONE);
                grid_Frame.setVisibility(View.VISIBLE);
                flagForFrame = false;
            } else {

                grid_Sticker.setVisibility(View.GONE);
                grid_Frame.setVisibility(View.GONE);
                flagForSticker = true;
                flagForFrame = true;
                flagForTheme = true;
            }
        } else if (id == R.id.diwali_ll_sticker) {
            removeBorder();
            // Same toggle as the frame button, keyed on flagForSticker.
            if (flagForSticker) {

                grid_Sticker.setVisibility(View.VISIBLE);
                grid_Frame.setVisibility(View.GONE);
                flagForSticker = false;
            } else {

                grid_Sticker.setVisibility(View.GONE);
                grid_Frame.setVisibility(View.GONE);
                flagForSticker = true;
                flagForFrame = true;
                flagForTheme = true;
            }
        } else if (id == R.id.ll_text) {
            // Closes both grids and resets the flags, then opens an empty TextDialog whose result
            // arrives through _addtext.
            removeBorder();
            grid_Sticker.setVisibility(View.GONE);
            grid_Frame.setVisibility(View.GONE);
            flagForSticker = true;
            flagForFrame = true;
            flagForTheme = true;
            new TextDialog(ChristmasEditorActivity.this, "", _addtext).show();
        } else if (id == R.id.diwali_ll_gallery) {
            // The sticker grid becomes INVISIBLE here and keeps its layout space, unlike GONE
            // elsewhere; READ_EXTERNAL_STORAGE is requested under MY_REQUEST_CODE when missing,
            // and the gallery opens once it is granted.
            grid_Sticker.setVisibility(View.INVISIBLE);
            grid_Frame.setVisibility(View.GONE);

            removeBorder();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                openGallery();
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                }
            }
        } else if (id == R.id.diwali_ll_camera) {
            grid_Sticker.setVisibility(View.INVISIBLE);
            grid_Frame.setVisibility(View.GONE);
            removeBorder();
            // On API 23 and above the camera opens here only when checkAndRequestPermissions finds
            // camera and write both granted; otherwise onRequestPermissionsResult opens it once
            // both are granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                opencamera();
            } else if (checkAndRequestPermissions()) {
                opencamera();
            }
        } else if (id == R.id.diwali_btn_backPressed) {
            finish();
        } else if (id == R.id.diwali_frameLayout) {
            removeBorder();
        }
    }

    /**
     * True when an active network is connected or connecting; false when getActiveNetworkInfo
     * returns null.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void create_Save_Image() {
        Log.v("TAG", "saveImageInCache is called");

        // removeBorder has already hidden every sticker's controls in onClick, so the captured
        // image contains no handles. The result is published in the static field before
        // SharePictureActivity starts, and this editor then closes. If the file can't be written,
        // the editor says so and stays open with the picture as it is.
        finalEditedBitmapImage = getMainFrameBitmap();
        if (!saveImage(finalEditedBitmapImage)) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_LONG).show();
            return;
        }
        startActivity(new Intent(ChristmasEditorActivity.this, SharePictureActivity.class));
        finish();
    }

    private Bitmap getMainFrameBitmap() {
        // The drawing cache holds mainFrm as rendered; createBitmap copies it so the result stays
        // valid after the cache is turned off below.
        mainFrm.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(mainFrm.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Bitmap.setConfig exists only from API 19.
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        mainFrm.setDrawingCacheEnabled(false);
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // Margins of transparent pixels around the drawn content
        int right = width, left = width, top = height, bottom = height;
        // Scans every pixel of the capture, so the cost grows with width times height. Each
        // non-transparent pixel pulls the margins inward: the first opaque column at x = 10 gives
        // left = 10, the first opaque row at y = 5 gives top = 5, and right and bottom count the
        // transparent columns and rows past the last opaque ones, width - 1 - x and height - 1 - y.
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    if (x < left) left = x;
                    if (width - 1 - x < right) right = width - 1 - x;
                    if (y < top) top = y;
                    if (height - 1 - y < bottom) bottom = height - 1 - y;
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);

        // Crops to the opaque bounds: with width 100, left 10 and right 5, the crop starts at x =
        // 10 and is 100 - 10 - 5 = 85 pixels wide.
        return Bitmap.createBitmap(bitmap, left, top, width - left - right, height - top - bottom);
    }

    /**
     * Writes the bitmap as a JPEG named after the current time in the pattern yyyyMMdd_HHmmss plus
     * ".jpeg", inside Utils.Edit_Folder_name on external storage. Two saves in the same second get
     * the same name, and the second one overwrites the first. Returns false when the file could
     * not be written.
     */
    private boolean saveImage(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File myDir = Environment.getExternalStorageDirectory();

        File cacheImage = new File(myDir.getAbsolutePath() + "/" + Utils.Edit_Folder_name);
        // Creates the folder under the external storage root; when it already exists mkdirs just
        // returns false and nothing changes.
        cacheImage.mkdirs();

        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";

        File file = new File(cacheImage, fileName);

        file.renameTo(file);
        String cacheUri = "file://" + myDir.getAbsolutePath() + "/" + Utils.Edit_Folder_name + "/" + fileName;
        // _url is set before the write is attempted. If writing fails, saveImage returns false
        // and the share screen is not opened.
        _url = myDir.getAbsolutePath() + "/" + Utils.Edit_Folder_name + "/" + fileName;
        Log.d("cache uri=", cacheUri);

        // Quality 100 is the highest JPEG setting; a false from compress ends the method with
        // false. After writing, the media scanner broadcast asks the system to index the new file
        // so gallery apps list it.
        try (OutputStream out = new FileOutputStream(file)) {
            if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) return false;
            out.flush();
            out.close();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the sticker list and binds grid_Sticker; each tap adds a new FestivalStickerImageView
     * to mainFrm instead of replacing an earlier one.
     */
    private void setStickerList() {
        setArraylistForSticker();
        grid_Sticker = findViewById(R.id.diwali_grid_Sticker);
        stickerAdapter = new FestivalStickerAdapter(this, stickerList);
        grid_Sticker.setAdapter(stickerAdapter);
        grid_Sticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                sticker = new FestivalStickerImageView(
                        ChristmasEditorActivity.this, ChristmasEditorActivity.this);
                stickerId = stickerList.get(i);
                sticker.setImageResource(stickerId);
                // Same id scheme as text stickers: negatives are negated and the id is recorded
                // for removeBorder.
                view_id = (new Random()).nextInt();
                if (view_id < 0) {
                    view_id -= 2 * view_id;
                }
                sticker.setId(view_id);
                stickerviewId.add(view_id);
                // A direct click on the sticker only shows its own handles and leaves other
                // stickers' handles as they are.
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((FestivalStickerImageView) view).setControlItemsHidden(false);
                    }
                });

                mainFrm.addView(sticker);
            }
        });
    }

    /**
     * The order here is the grid order and the index space the item-click listener reads.
     */
    private void setArraylistForSticker() {
        stickerList = new ArrayList<>();

        stickerList.add(R.drawable.sticker_ckrecker_1);
        stickerList.add(R.drawable.sticker_ckrecker_2);
        stickerList.add(R.drawable.sticker_ckrecker_3);
        stickerList.add(R.drawable.sticker_ckrecker_4);
        stickerList.add(R.drawable.sticker_ckrecker_5);
        stickerList.add(R.drawable.sticker_ckrecker_6);
        stickerList.add(R.drawable.sticker_ckrecker_7);
        stickerList.add(R.drawable.sticker_ckrecker_8);
        stickerList.add(R.drawable.sticker_ckrecker_9);

        stickerList.add(R.drawable.sticker_diwali_diva_1);
        stickerList.add(R.drawable.sticker_diwali_diva_2);
        stickerList.add(R.drawable.sticker_diwali_diva_3);
        stickerList.add(R.drawable.sticker_diwali_diva_4);

        stickerList.add(R.drawable.sticker_diwali_text_1);
        stickerList.add(R.drawable.sticker_diwali_text_2);
        stickerList.add(R.drawable.sticker_diwali_text_3);
        stickerList.add(R.drawable.sticker_diwali_text_4);
        stickerList.add(R.drawable.sticker_diwali_text_5);
        stickerList.add(R.drawable.sticker_diwali_text_6);
        stickerList.add(R.drawable.sticker_diwali_text_7);
        stickerList.add(R.drawable.sticker_diwali_text_8);
        stickerList.add(R.drawable.sticker_diwali_text_9);
        stickerList.add(R.drawable.sticker_diwali_text_10);
        stickerList.add(R.drawable.sticker_diwali_text_11);
        stickerList.add(R.drawable.sticker_diwali_text_12);

        stickerList.add(R.drawable.sticker_dhanteras_1);
        stickerList.add(R.drawable.sticker_dhanteras_2);
        stickerList.add(R.drawable.sticker_dhanteras_3);
        stickerList.add(R.drawable.sticker_dhanteras_4);
        stickerList.add(R.drawable.sticker_dhanteras_5);

        stickerList.add(R.drawable.sticker_kalichudas_1);
        stickerList.add(R.drawable.sticker_kalichudas_2);
        stickerList.add(R.drawable.sticker_kalichudas_3);
        stickerList.add(R.drawable.sticker_kalichudas_4);
        stickerList.add(R.drawable.sticker_kalichudas_5);
        stickerList.add(R.drawable.sticker_kalichudas_6);
        stickerList.add(R.drawable.sticker_kalichudas_7);

    }

    /**
     * A tap replaces ivFrm's drawable with the chosen frame and stretches it with FIT_XY to fill
     * the view regardless of aspect ratio.
     */
    private void setFrameList() {
        setArraylistForFrame();
        grid_Frame = findViewById(R.id.diwali_grid_Frame);
        frameAdapter = new PhotoFrameAdapter(this, frameList);
        grid_Frame.setAdapter(frameAdapter);
        grid_Frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ivFrm.setImageDrawable(getResources().getDrawable(frameList.get(i).getFrmId()));
                ivFrm.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        });
    }
    /**
     * Both constructor arguments are the same drawable; this class reads only getFrmId.
     */
    private void setArraylistForFrame() {
        frameList = new ArrayList<>();
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_1, R.drawable.missyou_frame_1));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_2, R.drawable.missyou_frame_2));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_3, R.drawable.missyou_frame_3));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_4, R.drawable.missyou_frame_4));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_5, R.drawable.missyou_frame_5));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_6, R.drawable.missyou_frame_6));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_7, R.drawable.missyou_frame_7));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_8, R.drawable.missyou_frame_8));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_9, R.drawable.missyou_frame_9));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_10, R.drawable.missyou_frame_10));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_11, R.drawable.missyou_frame_11));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_12, R.drawable.missyou_frame_12));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_13, R.drawable.missyou_frame_13));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_14, R.drawable.missyou_frame_14));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_15, R.drawable.missyou_frame_15));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_16, R.drawable.missyou_frame_16));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_17, R.drawable.missyou_frame_17));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_18, R.drawable.missyou_frame_18));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_19, R.drawable.missyou_frame_19));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_20, R.drawable.missyou_frame_20));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_21, R.drawable.missyou_frame_21));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_22, R.drawable.missyou_frame_22));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_23, R.drawable.missyou_frame_23));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_24, R.drawable.missyou_frame_24));
        frameList.add(new PhotoFrameModel(R.drawable.missyou_frame_25, R.drawable.missyou_frame_25));


    }

    /**
     * An id whose view mainFrm no longer holds gives null from findViewById, which fails both
     * instanceof checks and is skipped.
     */
    private void removeBorder() {
        for (int i = 0; i < stickerviewId.size(); i++) {
            View view = mainFrm.findViewById(stickerviewId.get(i));
            if (view instanceof FestivalStickerImageView) {
                ((FestivalStickerImageView) view).setControlItemsHidden(true);
            }
            if (view instanceof FestivalStickerTextView) {
                ((FestivalStickerTextView) view).setControlItemsHidden(true);
            }
        }

    }

    /**
     * The pick comes back to onActivityResult under RE_GALLERY.
     */
    private void openGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, RE_GALLERY);
    }

    /**
     * Inserts an empty MediaStore image row to get a content URI and passes it to the camera app
     * as EXTRA_OUTPUT, so the photo is written there; mPhotoUri keeps the URI for
     * onActivityResult.
     */
    private void opencamera() {
        ContentValues values = new ContentValues();
        mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        startActivityForResult(intent, RE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled pick or capture leaves the picture unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RE_CAMERA:
                    // Queries the row opencamera created for its DATA column, the file path, and
                    // shows that file; mPhotoUri must still hold the URI from opencamera.
                    String[] projection = {MediaStore.Images.ImageColumns._ID,
                            MediaStore.Images.ImageColumns.ORIENTATION,
                            MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(mPhotoUri, projection,
                            null, null, null);
                    cursor.moveToFirst();
                    String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor.close();
                    SetImageView(imagePath);
                    break;

                case RE_GALLERY:
                    // Utils.getRealPathFromUri turns the picked URI into a path, and every
                    // "file:/" in it is removed before loading.
                    mCurrentPhotoPath = Utils.getRealPathFromUri(ChristmasEditorActivity.this, data.getData());
                    SetImageView(mCurrentPhotoPath.replace("file:/", ""));
                    break;

                case FINAL_SAVE:
                    // Returned extras with ToHome set to true close this editor as well.
                    bundle = data.getExtras();
                    if (bundle.getBoolean("ToHome")) {
                        finish();
                    }
                    break;
            }

        }

    }

    /**
     * Glide loads the path asynchronously as a bitmap scaled to fit inside ivImg; a new
     * MultiTouchListener then replaces the earlier one on the image.
     */
    void SetImageView(String path) {
        Glide.with(this)
                .load(path)
                .asBitmap()
                .fitCenter()
                .into(ivImg);
        ivImg.setOnTouchListener(new MultiTouchListener());
    }

    /**
     * Returns true only when camera and write permission are both held; otherwise it requests the
     * missing ones under REQUEST_ID_MULTIPLE_PERMISSIONS and returns false, leaving
     * onRequestPermissionsResult to open the camera.
     */
    private boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (write != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_CODE:
                // A grant of write permission saves, as Save asked for it; a grant of read
                // permission opens the gallery. On a denial, the same permission is requested
                // again while the system still shows the request (not after "don't ask again").
                // An empty result means the request was cancelled, and then nothing happens.
                if (grantResults.length == 0) break;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) create_Save_Image();
                    else openGallery();
                } else {
                    if (checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED
                            && shouldShowRequestPermissionRationale(permissions[0])) {
                        requestPermissions(new String[]{permissions[0]}, MY_REQUEST_CODE);
                    }
                }
                break;

            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                // Both start as granted, so a permission left out of the request because it was
                // already held counts as granted: if only CAMERA was asked for and granted, both
                // entries read granted and the camera opens.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // An empty result means the request was cancelled, and then nothing happens.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for both permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permission granted");
                        opencamera();
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        // Explain and ask again while the system still allows showing a rationale
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showDialogOK("SMS and Location Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only the positive button asks again; Cancel reaches
                                            // this same listener and does nothing.
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                            }
                                        }
                                    });
                        }
                        //permission is denied (and never ask again is checked)
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by its which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(ChristmasEditorActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial ad when the activity is destroyed.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial when it has loaded, and the activity finishes when it is
        // dismissed; otherwise it finishes at once. The on-screen back button finishes directly,
        // without the ad.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    /**
     * Contract between TextDialog and this activity: setTextview delivers finished text with its
     * colour and font name, and selectcolor asks for the colour picker, passing the text and font
     * entered so far so they survive the round trip.
     */
    public interface AddText {
        void setTextview(String str, int textColor, String fontText, String texture);

        void selectcolor(String text, String fontText);
    }
}
