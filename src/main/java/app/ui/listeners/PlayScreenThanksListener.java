/*
 * Handles a dialog button on the play screen. If rateRequested is already true it calls rateApp.
 * Otherwise it sets the flag and shows a "Thank You!" toast, so the next such click rates. The
 * dialog is dismissed in both cases.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;

public class PlayScreenThanksListener implements View.OnClickListener {
  public final PlayScreenActivity activity;
  public final Dialog dialog;

  public PlayScreenThanksListener(PlayScreenActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    if (activity.rateRequested) {
      PlayScreenActivity.rateApp(activity);
    } else {
      activity.rateRequested = true;
      // The application context lets the toast outlive this dialog.
      Toast.makeText(activity.getApplicationContext(), "Thank You!", Toast.LENGTH_SHORT).show();
    }
    dialog.dismiss();
  }
}
