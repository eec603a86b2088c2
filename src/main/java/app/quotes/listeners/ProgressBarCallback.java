/*
 * Picasso load callback that hides the activity's progress bar when an image load ends, on success
 * or failure. It reaches the bar through the owning QuotesFetchTask's activity and skips the hide
 * when that field is null.
 */
package app.quotes.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.torbevex.birthdaysongmaker.ui.quotes.PhotoFrameEditing;

import com.squareup.picasso.Callback;

public class ProgressBarCallback implements Callback {
    public final PhotoFrameEditing.QuotesFetchTask owner;

    public ProgressBarCallback(PhotoFrameEditing.QuotesFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception exception) {
        // A failure is only printed; no retry or user message happens here.
        exception.printStackTrace();
        ProgressBar progressBar = owner.activity.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess() {
        ProgressBar progressBar = owner.activity.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
