/*
 * A Picasso callback that hides the editor's progress bar once an image load finishes, whether it
 * succeeded or failed. It reaches the bar through the owning StickerListTask's outer reference.
 */
package ui.wishimage.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.torbevex.birthdaysongmaker.ui.wishimage.PhotoFrameEditing;

public class ProgressHider implements com.squareup.picasso.Callback {
    public final PhotoFrameEditing.StickerListTask owner;

    public ProgressHider(PhotoFrameEditing.StickerListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
        // On failure the stack trace is printed and the bar is hidden just as on success, so the
        // spinner does not stay. The null check covers an editor whose progressBar is not set.
        e.printStackTrace();
        ProgressBar progressBar = owner.outer.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess() {
        ProgressBar progressBar = owner.outer.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
