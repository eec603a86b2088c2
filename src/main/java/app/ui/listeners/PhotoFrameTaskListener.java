/*
 * Picasso load callback for a FetchFramesTask. Whether the image load fails or succeeds, it hides
 * the progress bar held by the task's editing object, so the spinner goes away in both cases.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.torbevex.birthdaysongmaker.ui.PhotoFrameEditing;

import com.squareup.picasso.Callback;

public class PhotoFrameTaskListener implements Callback {
    public final PhotoFrameEditing.FetchFramesTask owner;

    public PhotoFrameTaskListener(PhotoFrameEditing.FetchFramesTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        ProgressBar pb = owner.editing.progressBar;
        // Skipped when the bar was never set.
        if (pb != null) {
            pb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess() {
        ProgressBar pb = owner.editing.progressBar;
        if (pb != null) {
            pb.setVisibility(View.GONE);
        }
    }
}
