/*
 * Binds a list of image paths to thumbnails, loading each with Glide and animating each cell as it
 * is bound. Clicks go to ImagePickClickListener, which reads this adapter's context, paths and
 * listener fields. Those fields are therefore shared state, and the listener must be the picking
 * activity for a pick to register.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import java.util.List;

/**
 * Albumadapter for Recyclerview
 */
public class AlbumDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<String> paths;
    public AlbumListener listener;
    /**
     * Position of the previously bound item; it starts at -1 so the first bind counts as moving
     * downward.
     */
    public int lastPosition = -1;
    public View itemView;

    public AlbumDetailAdapter(Context context, List<String> paths, AlbumListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_album_detail, parent, false);
        return new AlbumViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AlbumDetailAdapter.AlbumViewHolder albumViewHolder = (AlbumDetailAdapter.AlbumViewHolder) holder;

        com.bumptech.glide.Glide.with(this.context).load(this.paths.get(position)).into(albumViewHolder.imageView);

        albumViewHolder.imageView.setOnClickListener(new ImagePickClickListener(this, albumViewHolder, position));

        Animation animation;
        // Binding a higher position than the last one makes the cell rise from the bottom. Binding
        // an earlier position, e.g. 4 after 7, uses the from-top animation instead.
        if (position > lastPosition) {
            animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);

        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.up_from_top);

        }
        holder.itemView.startAnimation(animation);
        // Recorded after every bind so the next bind can compare against it.
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public void setListener(AlbumListener listener) {
        this.listener = listener;
    }

    public interface AlbumListener {
    }


    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public AlbumViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
        }
    }
}
