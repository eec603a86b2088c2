package app.ui.listeners.scroll;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torbevex.birthdaysongmaker.ui.treeframe.FrameListActivity;

import app.media.EndlessScrollListener;

/** Asks the frame list for its next page when the grid nears its end, until all are shown. */
public class ScrollListener extends EndlessScrollListener {
    public final FrameListActivity activity;

    public ScrollListener(FrameListActivity activity, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // An empty lengthText means the total is unknown, and paging stops.
        if (activity.lengthText.isEmpty() || totalItemsCount >= Integer.parseInt(activity.lengthText)) {
            return;
        }
        // The next page starts after what is shown: with 20 frames shown, offset is 20.
        activity.offset = totalItemsCount;
        activity.loadFrames(String.valueOf(activity.offset));
    }
}
