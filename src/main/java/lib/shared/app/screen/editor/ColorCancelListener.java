package lib.shared.app.screen.editor;

import android.content.DialogInterface;

import com.torbevex.birthdaysongmaker.ui.treeframe.EditorActivity;

/** Closes the colour dialog and leaves the colour as it was. */
public class ColorCancelListener implements DialogInterface.OnClickListener {
    public final EditorActivity activity;

    public ColorCancelListener(EditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the dialog is closed. Nothing on the editor changes, so a colour picked in the dialog
     * is dropped.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
