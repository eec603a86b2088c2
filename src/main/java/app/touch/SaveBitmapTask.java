/*
 * Crops a bitmap to its non-empty pixels, saves it as a timestamped JPEG in a folder under
 * external storage, and opens the share screen. The constructor fixes the folder and the bitmap.
 * onPreExecute shows a modal dialog, and doInBackground crops, writes and asks the media scanner
 * to index the file. onPostExecute dismisses the dialog, records the newest .jpg in AppConstants
 * with a decoded copy, starts ShareActivity and recycles the bitmap.
 */
package app.touch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import app.config.AppConstants;
import app.util.ImageLoadHelper;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class SaveBitmapTask extends AsyncTask<Void, Void, Void> {
    public androidx.appcompat.app.AppCompatActivity activity;
    public ProgressDialog progressDialog;
    public String directory;
    public String savedPath;
    public Bitmap bitmap;

    @Override
    public void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getString(R.string.saving));
        progressDialog.show();
    }


    @Override
    public Void doInBackground(Void... params) {
        // A recycled bitmap skips all saving, but onPostExecute still runs and opens the share
        // screen.
        if (!bitmap.isRecycled()) {
            Bitmap bmp = bitmap;
            // left and top track the smallest and largest column index i, while right and bottom
            // track the smallest and largest row index j. left and right start at the width and
            // height so that any hit lowers them.
            int top = 0;
            int bottom = 0;
            int left = bmp.getWidth();
            int right = bmp.getHeight();
            // find the bounds of the non-transparent pixels
            for (int i = 0; i < bmp.getWidth(); i++) {
                for (int j = 0; j < bmp.getHeight(); j++) {
                    // Only the value 0, fully transparent black, counts as empty, so a pixel with
                    // zero alpha and nonzero color bits counts as content.
                    if (bmp.getPixel(i, j) != 0x00000000) {
                        if (right > j)
                            right = j;
                        if (bottom < j)
                            bottom = j;
                        if (left > i)
                            left = i;
                        if (top < i)
                            top = i;
                    }
                }
            }
            // Example: a 100x80 bitmap with content in columns 10 to 59 and rows 5 to 44 gives
            // left 10, top 59, right 5 and bottom 44, so the crop starts at (10,5) and is 49x39. A
            // single content column, or no content at all, yields a size of 0 or less and leaves
            // the bitmap uncropped.
            int boundWidth = top - left;
            int boundHeight = bottom - right;
            if (boundWidth > 0 && boundHeight > 0) {
                bitmap = Bitmap.createBitmap(bmp, left, right, (top - left), (bottom - right));
            } else
                bitmap = bmp;
            File dir = new File(directory);
            dir.mkdirs();
            // Names the file to the second, and any existing file with that name is deleted first.
            String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            File file = new File(dir, date + ".jpg");
            if (file.exists())
                file.delete();
            try {
                FileOutputStream bs = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bs);
                bs.flush();
                bs.close();
            } catch (Exception e) {
                // A failed write is only printed, and the scan and onPostExecute still go ahead.
                e.printStackTrace();
            }
            MediaScannerConnection.scanFile(activity, new String[]{
                    file.toString()
            }, null, new ScanCompletedListener(this));
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        progressDialog.dismiss();
        StringBuilder builder = new StringBuilder();
        ImageLoadHelper.appendExternalStoragePath(builder, "/");
        // The path comes from the newest .jpg in the folder, not from the file written above; if
        // there is none, savedPath keeps its earlier value.
        File folder = new File(builder.append(AppConstants.treeFrameFolderValue).toString());
        if (folder.exists()) {
            File[] listFiles = folder.listFiles(new JpgFileFilter(this));
            if (listFiles != null && listFiles.length > 0) {
                Arrays.sort(listFiles, new LastModifiedComparator(this));
                this.savedPath = listFiles[0].getAbsolutePath();
            }
        }
        AppConstants.savedImagePath = this.savedPath;
        // The share screen shows and shares the saved file.
        AppConstants.frameBitmap = BitmapFactory.decodeFile(this.savedPath);
        Intent intent = new Intent(activity, ShareActivity.class);
        activity.startActivity(intent);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public SaveBitmapTask(androidx.appcompat.app.AppCompatActivity activity, Bitmap bitmap) {
        this.activity = activity;
        StringBuilder builder = new StringBuilder();
        ImageLoadHelper.appendExternalStoragePath(builder, "/");
        this.directory = builder.append(AppConstants.treeFrameFolderValue).toString();
        this.bitmap = bitmap;
    }

}
