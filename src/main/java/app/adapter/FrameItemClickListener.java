/*
 * Starts the frame collage flow for a tapped frame by going through an ad screen first. It builds
 * an intent for FrameCollageActivity carrying the frame URL and the activity's photos, and stores
 * it on the FrameListActivity instead of starting it. It then starts TestAdActivity for result
 * with request code 1000.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.FrameCollageActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.FrameListActivity;

import app.model.UrlHolder;

import java.util.ArrayList;

public class FrameItemClickListener implements View.OnClickListener {
    public final FrameAdapter2 adapter;
    public final int position;
    public final UrlHolder frame;

    public FrameItemClickListener(FrameAdapter2 adapter, int position, UrlHolder frame) {
        this.adapter = adapter;
        this.position = position;
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        FrameAdapter2.FrameListener listener = adapter.listener;
        // Only a FrameListActivity listener is handled; a null listener makes the tap a no-op.
        if (listener != null) {
            FrameListActivity activity = (FrameListActivity) listener;
            // Overwritten on every tap, so the last frame tapped is the one the stored intent
            // carries.
            activity.collageIntent = new Intent(activity, FrameCollageActivity.class);
            activity.collageIntent.putExtra("key_url_frame", frame.url);
            // photos must be an ArrayList of Parcelables at runtime, or this cast fails.
            activity.collageIntent.putParcelableArrayListExtra("list_url_frame", (ArrayList) activity.photos);
            Intent adIntent = new Intent(activity, TestAdActivity.class);
            // The ad screen is told it was opened from the frame flow, and that it is neither the
            // splash nor the exit screen.
            adIntent.putExtra("where", "frame");
            adIntent.putExtra("issplash", false);
            adIntent.putExtra("isexit", false);
            activity.startActivityForResult(adIntent, 1000);
        }
    }
}
