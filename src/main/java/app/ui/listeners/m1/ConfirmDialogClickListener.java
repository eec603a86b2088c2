/*
 * Dismisses the dialog whose button was tapped, whatever button index arrives in which.
 */
package app.ui.listeners.m1;

import android.content.DialogInterface;

import com.torbevex.birthdaysongmaker.ui.treeframe.TreeFrameAlbumActivity;

/** Closes the album-path notice. */
public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final TreeFrameAlbumActivity activity;

    public ConfirmDialogClickListener(TreeFrameAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
