package app.ui.listeners.sticker;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.torbevex.birthdaysongmaker.ui.stickermaker.StickerPackListActivity;

/** Counts one of a pack's downloads as expected, then as done when it ends, failed or not. */
public class PackImageDownloadCallback implements OnDownloadListener {
    public final StickerPackListActivity.StickerPackActionHandler handler;

    public PackImageDownloadCallback(StickerPackListActivity.StickerPackActionHandler handler) {
        this.handler = handler;
        // The download is counted as soon as its callback is made.
        handler.expectedDownloads.incrementAndGet();
    }

    @Override
    public void onDownloadComplete() {
        handler.finishedDownloads.incrementAndGet();
    }

    @Override
    public void onError(Error error) {
        // A failed download still counts as finished, so the waiting runnable is not held up.
        handler.finishedDownloads.incrementAndGet();
    }
}
