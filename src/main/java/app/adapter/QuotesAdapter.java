/*
 * Shows quotes as text cards in a RecyclerView. Each bind sets the quote text and attaches an
 * EffectClickListener built from this adapter and the row position. The QuoteClickListener given
 * at construction is kept in a public field where that click listener can reach it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import app.model.SingleText;

import java.util.ArrayList;

public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.QuotesHolder> {
    /**
     * The list passed to the constructor is kept as-is, so changes to it show on the next bind.
     */
    public ArrayList<SingleText> quotes;
    public LayoutInflater inflater;
    public QuoteClickListener listener;

    public QuotesAdapter(Context context, ArrayList<SingleText> items, QuoteClickListener listener) {
        this.quotes = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.quotes.size();
    }

    @Override
    public QuotesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuotesHolder(this.inflater.inflate(R.layout.quotes_card, parent, false));
    }

    @Override
    public void onBindViewHolder(QuotesHolder holder, int position) {
        holder.text.setText(this.quotes.get(position).text);
        // The position is captured at bind time and attached to the card layout, not the whole
        // row.
        holder.card.setOnClickListener(new EffectClickListener(this, position));
    }

    public static class QuotesHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public RelativeLayout card;

        public QuotesHolder(View itemView) {
            super(itemView);
            this.text =  itemView.findViewById(R.id.txt_quotes);
            this.card =  itemView.findViewById(R.id.quotes_card);
        }
    }

    public interface QuoteClickListener {
        /**
         * Receives the index of the tapped quote in the quotes list.
         */
        void onQuoteClick(int i);
    }
}
