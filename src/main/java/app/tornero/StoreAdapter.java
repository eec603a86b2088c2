/*
 * Shows store categories as images that Glide loads from each StoreItem's category_img. A tap
 * passes the row position to StoreListener.onItemClick, so the host responds through the
 * interface, not through a cast to a specific activity.
 */
package app.tornero;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import com.bumptech.glide.RequestManager;
import app.model.misc.StoreItem;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreHolder> {
    public Context context;
    /**
     * Holds the caller's list itself, not a copy, so changes to that list appear after the caller
     * notifies the adapter.
     */
    public List<StoreItem> stickers;
    public StoreListener listener;

    public StoreAdapter(Context context, StoreListener storeListener, List<StoreItem> list) {
        this.context = context;
        this.listener = storeListener;
        this.stickers = list;
    }

    @Override
    public StoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store, parent, false);
        return new StoreHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreHolder holder, int position) {
        RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
        // getClass() throws NullPointerException for a null entry, before Glide is asked to load
        // anything.
        this.stickers.get(position).getClass();
        requestManager.load(this.stickers.get(position).category_img).into(holder.stickerView);
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows.
        if (stickers == null) {
            return 0;
        }
        return this.stickers.size();
    }


    public interface StoreListener {
        void onItemClick(int position);
    }

    public class StoreHolder extends RecyclerView.ViewHolder {

        public ImageView stickerView;

        public StoreHolder(View view) {
            super(view);

            stickerView = (ImageView) view.findViewById(R.id.img_sticker);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // While a row is being removed this is RecyclerView.NO_POSITION (-1), and
                        // it is passed to the listener unchanged.
                        int pos = getAdapterPosition();
                        listener.onItemClick(pos);
                    }
                }
            });
        }
    }
}
