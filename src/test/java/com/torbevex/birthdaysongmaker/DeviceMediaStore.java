package com.torbevex.birthdaysongmaker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/**
 * The phone's media store, which Robolectric lacks: content://media kept in one SQLite table, so
 * the gallery queries of the app and of its picker find the photos a test puts there, and the songs
 * the app registers as sounds are there too.
 */
public class DeviceMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    /** Installs the store, as the phone has it before the app starts. */
    public static DeviceMediaStore install() {
        return Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
    }

    /** Writes a one-colour photo to the camera folder and lists it in the store. */
    public Uri addPhoto(String name, int color) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        // 160×120, the size GifMakerTest expects in the saved GIF.
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("mime_type", "image/png");
        values.put("bucket_id", "camera");
        values.put("bucket_display_name", "Camera");
        // datetaken is in milliseconds, date_added in seconds.
        values.put("datetaken", System.currentTimeMillis());
        values.put("date_added", System.currentTimeMillis() / 1000);
        return insert(Uri.parse("content://media/external/images/media"), values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, bucket_id TEXT,"
                + " bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // content://media/external/images/media/ID names one row.
        if (uri.getLastPathSegment().matches("\\d+")) {
            selection = "_id = ?";
            args = new String[] {String.valueOf(ContentUris.parseId(uri))};
        }
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[] {"_data"}, null, null, null)) {
            // An id with no row gives FileNotFoundException.
            if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // One table holds images and audio; a column the app writes that it lacks is added.
        for (String column : values.keySet()) {
            try {
                db.execSQL("ALTER TABLE images ADD COLUMN \"" + column + "\"");
            } catch (SQLException alreadyThere) {
                // the column exists
            }
        }
        // db.insert returns -1 on failure, which then ends the returned uri.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Changes nothing and reports no rows.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("images", selection, args);
    }

    @Override
    public String getType(Uri uri) {
        // Every uri is typed image/png, audio rows included.
        return "image/png";
    }
}
