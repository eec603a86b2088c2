/*
 * Shows quote categories as cards, each with a Glide-loaded image and the category name. A tap on
 * a card creates a QuoteCategoryClickListener holding this adapter and the position. That click
 * listener casts the adapter's listener to SelectQuotesFragment, so callers must pass that
 * fragment. A null listener makes the cards ignore taps.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import app.model.Category;

import java.util.ArrayList;

public class QuoteCategoryAdapter extends RecyclerView.Adapter<QuoteCategoryAdapter.QuoteCategoryHolder> {
    public Context context;
    public ArrayList<Category> items;
    public LayoutInflater inflater;
    /**
     * Read when a card is tapped; a null value turns taps into no-ops.
     */
    public QuoteCategoryListener listener;

    public QuoteCategoryAdapter(Context context, ArrayList<Category> items, QuoteCategoryListener listener) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public QuoteCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.quotes_category_card, parent, false);
        return new QuoteCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(QuoteCategoryHolder holder, int position) {
        // Glide loads imageUrl asynchronously into the card image, and the request is tied to this
        // context's lifecycle.
        com.bumptech.glide.Glide.with(this.context).load(this.items.get(position).imageUrl).into(holder.image);
        holder.name.setText(this.items.get(position).name);
        // The click goes on the card layout, not the whole item view, so only taps on the card
        // respond.
        holder.card.setOnClickListener(new QuoteCategoryClickListener(this, position));
    }

    public static class QuoteCategoryHolder extends RecyclerView.ViewHolder {
        public RelativeLayout card;
        public TextView name;
        public ImageView image;

        public QuoteCategoryHolder(View itemView) {
            super(itemView);
            this.name =  itemView.findViewById(R.id.ringtone_cate_name);
            this.card =  itemView.findViewById(R.id.ringtone_cate_card);
            this.image =  itemView.findViewById(R.id.ringtone_cate_img);
        }
    }

    /**
     * Declares no methods; it is used only through the cast in QuoteCategoryClickListener.
     */
    public interface QuoteCategoryListener {
    }
}
