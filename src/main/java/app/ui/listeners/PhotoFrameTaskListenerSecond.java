/*
 * Picasso load callback for a FetchQuotesTask that matches the frames callback. A failed load
 * prints its stack trace, and both failure and success hide the progress bar reached through the
 * task's editing object, if that bar exists.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.torbevex.birthdaysongmaker.ui.PhotoFrameEditing;

import com.squareup.picasso.Callback;

public class PhotoFrameTaskListenerSecond implements Callback {
    public final PhotoFrameEditing.FetchQuotesTask owner;

    public PhotoFrameTaskListenerSecond(PhotoFrameEditing.FetchQuotesTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        ProgressBar pb = this.owner.editing.progressBar;
        if (pb != null) {
            pb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess() {
        ProgressBar pb = this.owner.editing.progressBar;
        if (pb != null) {
            pb.setVisibility(View.GONE);
        }
    }
}
