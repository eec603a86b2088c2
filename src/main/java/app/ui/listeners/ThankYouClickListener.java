/*
 * Handles the positive button of a HomeActivity dialog using the activity's internetChecked flag.
 * The first tap sets the flag and shows a thank-you toast. Any later tap, while the flag stays
 * true, opens the app store through HomeActivity.openAppStore. The dialog is dismissed either way.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.torbevex.birthdaysongmaker.ui.HomeActivity;

public class ThankYouClickListener implements View.OnClickListener {

  public final Dialog dialog;
  public final HomeActivity activity;

  public ThankYouClickListener(HomeActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // Because the flag is kept on the activity, it lasts across dialogs built from that activity.
    if (activity.internetChecked) {
      HomeActivity.openAppStore(activity);
    } else {
      activity.internetChecked = true;
      Toast.makeText(
          activity.getApplicationContext(),
          "Thank You!",
          Toast.LENGTH_SHORT).show();
    }
    // Dismissal comes after the branch, so it happens on both paths.
    dialog.dismiss();
  }
}
