/*
 * Handles the download button of an online pack. With a network connection it shows a progress
 * dialog and starts DownloadPackRunnable on a new thread. It then swaps the pack in the activity's
 * stickerPacks list for a local copy whose tray and sticker images are queued for PRDownloader
 * into the sticker directory. Without a connection it shows an error dialog instead.
 */
package app.stickers.list;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.ui.stickermaker.StickerPackListActivity;
import com.torbevex.birthdaysongmaker.ui.stickermaker.StickerPackListActivity.StickerPackActionHandler;

import app.image.util.ImageUtils;
import com.downloader.PRDownloader;
import app.media.sticker.StickerPack;
import app.media.sticker.StickerPackStorage;
import app.ui.listeners.sticker.DownloadErrorDialogListener;
import app.ui.listeners.sticker.DownloadPackRunnable;
import app.ui.listeners.sticker.PackImageDownloadCallback;
import app.ui.listeners.sticker.StickerImageDownloadCallback;
import app.util.ImageLoadHelper;

import java.io.File;

public class StickerPackDownloadClickListener implements View.OnClickListener {
    public final StickerPackListAdapter adapter;
    public final StickerPackViewHolder holder;
    public final StickerPack pack;

    @Override
    public void onClick(View v) {
        // The button is hidden before the network check, so it stays hidden even when the error
        // dialog appears; the next bind restores it from isDownloaded.
        holder.downloadButton.setVisibility(View.GONE);
        StickerPackListAdapter.StickerPackActionListener listener = adapter.listener;
        StickerPack pack = this.pack;
        StickerPackActionHandler stickerPackActionHandler =
                (StickerPackActionHandler) listener;
        RecyclerView recyclerView = StickerPackListActivity.stickerPackList;
        if (stickerPackActionHandler.activity.isNetworkConnected()) {
            stickerPackActionHandler.activity.progressDialog = new ProgressDialog(stickerPackActionHandler.activity);
            stickerPackActionHandler.activity.progressDialog.setCancelable(false);
            stickerPackActionHandler.activity.progressDialog.setMax(100);
            stickerPackActionHandler.activity.progressDialog.setTitle("Downloading Stickers...");
            stickerPackActionHandler.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Showing a dialog for a finishing activity fails with a window error, so show is
            // skipped then, yet the dialog is still stored and the downloads still start.
            if (!stickerPackActionHandler.activity.isFinishing()) {
                stickerPackActionHandler.activity.progressDialog.show();
            }
            Thread thread = new Thread(new DownloadPackRunnable(stickerPackActionHandler));
            thread.start();
            // replace the online pack with a local copy whose images are downloaded into the sticker directory
            for (int i = 0; i < stickerPackActionHandler.activity.stickerPacks.size(); i++) {
                if (stickerPackActionHandler.activity.stickerPacks.get(i).id == pack.id) {
                    // The list changes inside the loop, but the new pack goes back in at the same
                    // index i, so the size and later indexes stay as they were.
                    stickerPackActionHandler.activity.stickerPacks.remove(stickerPackActionHandler.activity.stickerPacks.get(i));
                    // A random name ending in .PNG gives each file its own path, and localPath is
                    // built from that same name, so the new pack can point at the file before it
                    // exists.
                    String jpmdd = ImageUtils.generateRandomId() + ".PNG";
                    Uri localPath = Uri.fromFile(new File(StickerPackStorage.stickerDirectory, jpmdd));
                    PRDownloader.Request aVar = PRDownloader.download(pack.trayImageUrl, StickerPackStorage.stickerDirectory,
                            jpmdd);
                    aVar.build().start(new PackImageDownloadCallback(stickerPackActionHandler));
                    // The copy keeps id, name and publisher but takes the local tray path and
                    // empty strings for the other fields; isDownloaded makes the adapter hide its
                    // download button.
                    StickerPack stickerPack = new StickerPack(pack.id, pack.name, pack.publisher, localPath, "", "", "", "", "",
                            stickerPackActionHandler.activity.getApplicationContext());
                    stickerPack.isDownloaded = true;
                    for (int st3 = 0; st3 < pack.stickers.size(); st3++) {
                        String jutg = ImageLoadHelper.concatTwoStrings(ImageUtils.generateRandomId(), ".PNG");
                        Uri lpath = Uri.fromFile(new File(StickerPackStorage.stickerDirectory, jutg));
                        PRDownloader.Request bb = PRDownloader.download(pack.stickers.get(st3).imageUrl, StickerPackStorage.stickerDirectory, jutg);
                        bb.build().start(new StickerImageDownloadCallback(stickerPackActionHandler));
                        // Each sticker gets its future local path at once, while the downloads
                        // finish later through their callbacks.
                        stickerPack.addSticker(lpath, null, stickerPackActionHandler.activity.getApplicationContext());
                    }
                    stickerPackActionHandler.activity.stickerPacks.add(i, stickerPack);
                }
            }
        } else {
            cn.pedant.SweetAlert.SweetAlertDialog dialogError = new cn.pedant.SweetAlert.SweetAlertDialog(stickerPackActionHandler.activity, 3);
            dialogError.setTitleText("Please connect Internet.");
            dialogError.setConfirmText("Ok");
            DownloadErrorDialogListener errorDialogListener = new DownloadErrorDialogListener(stickerPackActionHandler, dialogError);
            // The confirm tap is handled by DownloadErrorDialogListener, which receives both the
            // handler and this dialog.
            dialogError.setConfirmClickListener(errorDialogListener);
            dialogError.show();
        }
    }

    public StickerPackDownloadClickListener(StickerPackListAdapter adapter, StickerPackViewHolder holder, StickerPack pack) {
        this.adapter = adapter;
        this.holder = holder;
        this.pack = pack;
    }
}
