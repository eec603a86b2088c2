/*
 * Shows one icon per entry of FilterRegistry.effectIcons and reports taps as positions through
 * OverlayListener. The item count and each icon both come from that array, so its length alone
 * sets the list size. A tap passes its position to onItemClick via OverlayClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.touch.FilterRegistry;
import com.torbevex.birthdaysongmaker.R;

public class OverlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public OverlayListener listener;
    public View itemView;

    public OverlayAdapter(Context context, OverlayListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_overlay, parent, false);
        return new OverlayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OverlayAdapter.OverlayViewHolder overlayViewHolder = (OverlayAdapter.OverlayViewHolder) holder;

        // Icons are resource ids set directly, without Glide. The position indexes the same array
        // that getItemCount measures, so it stays in range.
        overlayViewHolder.imageView.setImageResource(FilterRegistry.effectIcons[position]);
        overlayViewHolder.imageView.setOnClickListener(new OverlayClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return FilterRegistry.effectIcons.length;
    }

    public interface OverlayListener {

        /**
         * Receives the adapter position of the tapped overlay.
         */
        public void onItemClick(int mPosition);
    }

    public class OverlayViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public OverlayViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_overlay);

        }
    }
}
