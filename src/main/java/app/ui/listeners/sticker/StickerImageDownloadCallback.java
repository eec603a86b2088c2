package app.ui.listeners.sticker;

import com.torbevex.birthdaysongmaker.ui.stickermaker.StickerPackListActivity;

/** The same count, for a sticker picture of the pack. */
public class StickerImageDownloadCallback extends PackImageDownloadCallback {
    public StickerImageDownloadCallback(StickerPackListActivity.StickerPackActionHandler handler) {
        // Counts exactly like the pack callback; only the type differs.
        super(handler);
    }
}
