/*
 * Handles a tap on a whole sticker pack row. It stores the tapped pack and an up-button flag on
 * the list activity, which it reaches through the adapter's listener, then starts TestAdActivity
 * for a result.
 */
package app.stickers.list;

import android.content.Intent;
import android.view.View;

import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.stickermaker.StickerPackListActivity.StickerPackActionHandler;

import app.media.sticker.StickerPack;

public final class StickerAdOpenClickListener implements View.OnClickListener {
    public final StickerPackListAdapter adapter;
    public final StickerPack pack;

    @Override
    public final void onClick(View v) {
        StickerPackListAdapter adapter = this.adapter;
        StickerPack pack = this.pack;
        StickerPackListAdapter.StickerPackActionListener listener = adapter.listener;
        Boolean showUpButton = true;
        // The cast assumes the adapter was built with a StickerPackActionHandler; any other
        // listener type throws ClassCastException here.
        StickerPackActionHandler stickerPackActionHandler = (StickerPackActionHandler) listener;
        stickerPackActionHandler.activity.showUpButton = showUpButton;
        stickerPackActionHandler.activity.selectedPack = pack;
        Intent intent = new Intent(stickerPackActionHandler.activity, TestAdActivity.class);
        intent.putExtra("where", "sticker");
        intent.putExtra("issplash", false);
        intent.putExtra("isexit", false);
        // selectedPack is set before the launch, so it is already in place when the result for
        // request code 1000 arrives.
        stickerPackActionHandler.activity.startActivityForResult(intent, 1000);
    }

    public StickerAdOpenClickListener(StickerPackListAdapter adapter, StickerPack pack) {
        this.adapter = adapter;
        this.pack = pack;
    }
}
