/*
 * Shows sticker images from a list of strings, each loaded with Glide, and hands taps to
 * StickerClickListener. StickerListener declares no methods; the click listener casts it to
 * StickerFragment to reach that fragment's own callback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Kept by reference and read both when binding and when a sticker is tapped.
     */
    public List<String> stickers;
    public StickerListener listener;
    public View itemView;

    public StickerAdapter(Context context, List<String> stickers, StickerListener listener) {
        this.context = context;
        this.stickers = stickers;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StickerAdapter.StickerViewHolder stickerViewHolder = (StickerAdapter.StickerViewHolder) holder;

        com.bumptech.glide.Glide.with(this.context).load(this.stickers.get(position)).into(stickerViewHolder.imageView);

        // A new listener per bind captures the position, so a tapped sticker reports the string it
        // was bound with.
        stickerViewHolder.imageView.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }

    public interface StickerListener {
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public StickerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.ivSticker);
        }
    }
}
