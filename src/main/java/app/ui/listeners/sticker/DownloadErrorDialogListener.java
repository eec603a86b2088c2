/*
 * Handles the confirm button of the download-error alert: it closes the alert and redraws the pack
 * list.
 */
package app.ui.listeners.sticker;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.torbevex.birthdaysongmaker.ui.stickermaker.StickerPackListActivity;

/** Closes the "no internet" notice and shows the download button again. */
public class DownloadErrorDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final StickerPackListActivity.StickerPackActionHandler handler;
    public final SweetAlertDialog dialog;

    public DownloadErrorDialogListener(StickerPackListActivity.StickerPackActionHandler handler, SweetAlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismiss();
        // Redrawing every row of the static list rebinds each pack's row, which brings its
        // download button back; stickerPackList must already have an adapter.
        StickerPackListActivity.stickerPackList.getAdapter().notifyDataSetChanged();
    }
}
