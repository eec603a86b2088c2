/*
 * Shows image paths as a grid of thumbnails loaded by Glide. Each bind attaches a new
 * ItemClickListener that holds this adapter and that row's position, and that listener carries the
 * tap to the hosting activity.
 */
package app.tornero;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryHolder> {
    public Context context;
    public GalleryAdapter.GalleryListener listener;
    public ArrayList<String> paths;
    public View inflatedView;

    public GalleryAdapter(Context context, GalleryAdapter.GalleryListener galleryListener, ArrayList<String> paths) {
        this.context = context;
        this.listener = galleryListener;
        this.paths = paths;
    }

    @Override
    public GalleryAdapter.GalleryHolder onCreateViewHolder(ViewGroup parent, int i) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.photo_item_gallery, parent, false);
        return new GalleryAdapter.GalleryHolder(this.inflatedView);
    }

    @Override
    public void onBindViewHolder(GalleryAdapter.GalleryHolder holder, int pos) {
        com.bumptech.glide.Glide.with(this.context).load(this.paths.get(pos)).into(holder.imageView);
        // The position is fixed when the row is bound, so the listener is replaced on every rebind
        // to keep it matching the row.
        holder.itemView.setOnClickListener(new ItemClickListener(this, pos));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public interface GalleryListener {

    }


    public class GalleryHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(view), and onCreateViewHolder sets inflatedView just
         * before it builds the holder. This lookup therefore finds the image inside this holder's
         * own view.
         */
        public ImageView imageView = inflatedView.findViewById(R.id.img_custome);


        public GalleryHolder(View view) {
            super(view);

        }
    }
}
