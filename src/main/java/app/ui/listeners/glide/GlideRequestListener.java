/*
 * Watches a Glide bitmap request for the frame screen; when a load fails it shows a short toast
 * and does nothing else.
 */
package app.ui.listeners.glide;

import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torbevex.birthdaysongmaker.ui.treeframe.FrameCollageActivity;

/** Tells the frame screen when a frame picture could not be loaded. */
public class GlideRequestListener implements RequestListener<Bitmap> {
    public final FrameCollageActivity activity;

    public GlideRequestListener(FrameCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        Toast.makeText(activity, "Loading failed!", Toast.LENGTH_SHORT).show();
        // Returning false lets Glide go on as usual, so the target still receives the failure and
        // any error drawable the request set.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // This also returns false, so the loaded bitmap reaches the target unchanged; only
        // failures get a reaction here.
        return false;
    }
}
