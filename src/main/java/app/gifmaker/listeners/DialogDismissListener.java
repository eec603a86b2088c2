/*
 * SweetAlert click handler that closes a dialog captured at construction.
 */
package app.gifmaker.listeners;

import com.torbevex.birthdaysongmaker.ui.gifmaker.ShareGifActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DialogDismissListener implements  SweetAlertDialog.OnSweetClickListener {
    public final SweetAlertDialog dialog;

    @Override
    public void onClick(SweetAlertDialog dialogBuilder) {
        // The dialog given to the constructor is dismissed, not the dialogBuilder argument that
        // the click delivers.
        dialog.dismiss();
    }

    public DialogDismissListener(ShareGifActivity activity, SweetAlertDialog dialog) {
        this.dialog = dialog;
    }
}
