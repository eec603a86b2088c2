/*
 * Opens PlayerActivity for the tapped song and then finishes the song list. The extras carry the
 * activity's whole song list, plus the chosen song's artist as its name, its album field as its
 * url, and its index. The adapter's listener is cast to SongListActivity, so it must be that
 * activity.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torbevex.birthdaysongmaker.ui.PlayerActivity;
import com.torbevex.birthdaysongmaker.ui.SongListActivity;
import app.listener.StateMarker;

public class SongPlayClickListener implements View.OnClickListener {
    public final SongListAdapter2 adapter;
    public final int position;

    public SongPlayClickListener(SongListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StateMarker listener = adapter.listener;
        String url = adapter.items.get(position).album;
        int index = position;
        SongListActivity activity = (SongListActivity) listener;
        Intent intent = new Intent(activity.getApplicationContext(), PlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = new Bundle();
        // Name and url come from activity.songs, not the adapter's items, so both lists must share
        // indices.
        extras.putParcelableArrayList("tone", activity.songs);
        extras.putString("name", activity.songs.get(index).artist);
        extras.putString("url", activity.songs.get(index).album);
        extras.putInt("id", index);
        intent.putExtras(extras);
        activity.startActivity(intent);
        // Finishing after the start closes the list, so going back from the player does not return
        // to this list instance.
        activity.finish();
    }
}
