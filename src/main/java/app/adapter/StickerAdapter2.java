/*
 * Shows a list of bitmaps as tappable sticker cells. Each bind attaches a StickerClickListener2
 * with the adapter and position. That click listener reads the public listener field, which the
 * constructor does not set. The field must be assigned from outside, and while it is null, taps do
 * nothing. When set, it is cast to EditorActivity.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import java.util.List;

public class StickerAdapter2 extends RecyclerView.Adapter<StickerAdapter2.StickerHolder> {
    /**
     * Holds only the most recently inflated item view; it is overwritten on each
     * onCreateViewHolder.
     */
    public View view;
    public Context context;
    /**
     * The list is kept as passed, so the count and the bitmaps always reflect its current
     * contents.
     */
    public List<Bitmap> bitmaps;
    public StickerListener listener;

    public StickerAdapter2(Context context, List<Bitmap> data) {
        this.context = context;
        this.bitmaps = data;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.view = LayoutInflater.from(this.context).inflate(R.layout.item_sticker, parent, false);
        return new StickerHolder(this.view);
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        holder.image.setImageBitmap(this.bitmaps.get(position));
        holder.image.setOnClickListener(new StickerClickListener2(this, position));
    }

    @Override
    public int getItemCount() {
        return this.bitmaps.size();
    }

    public class StickerHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.ivSticker);
        }
    }

    /**
     * Declares no methods; StickerClickListener2 uses it only through the cast to EditorActivity.
     */
    public interface StickerListener {
    }
}
