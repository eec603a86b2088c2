/*
 * Saves a collage bitmap in three steps: a non-cancellable progress dialog on the UI thread, the
 * file write off it, then the hand-off to the share screen back on it. The folder is the external
 * storage path plus the app folder name and "/Collage". Each file is named with a timestamp to the
 * second. On success, the bitmap and path go into AppConstants statics, and ShareActivity starts
 * with "which" set to "Collage" and the file as extras.
 */
package app.editor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;
import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.config.AppConstants;
import app.util.ImageLoadHelper;

/**
 * Writes the finished collage as a JPEG into the app's Collage folder, then opens the share
 * screen with it.
 */
public class SaveCollageTask extends AsyncTask<Void, Void, File> {
    public final TempActivity activity;
    public final Bitmap bitmap;
    public ProgressDialog progressDialog;

    public SaveCollageTask(TempActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getString(R.string.saving));
        progressDialog.show();
    }

    @Override
    public File doInBackground(Void... params) {
        StringBuilder builder = new StringBuilder();
        ImageLoadHelper.appendExternalStoragePath(builder, "/");
        File folder = new File(builder.append(AppConstants.appFolderName).append("/Collage").toString());
        // The mkdirs result is not checked. If the folder cannot be made, opening the stream
        // throws and the task returns null.
        folder.mkdirs();
        File file = new File(folder, "Collage_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Tells the media scanner about the new file so gallery apps can list it; no scan callback
        // is asked for.
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
        return file;
    }

    @Override
    public void onPostExecute(File file) {
        progressDialog.dismiss();
        // Null means the write failed: the dialog is already gone and no share screen opens.
        if (file == null) {
            return;
        }
        AppConstants.frameBitmap = bitmap;
        AppConstants.savedImagePath = file.getAbsolutePath();
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("which", "Collage");
        intent.putExtra("imageFile", file);
        activity.startActivity(intent);
    }
}
