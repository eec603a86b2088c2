/*
 * Click handler that dismisses the AlertDialog it was built with, whichever view was clicked.
 */
package app.greetingcard.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.torbevex.birthdaysongmaker.ui.greetingcard.CreationShareActivity;

public class CloseDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CloseDialogClickListener(CreationShareActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The stored dialog is closed, not anything derived from the clicked view v.
        dialog.dismiss();
    }
}
