/*
 * Start screen that turns a gallery pick into an editor launch. Tapping the choose button opens
 * the system picker if storage read access is already granted. Otherwise it asks for that access,
 * and onRequestPermissionsResult opens the picker once it is granted. The pick returns in
 * onActivityResult, which resolves the MediaStore Uri to a file path and starts
 * ChristmasEditorActivity with it. onCreate also fills a vertical RecyclerView from three parallel
 * string arrays.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.R;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.Utils.Utils;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.adapter.ServiceAdapter;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Start screen: chooses a photo from the gallery and opens the editor with it, and lists more
 * apps from res/values/services.xml.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The two request codes keep the gallery result apart from the permission result, and each
     * callback checks only its own.
     */
    private static final int RE_GALLERY = 2;
    private static final int MY_REQUEST_CODE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_choose_photo).setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_REQUEST_CODE);
            }
        });

        // The three arrays are matched by index and names drives the loop, so logos and urls must
        // hold at least as many entries as names.
        String[] names = getResources().getStringArray(R.array.service_names);
        String[] logos = getResources().getStringArray(R.array.service_logos);
        String[] urls = getResources().getStringArray(R.array.service_urls);
        List<ServiceModel> services = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            services.add(new ServiceModel(names[i], logos[i], urls[i]));
        }
        RecyclerView list = findViewById(R.id.rv_services);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ServiceAdapter(this, services));
    }

    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RE_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since just one permission is requested. An empty
        // array, as when the request is interrupted, leaves the picker closed.
        if (requestCode == MY_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back without RESULT_OK and opens nothing. The path is null when
        // MediaStore has no row for the Uri, and the editor receives it as is, together with index
        // 0.
        if (requestCode == RE_GALLERY && resultCode == RESULT_OK && data != null) {
            startActivity(new Intent(this, ChristmasEditorActivity.class)
                    .putExtra("index", 0)
                    .putExtra("pic", Utils.getRealPathFromUri(this, data.getData())));
        }
    }
}
