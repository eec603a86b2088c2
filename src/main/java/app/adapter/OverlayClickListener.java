/*
 * Forwards a tap on an overlay icon to the adapter's OverlayListener with the position captured at
 * bind time. It does nothing when no listener is set.
 */
package app.adapter;

import android.view.View;

public class OverlayClickListener implements View.OnClickListener {
    public final OverlayAdapter adapter;
    public final int position;

    public OverlayClickListener(OverlayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OverlayAdapter.OverlayListener overlayListener = this.adapter.listener;
        if (overlayListener != null) {
            overlayListener.onItemClick(this.position);
        }
    }
}
