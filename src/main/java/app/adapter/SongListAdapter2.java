/*
 * Lists songs as rows colored in a four-color cycle, with three tap targets per row. The more icon
 * opens the share screen, the play layout starts playback in place, and the rest of the row opens
 * the player screen. All three click listeners cast the StateMarker listener to SongListActivity,
 * so the listener must be that activity. The selection field must stay empty for in-place
 * playback, which SongSelectClickListener checks.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.utils.CircularImageView;
import app.model.MediaItem;
import app.listener.StateMarker;

import java.util.ArrayList;

public class SongListAdapter2 extends RecyclerView.Adapter<SongListAdapter2.SongHolder> {
    /**
     * Starts empty; SongSelectClickListener acts only while it equals the empty string.
     */
    public String selection;
    public ArrayList<MediaItem> items;
    public StateMarker listener;
    public ProgressDialog progressDialog;
    /**
     * Row backgrounds cycle through these colors in order, so the array length and the modulus 4
     * below must match.
     */
    public int[] colors;

    public SongListAdapter2(Context context, ArrayList<MediaItem> items, StateMarker listener) {
        this.selection = "";
        this.colors = new int[]{-12627531, -26624, -16738680, -10011977};
        this.items = items;
        this.progressDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        this.progressDialog.setIndeterminate(false);
        // A non-cancelable dialog cannot be dismissed with the back button or by tapping outside.
        this.progressDialog.setCancelable(false);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_songlist, parent, false));
    }

    @Override
    public void onBindViewHolder(SongHolder holder, int position) {
        MediaItem mediaItem = this.items.get(position);
        // The artist field is what the row shows as the song name.
        holder.name.setText(mediaItem.artist);
        // Each row gets one of the colors, cycling every four rows
        for (int i = 0; i < this.colors.length; i++) {
            // All four drawables are built on each bind, but only the one whose index equals
            // position % 4 is applied. For example, row 5 gives 5 % 4 = 1 and uses colors[1].
            GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{this.colors[i], this.colors[i]});
            // A radius of 60 rounds the play layout's corners.
            grad.setCornerRadius(60.0f);
            if (position % 4 == i) {
                holder.playLayout.setBackgroundDrawable(grad);
            }
        }

        // Each of the three targets gets its own listener capturing the bind-time position.
        holder.moreIcon.setOnClickListener(new SongShareClickListener(this, position));
        holder.playLayout.setOnClickListener(new SongSelectClickListener(this, holder, position));
        holder.itemView.setOnClickListener(new SongPlayClickListener(this, position));
    }

    public class SongHolder extends RecyclerView.ViewHolder {
        public RelativeLayout playLayout;
        public TextView name;
        public ImageView playIcon;
        public ImageView moreIcon;

        public SongHolder(View itemView) {
            super(itemView);
            this.playLayout = itemView.findViewById(R.id.layout_play);
            this.name =  itemView.findViewById(R.id.textViewName);
            CircularImageView image =  itemView.findViewById(R.id.img_app);
            this.playIcon = itemView.findViewById(R.id.ic_play);
            this.moreIcon = itemView.findViewById(R.id.ic_more);
        }
    }
}
