/*
 * Passes a tapped sticker's string to the StickerFragment's own listener through
 * onStickerSelected. The adapter's listener must be a StickerFragment. The tap does nothing if
 * either that listener or the fragment's listener is null.
 */
package app.adapter;

import android.view.View;

import app.ui.sticker.StickerFragment;

public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StickerAdapter.StickerListener stickerListener = this.adapter.listener;
        if (stickerListener != null) {
            String sticker = this.adapter.stickers.get(position);
            StickerFragment.StickerListener stickerListener2 = ((StickerFragment) stickerListener).listener;

            if (stickerListener2 != null) {
                stickerListener2.onStickerSelected(sticker);
            }
        }
    }
}
