/*
 * Handles the add button of a third-party pack row by passing that row's pack to the handler's
 * addStickerPack.
 */
package app.stickers.list;

import android.view.View;

import com.torbevex.birthdaysongmaker.ui.stickermaker.StickerPackListActivity.StickerPackActionHandler;

import app.media.sticker.StickerPack;

public final class StickerPackAddClickListener implements View.OnClickListener {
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

  public StickerPackAddClickListener(StickerPackListAdapter adapter, StickerPack pack) {
    this.adapter = adapter;
    this.pack = pack;
  }
}
