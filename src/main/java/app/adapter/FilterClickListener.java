/*
 * Turns a tap on a filter row into a page change at the row's bound position; the owner's listener
 * must be non-null, as it is called unchecked.
 */
package app.adapter;

import android.view.View;

public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter owner;
    public final int position;

    public FilterClickListener(FilterAdapter n, int i) {
        owner = n;
        position = i;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onPageChanged(position);
    }
}
