/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else; the id
 * argument is never examined.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

public class DismissOnlyListener implements DialogInterface.OnClickListener {
    public DismissOnlyListener(TempActivity tempActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
