/*
 * Dialog button handler that finishes the held activity and then dismisses the dialog, for any
 * button index.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

public class FinishActivityListener implements DialogInterface.OnClickListener {
    public final TempActivity activity;

    public FinishActivityListener(TempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is finished first; the dialog is still dismissed explicitly afterwards, so
        // both close on one click.
        activity.finish();
        dialog.dismiss();
    }
}
