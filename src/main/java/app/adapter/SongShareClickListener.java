/*
 * Opens AudioShareActivity for the song whose more icon was tapped, then finishes the song list.
 * The extras carry the whole song list, plus the chosen song's artist as its name, its album field
 * as its url, and its index. These are the same keys that SongPlayClickListener sends to the
 * player.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torbevex.birthdaysongmaker.ui.AudioShareActivity;
import com.torbevex.birthdaysongmaker.ui.SongListActivity;
import app.listener.StateMarker;

public class SongShareClickListener implements View.OnClickListener {
    public final SongListAdapter2 adapter;
    public final int position;

    public SongShareClickListener(SongListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StateMarker listener = adapter.listener;
        String url = adapter.items.get(position).album;
        int index = position;
        SongListActivity activity = (SongListActivity) listener;
        Intent intent = new Intent(activity.getApplicationContext(), AudioShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = new Bundle();
        // Data comes from activity.songs rather than the adapter's items, so the two lists must
        // share indices.
        extras.putParcelableArrayList("tone", activity.songs);
        extras.putString("name", activity.songs.get(index).artist);
        extras.putString("url", activity.songs.get(index).album);
        extras.putInt("id", index);
        intent.putExtras(extras);
        activity.startActivity(intent);
        // Finishing the list means back from the share screen does not return to this instance.
        activity.finish();
    }
}
