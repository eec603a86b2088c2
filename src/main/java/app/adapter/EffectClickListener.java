/*
 * Reports a tap on a QuotesAdapter item by passing its bound position to onQuoteClick, and does
 * nothing when that adapter's listener is null.
 */
package app.adapter;

import android.view.View;

public class EffectClickListener implements View.OnClickListener {
    public final QuotesAdapter owner;
    public final int position;

    public EffectClickListener(QuotesAdapter p, int i) {
        owner = p;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onQuoteClick(position);
        }
    }
}
