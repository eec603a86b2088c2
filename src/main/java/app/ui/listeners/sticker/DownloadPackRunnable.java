/*
 * Polls, on its own thread, the download counters it shares with the handler until every
 * registered download has finished or a minute has passed. It then closes the progress dialog and
 * refreshes the list on the UI thread. The constructor resets both counters, so it has to be
 * created before the download callbacks raise expectedDownloads.
 */
package app.ui.listeners.sticker;

import com.torbevex.birthdaysongmaker.ui.stickermaker.StickerPackListActivity;

/**
 * Runs beside a pack's downloads: waits until each file reported back, then closes the progress
 * dialog and shows the list with the downloaded pack.
 */
public class DownloadPackRunnable implements Runnable {
    public final StickerPackListActivity.StickerPackActionHandler handler;

    public DownloadPackRunnable(StickerPackListActivity.StickerPackActionHandler handler) {
        this.handler = handler;
        handler.expectedDownloads.set(0);
        handler.finishedDownloads.set(0);
    }

    @Override
    public void run() {
        StickerPackListActivity activity = handler.activity;
        long deadline = System.currentTimeMillis() + 60_000;
        // While expectedDownloads is still 0 it keeps waiting, because no download may have
        // registered yet; with 5 expected and 3 finished it loops, and with 5 and 5 it stops.
        while ((handler.expectedDownloads.get() == 0 || handler.finishedDownloads.get() < handler.expectedDownloads.get())
                && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait without closing the dialog or refreshing the list.
                return;
            }
        }
        activity.runOnUiThread(() -> {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            StickerPackListActivity.stickerPackList.getAdapter().notifyDataSetChanged();
        });
    }
}
