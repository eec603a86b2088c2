/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whatever button index
 * arrives in which.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(TempActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
