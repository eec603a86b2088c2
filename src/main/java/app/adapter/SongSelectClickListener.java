/*
 * Starts in-place playback of the tapped song on SongListActivity. It first requires the adapter's
 * selection to be empty. It then writes the song's id, name and url into the activity's fields and
 * shows the now-playing container and a progress indicator. Finally it calls togglePlayback with
 * the full list, and currentIndex is updated only after that call.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.torbevex.birthdaysongmaker.ui.SongListActivity;
import app.model.MediaItem;
import app.listener.StateMarker;

import java.util.ArrayList;

public class SongSelectClickListener implements View.OnClickListener {
    public final SongListAdapter2 adapter;
    public final SongListAdapter2.SongHolder holder;
    public final int position;

    public SongSelectClickListener(SongListAdapter2 adapter, SongListAdapter2.SongHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only an empty selection is supported
        if (!adapter.selection.equals("")) {
            throw null;
        }
        StateMarker listener = adapter.listener;
        ImageView image = holder.playIcon;
        ArrayList<MediaItem> list = adapter.items;
        String url = list.get(position).album;
        // The position travels as text because songId is a string; parseInt turns it back, so row
        // 3 becomes "3" and then 3 again.
        String indexText = String.valueOf(position);
        SongListActivity activity = (SongListActivity) listener;
        // The category id is fixed at "1" for every song picked from this list.
        activity.categoryId = "1";
        activity.songId = indexText;
        activity.songName =  list.get(Integer.parseInt(indexText)).artist;
        // The now-playing label shows the artist field, as the rows do.
        activity.songNameText.setText(activity.songName);
        activity.songUrl = url;
        activity.nowPlayingContainer.setVisibility(View.VISIBLE);
        // Progress is shown before togglePlayback runs, so it is visible while playback starts.
        activity.showProgress();
        activity.togglePlayback(list, activity.songUrl, Integer.parseInt(activity.songId));
        // Set after togglePlayback, so during that call currentIndex still holds the previous
        // song.
        activity.currentIndex = Integer.parseInt(activity.songId);
    }
}
