package app.ui.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.MySongCreationActivity;
import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;

import app.config.AppConstants;
import app.image.util.ImageUtils;
import app.util.SongFileUtils;

import java.io.File;

/**
 * Handles the long-press menu for one saved song; position indexes SongFileUtils.songs, so it
 * must still match that list when an item is clicked.
 */
public class SongMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final SongCreationHolder creationHolder;
    public final int position;

    public SongMenuClickListener(SongCreationHolder holder, int position) {
        this.creationHolder = holder;
        this.position = position;
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ringtone: {
                MySongCreationActivity activity = creationHolder.activity;
                // The chosen path is stored on the activity first because scanMediaFile reads it
                // from there.
                activity.songTitle = SongFileUtils.songs.get(position);
                activity.scanMediaFile(activity.songTitle);
                return true;
            }
            case R.id.delete: {
                MySongCreationActivity activity = creationHolder.activity;
                // The path is read before the entry is removed below; after the removal, position no
                // longer points at this song.
                activity.songTitle = SongFileUtils.songs.get(position);
                ImageUtils.deleteFile(new File(activity.songTitle));
                // Only the selected entry is removed, so the adapter refreshes against the
                // remaining list.
                SongFileUtils.songs.remove(position);
                activity.audioAdapter.notifyDataSetChanged();
                return true;
            }
            case R.id.play: {
                MySongCreationActivity activity = creationHolder.activity;
                activity.songTitle = SongFileUtils.songs.get(position);
                // adKey holds the bare song name used as the display title.
                String name = ImageUtils.substringBetween(activity.songTitle, "/", ".");
                activity.adKey = name;
                // Shorten long song names for display
                if (activity.adKey.length() > 22) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(activity.adKey.substring(0, 19));
                    sb.append("..");
                    activity.adKey = sb.toString();
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append(Environment.getExternalStorageDirectory());
                sb2.append("/");
                sb2.append(AppConstants.appFolderName);
                sb2.append("/BirthdaySongWithName/");
                sb2.append(name);
                sb2.append(".mp3");
                // The path is rebuilt from the full song name, not the shortened display name.
                activity.audioFile = new File(sb2.toString());
                Intent intent = new Intent(activity.getApplicationContext(), PlayScreenActivity.class);
                intent.putExtra("audiopath", activity.audioFile.toString());
                intent.putExtra("isfrommain", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // This screen closes once playback starts, so returning does not land on the old
                // list.
                activity.finish();
                return true;
            }
            default:
                return false;
        }
    }
}
