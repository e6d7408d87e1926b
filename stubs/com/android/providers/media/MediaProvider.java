/*
 * Stand-in for Android's MediaStore content provider, which Robolectric, the app's host here,
 * does not have. Tests and runs register it under the "media" authority. It keeps image rows in
 * memory; each row's _data is a file under external storage, which openFile reads or writes.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaProvider extends ContentProvider {
    /**
     * The file of each row; a row's id is its place here plus one.
     */
    private final List<File> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * A new row keeps the _data path it is given, or gets a new file name in DCIM.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String data = values == null ? null : values.getAsString(MediaStore.Images.Media.DATA);
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        rows.add(data != null ? new File(data) : new File(dcim, "IMG_" + (rows.size() + 1) + ".jpg"));
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size());
    }

    /**
     * The row that the Uri names, or every row for the table's Uri, with _id, orientation and _data.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.Media.DATA});
        for (long id = 1; id <= rows.size(); id++) {
            if (!isRow(uri) || id == ContentUris.parseId(uri)) {
                cursor.addRow(new Object[]{id, 0, rows.get((int) id - 1).getPath()});
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = isRow(uri) ? ContentUris.parseId(uri) : 0;
        if (id < 1 || id > rows.size()) {
            throw new FileNotFoundException("No media row " + uri);
        }
        File file = rows.get((int) id - 1);
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private static boolean isRow(Uri uri) {
        return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
