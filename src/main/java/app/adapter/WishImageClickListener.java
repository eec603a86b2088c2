/*
 * Forwards a tap on a wish image card to the owning adapter's listener with the bound position and
 * the tapped view; that listener must be set, as it is not checked.
 */
package app.adapter;

import android.view.View;

public class WishImageClickListener implements View.OnClickListener {
    public final WishImageAdapter owner;
    public final int position;

    public WishImageClickListener(WishImageAdapter k, int i) {
        owner = k;
        position = i;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onItemClick(position, view);
    }
}
