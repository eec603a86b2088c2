/*
 * Shows a grid of sticker images loaded by Glide from a list of URL strings. Each tap goes to a
 * StickerSelectListener built with this adapter and the row position, which reads urls and
 * listener back from the public fields. StickerPickListener declares no methods and only types the
 * receiver that the select listener casts.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torbevex.birthdaysongmaker.R;

import java.util.List;

public class StickerAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    public List<String> urls;
    public StickerPickListener listener;
    /**
     * Holds the view from the most recent onCreateViewHolder call.
     */
    public View rootView;


    public StickerAdapter3(Context context, List<String> urls, StickerPickListener listener) {
        this.context = context;
        this.urls = urls;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null URL list counts as zero rows.
        if (urls!=null)
        return urls.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        Glide.with(context)
                .load(urls.get(position))
                .into(stickerViewHolder.stickerView);
        // A listener is made per bind, so it keeps the position the row had when bound.
        stickerViewHolder.stickerView.setOnClickListener(new StickerSelectListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(rootView);
    }


    /**
     * Has no methods; StickerSelectListener casts an instance to StickerFragment to reach its
     * callback.
     */
    public interface StickerPickListener {

    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            stickerView = itemView.findViewById(R.id.ivSticker);
        }
    }
}
