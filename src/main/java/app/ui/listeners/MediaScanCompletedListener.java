/*
 * Runs once the media scanner has finished with the saved song. It makes sure the file has a
 * media-store row, flags that row as a ringtone and sets it as the default phone ringtone. It then
 * shows a toast on the UI thread.
 */
package app.ui.listeners;

import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.torbevex.birthdaysongmaker.ui.MySongCreationActivity;

import java.io.File;

/**
 * Once the song file is in the media store, marks it as a ringtone and makes it the phone's
 * ringtone.
 */
public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MySongCreationActivity activity;

    public MediaScanCompletedListener(MySongCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Uri ringtoneUri = uri;
        // When the scan gave no URI, a row is inserted directly with the file path, the file name
        // as title and an MP3 MIME type, into the audio table chosen for that path.
        if (ringtoneUri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            values.put(MediaStore.MediaColumns.TITLE, new File(path).getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            ringtoneUri = activity.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(path), values);
        }
        // If neither the scan nor the insert produced a URI, nothing is changed and no toast
        // appears.
        if (ringtoneUri == null) {
            return;
        }
        ContentValues flags = new ContentValues();
        flags.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
        activity.getContentResolver().update(ringtoneUri, flags, null, null);
        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, ringtoneUri);
        // The scan callback does not arrive on the main thread, so the toast is posted through
        // runOnUiThread.
        activity.runOnUiThread(() -> Toast.makeText(activity, "Ringtone set", Toast.LENGTH_SHORT).show());
    }
}
