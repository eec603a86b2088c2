/*
 * Picasso callback that hides a frame holder's progress bar once an image load ends, on success or
 * failure alike.
 */
package app.adapter;

import android.view.View;
import android.widget.ProgressBar;

public class ProgressCallback implements com.squareup.picasso.Callback {
    public final PhotoFrameAdapter.FrameViewHolder holder;

    public ProgressCallback(PhotoFrameAdapter adapter, PhotoFrameAdapter.FrameViewHolder holder) {
        this.holder = holder;

    }

    // Image loaded: hide the progress bar
    @Override
    public void onSuccess() {
        // The bar is read from the holder when the callback fires, and a null bar is skipped.
        ProgressBar progressBar = this.holder.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    // Loading failed: log and hide the progress bar
    @Override
    public void onError(Exception e) {
        // The error is printed first, then the bar is hidden the same way as on success.
        e.printStackTrace();
        ProgressBar progressBar = this.holder.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
