/*
 * Scan-completion callback that sends the file just indexed to a single app. It builds a SEND
 * intent with the scanned Uri as the stream and a fixed recommendation text, then starts it from
 * the held ShareActivity.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.torbevex.birthdaysongmaker.ui.ShareActivity;

public class ShareToInstagramListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ShareActivity activity;

    public ShareToInstagramListener(ShareActivity activity2) {
        this.activity = activity2;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onScanCompleted(String path, Uri uri) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        // Because the package is fixed, the system resolves only that app and never offers a
        // chooser.
        shareIntent.setPackage("com.instagram.android");
        shareIntent.setType("*/*");
        StringBuilder sb = new StringBuilder();
        sb.append("\nLet me recommend you this application\n\n");
        sb.append("https://play.google.com/store/apps/details?id=");
        sb.append("com.example.birthdaysongmaker");
        sb.append("\n\n");
        shareIntent.putExtra("android.intent.extra.TEXT", sb.toString());
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        // FLAG_ACTIVITY_NEW_DOCUMENT opens the receiving activity as its own entry in recents.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            this.activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            // Instagram is not installed; nothing to share to.
        }
    }
}
