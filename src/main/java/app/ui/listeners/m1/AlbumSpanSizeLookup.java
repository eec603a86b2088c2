package app.ui.listeners.m1;

import com.torbevex.birthdaysongmaker.ui.treeframe.TreeFrameAlbumActivity;

import androidx.recyclerview.widget.GridLayoutManager;

/** In the album grid a date header takes a whole row and a photo one cell. */
public class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final TreeFrameAlbumActivity activity;

    public AlbumSpanSizeLookup(TreeFrameAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // A String item is a header and spans every column: with 3 columns it takes 3.
        return activity.albumItems.get(position) instanceof String ? activity.getColumnCount() : 1;
    }
}
