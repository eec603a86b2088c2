/*
 * Receives the media scanner's completion callback and does nothing with the path or Uri.
 */
package app.touch;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanCompletedListener(SaveBitmapTask task){}

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
