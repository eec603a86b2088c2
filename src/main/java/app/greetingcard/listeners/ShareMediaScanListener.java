package app.greetingcard.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.torbevex.birthdaysongmaker.ui.greetingcard.CreationShareActivity;

/** Once the saved card is in the media store, offers it to the apps that take pictures. */
public class ShareMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CreationShareActivity activity;

    public ShareMediaScanListener(CreationShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Shares the content uri the scan returned, not the file path, so the receiving app reads
        // the picture through the media store.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(shareIntent, "Share Card"));
    }
}
