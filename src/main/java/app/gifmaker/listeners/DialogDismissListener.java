package app.gifmaker.listeners;

import com.torbevex.birthdaysongmaker.ui.gifmaker.ShareGifActivity;

import e.a.a.e_2;

/**
 * Closes the dialog stored at construction, whichever dialog fires the callback.
 */
public class DialogDismissListener implements  e_2.c_2 {
    public final e_2 dialog;

    @Override
    public void a(e_2 dialogBuilder) {
        dialog.dismiss();
    }

    public DialogDismissListener(ShareGifActivity activity, e_2 dialog) {
        this.dialog = dialog;
    }
}
