/*
 * Fills a horizontal menu from LabeledCount items. Each row shows the item's label in white and an
 * icon decoded from the resource id in its value field. A tap goes to a HomeMenuClickListener
 * holding this adapter and the row position. The listener passed in is kept so that the click
 * handler can reach the screen that owns the menu.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.LoadMarker;
import app.model.LabeledCount;

import com.torbevex.birthdaysongmaker.R;

import java.util.ArrayList;

public class HomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public ArrayList<LabeledCount> items;
    public Context context;
    /**
     * Read by HomeMenuClickListener, which casts it to HomeFragment.
     */
    public LoadMarker listener;

    public HomeMenuAdapter(Context context, ArrayList<LabeledCount> items, LoadMarker listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeMenuViewHolder homeMenuViewHolder = (HomeMenuViewHolder) holder;
        LabeledCount labeledCount = items.get(position);

        // labeledCount.value goes to decodeResource as a resource id, so it must name a bitmap
        // drawable. The decoded bitmap is null if the resource can't be decoded as a bitmap.
        Bitmap iconResource = BitmapFactory.decodeResource(context.getResources(), labeledCount.value);

        homeMenuViewHolder.titleView.setText(labeledCount.label);
        // Sets the white text color on every bind, so a recycled row always shows the same color
        // whatever view it came from.
        homeMenuViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_white));
        homeMenuViewHolder.imageView.setImageBitmap(iconResource);

        // A new click listener is made on each bind, so it carries the position the row has at
        // bind time.
        homeMenuViewHolder.itemView.setOnClickListener(new HomeMenuClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent's context rather than the stored context field.
        return new HomeMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_horizontal_main, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null item list counts as zero rows, so the menu shows nothing instead of failing.
        return items != null ? items.size() : 0;
    }

    /**
     * Caches the title and image views once per inflated row.
     */
    public static class HomeMenuViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;

        public HomeMenuViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
