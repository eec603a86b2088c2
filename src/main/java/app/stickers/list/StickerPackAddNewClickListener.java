/*
 * Handles the add button of a pack that is not third-party. It hands the pack to addStickerPack
 * exactly as the third-party listener does; the two rows differ only in the button image and
 * background the adapter sets.
 */
package app.stickers.list;

import android.view.View;

import com.torbevex.birthdaysongmaker.ui.stickermaker.StickerPackListActivity.StickerPackActionHandler;

import app.media.sticker.StickerPack;

public final class StickerPackAddNewClickListener implements View.OnClickListener {
    public final StickerPackListAdapter adapter;
    public final StickerPack pack;

    @Override
    public final void onClick(View v) {
        StickerPackListAdapter adapter = this.adapter;
        StickerPack pack = this.pack;
        StickerPackActionHandler stickerPackActionHandler =
                (StickerPackActionHandler) adapter.listener;
        stickerPackActionHandler.addStickerPack(pack);
    }

    public StickerPackAddNewClickListener(StickerPackListAdapter adapter, StickerPack pack) {
        this.adapter = adapter;
        this.pack = pack;
    }
}
