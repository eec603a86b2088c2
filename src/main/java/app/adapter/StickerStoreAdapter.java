/*
 * Lists StickerItem entries from the store, loading each image_url with Glide. Each row gets a
 * FrameClickListener, which downloads that same URL and adds it as a sticker in the editor. The
 * listener passed to the constructor is not used here. FrameClickListener reads it and casts it to
 * TabFragment, so it should be that fragment.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.StickerItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torbevex.birthdaysongmaker.R;

import java.util.List;

public class StickerStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<StickerItem> stickers;
    /**
     * Holds the view from the most recent onCreateViewHolder call.
     */
    public View rootView;
    public StickerStoreListener listener;

    public StickerStoreAdapter(Context context, StickerStoreListener listener, List<StickerItem> stickers) {
        this.context = context;
        this.listener = listener;

        this.stickers = stickers;

    }

    @Override
    public int getItemCount() {
        // The stickers list must be non-null, since there is no null check here.
        return stickers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout file
        rootView = LayoutInflater.from(context).inflate(R.layout.item_sticker_view_store, parent, false);
        return new StickerStoreViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        StickerStoreViewHolder stickerStoreViewHolder = (StickerStoreViewHolder) holder;
        RequestManager requestManager = Glide.with(context);
        requestManager.load(stickers.get(position).image_url).into(stickerStoreViewHolder.stickerView);
        // The click goes on the whole item view, so a tap anywhere in the tile selects the
        // sticker, with the position fixed at bind time.
        stickerStoreViewHolder.itemView.setOnClickListener(new FrameClickListener(this, position));
    }

    /**
     * Has no methods; FrameClickListener casts an instance to TabFragment to reach its activity
     * and context.
     */
    public interface StickerStoreListener {
    }

    /**
     * Declared as an inner class, not static, like the adapter's other holders. It caches the
     * sticker image view once per inflated row.
     */
    public class StickerStoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerView;

        public StickerStoreViewHolder(View itemView) {
            super(itemView);
            stickerView = itemView.findViewById(R.id.img_stick);
        }

    }
}
