package app.ui.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;

/** Once the song is in the media store, offers it to the apps that take audio. */
public class PlayScreenScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PlayScreenActivity activity;

    public PlayScreenScanCompletedListener(PlayScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");
        // The media-store Uri from the scan is shared, not the file path.
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets the user pick the receiving app each time.
        activity.startActivity(Intent.createChooser(shareIntent, "Share Song"));
    }
}
