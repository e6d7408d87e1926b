package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.R;

import java.io.File;

/**
 * Shows the picture the editor has just saved and shares the saved JPEG.
 */
public class SharePictureActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_picture);
        ((ImageView) findViewById(R.id.iv_share_image)).setImageBitmap(ChristmasEditorActivity.finalEditedBitmapImage);
        findViewById(R.id.btn_share).setOnClickListener(v -> {
            // A content Uri of the FileProvider, since apps that target N or later can't pass file Uris.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                    new File(ChristmasEditorActivity._url));
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(send, getString(R.string.share)));
        });
    }
}
