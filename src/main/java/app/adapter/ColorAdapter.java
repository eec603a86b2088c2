/*
 * Shows a strip of background bitmaps loaded by Glide; tapping one sets it as the background of a
 * TempActivity's puzzle view. The click handler is set once per holder in its constructor and
 * reads the position at click time. It therefore stays correct after items are recycled or moved.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Bitmap> bitmaps;
    public ColorListener listener;
    public View itemView;

    public ColorAdapter(Context context, List<Bitmap> bitmaps, ColorListener listener) {
        this.bitmaps = new ArrayList<>();
        this.context = context;
        // The caller's list is kept by reference, so its size drives getItemCount.
        this.bitmaps = bitmaps;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(this.context).inflate(R.layout.item_set_color, parent, false);
        return new ColorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorAdapter.ColorViewHolder colorViewHolder = (ColorAdapter.ColorViewHolder) holder;
        Bitmap bitmap = this.bitmaps.get(position);
        com.bumptech.glide.Glide.with(this.context).load(bitmap).into(colorViewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return this.bitmaps.size();
    }

    public interface ColorListener {
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ColorViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColorAdapter.ColorListener colorListener = ColorViewHolder.this.outerAdapter().listener;
                    if (colorListener != null) {
                        // getAdapterPosition gives the holder's position at click time rather than
                        // at bind time.
                        int position = ColorViewHolder.this.getAdapterPosition();
                        // The listener must be a TempActivity. The bitmap drawn comes from the
                        // activity's own bitmaps list at that position, so that list must line up
                        // with the one shown here.
                        TempActivity activity = (TempActivity) colorListener;
                        activity.puzzleView.setBackground(new BitmapDrawable(activity.bitmaps.get(position)));
                        // The background is read back and kept on the activity as its current
                        // background drawable.
                        activity.backgroundDrawable = activity.puzzleView.getBackground();
                    }
                }
            });
        }

        final ColorAdapter outerAdapter() {
            return ColorAdapter.this;
        }
    }
}
