/*
 * Holds the MySongCreationActivity that SongMenuClickListener reads for each menu action; it adds
 * no AudioFileListener methods of its own.
 */
package app.ui.listeners;

import app.adapter.SongListAdapter;

import com.torbevex.birthdaysongmaker.ui.MySongCreationActivity;

public class SongCreationHolder implements SongListAdapter.AudioFileListener {
    public final MySongCreationActivity activity;

    public SongCreationHolder(MySongCreationActivity activity2) {
        this.activity = activity2;
    }
}
