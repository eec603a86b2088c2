/*
 * ListView adapter for saved song files: each row shows a shortened name from the path, the file
 * size and a duration read with MediaMetadataRetriever. The more button opens a popup menu handled
 * by SongMenuClickListener. A row tap rebuilds the mp3 path in the app folder, stores a
 * PlayScreenActivity intent on MySongCreationActivity and starts the ad screen for result with
 * request code 1000. Both handlers require listener to be a SongCreationHolder. The view fields
 * are shared by all rows and reassigned on each getView call, so they point only at the row built
 * last.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.MySongCreationActivity;
import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

import app.config.AppConstants;
import app.image.util.ImageUtils;
import app.ui.listeners.SongCreationHolder;
import app.ui.listeners.SongMenuClickListener;

import java.io.File;
import java.util.ArrayList;

public class SongListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> paths;
    public AudioFileListener listener;
    public ImageView iconView,thumbnailView,moreButton;
    public TextView folderNameView,dateView,sizeView;
    public MediaMetadataRetriever retriever;
    public SongListAdapter(Context context,ArrayList<String> paths,AudioFileListener listener){
        this.context = context;
        this.paths = paths;
        // The returned inflater is discarded; getView gets its own each time.
        LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed index, not the path.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Adapter-wide scratch values overwritten per row; a row tap also rewrites displayName.
     */
    public String displayName,durationText;
    public int sizeKb;
    public float durationSeconds;
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled view is reused, but its children are looked up again on every call because no
        // holder is stored.
        if(view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_audiofile, parent,false);

        thumbnailView = (ImageView) view.findViewById(R.id.iv_image);
        moreButton = (ImageView) view.findViewById(R.id.more);

        thumbnailView.setVisibility(View.GONE);

        folderNameView = (TextView) view.findViewById(R.id.tv_name_folder);
        iconView = (ImageView) view.findViewById(R.id.iv_audio);
        iconView.setVisibility(View.VISIBLE);

        dateView = (TextView) view.findViewById(R.id.tv_date);
        sizeView = (TextView) view.findViewById(R.id.tv_size);

        displayName = ImageUtils.substringBetween(paths.get(position),"/",".");
        // Names longer than 22 characters are cut to their first 19 plus "..", so a 30-character
        // name becomes 21 characters.
        if(displayName.length()>22){
            displayName = displayName.substring(0,19)+"..";
        }
        folderNameView.setText(displayName);
        dateView.setVisibility(View.VISIBLE);
        sizeView.setVisibility(View.VISIBLE);


        // Integer division truncates: 2,600,000 bytes gives 2539 KB, which is over 1024 and so
        // shows "2 MB"; exactly 1024 KB still shows "1024KB".
        sizeKb = (int) (new File(paths.get(position)).length()/1024);
        if(sizeKb<=1024)
            sizeView.setText(sizeKb+"KB");
        else
            sizeView.setText((sizeKb/1024)+" MB");

        // If any step fails, such as missing duration metadata making parseFloat throw, the
        // duration text is left as the reused view had it.
        try {

            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, Uri.parse(paths.get(position)));
            // The platform reports duration in milliseconds, and that value is what this field
            // holds and what formatDuration receives.
            durationSeconds = Float.parseFloat (retriever.extractMetadata (MediaMetadataRetriever.METADATA_KEY_DURATION));
            durationText = app.config.AppConstants.formatDuration((long) durationSeconds);
            dateView.setText(""+durationText);

        } catch (Exception e) {
            e.printStackTrace();
        }
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast throws unless listener is a SongCreationHolder.
                SongCreationHolder holder = (SongCreationHolder) listener;
                PopupMenu menu = new PopupMenu(holder.activity, view);
                menu.getMenuInflater().inflate(R.menu.creation, menu.getMenu());
                // The menu listener gets the row position and the holder, which decide which song
                // a menu action applies to.
                menu.setOnMenuItemClickListener(new SongMenuClickListener(holder, position));
                menu.show();
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // The untruncated name builds the file path below; the shortened displayName is
                // only recomputed here and is not used for the path.
                String name = ImageUtils.substringBetween(paths.get(position),"/",".");
                displayName = name;
                if(displayName.length()>22){
                    displayName = displayName.substring(0,19)+"..";
                }
                if(listener != null) {
                    SongCreationHolder holder = (SongCreationHolder) listener;
                    // The file path is rebuilt from the full file name, under the external
                    // storage root and the app folder.
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    // The path depends only on the name, so two files with the same name in
                    // different folders open the same file.
                    holder.activity.audioFile = new File(externalStorageDirectory + "/" + AppConstants.appFolderName
                            + "/BirthdaySongWithName/" + name + ".mp3");
                    holder.activity.playIntent = new Intent(holder.activity, PlayScreenActivity.class);
                    MySongCreationActivity activity = holder.activity;
                    activity.playIntent.putExtra("audiopath", activity.audioFile.toString());
                    activity.playIntent.putExtra("isfrommain", true);
                    // The flags take effect only when this stored intent is later started; this
                    // method does not start it.
                    activity.playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent adIntent = new Intent(activity, TestAdActivity.class);
                    adIntent.putExtra("where", "PlaySong");
                    adIntent.putExtra("issplash", false);
                    adIntent.putExtra("isexit", false);
                    // Only the ad screen starts here, with request code 1000; the play intent is
                    // left on the activity.
                    activity.startActivityForResult(adIntent, 1000);
                }
            }
        });

        return view;
    }

    public interface AudioFileListener {
    }

}
