/*
 * Shows one row per filter from FilterRegistry, each with its icon and name. A tap is forwarded as
 * a page change to the PageChangeListener, so the chosen position selects the filter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.listener.PageChangeListener;
import app.touch.FilterRegistry;

/**
 * Adapter for the filter list.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PageChangeListener listener;
    public Context context;
    /**
     * Holds only the last inflated row.
     */
    public View itemView;

    public FilterAdapter(Context context, PageChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.filter_item,
                parent, false);
        return new FilterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        // Both registry arrays are read at the same index, so filterNames needs at least as many
        // entries as filterIcons.
        viewHolder.effectImage.setImageResource(FilterRegistry.filterIcons[position]);
        viewHolder.effectName.setText(FilterRegistry.filterNames[position]);
        // Each bind replaces the row's click listener with one holding the current position.
        viewHolder.itemView.setOnClickListener(new FilterClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The count comes from the icon array alone.
        return FilterRegistry.filterIcons.length;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView effectImage;
        public TextView effectName;

        public FilterViewHolder(View itemView) {
            super(itemView);
            effectImage = (ImageView) itemView.findViewById(R.id.iv_filter);
            effectName = (TextView) itemView.findViewById(R.id.tv_effect_name);
        }
    }
}
