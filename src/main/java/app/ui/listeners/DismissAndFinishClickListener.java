/*
 * Handles a tap on a HomeActivity dialog button: it always dismisses the dialog, and it finishes
 * the activity only when the flag given at construction is false.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.torbevex.birthdaysongmaker.ui.HomeActivity;

public class DismissAndFinishClickListener implements View.OnClickListener {

  public final HomeActivity activity;
  public final Dialog dialog;
  /**
   * The finish step runs only when this is false; passing true leaves the activity open after the
   * dialog closes.
   */
  public final boolean finish;

  public DismissAndFinishClickListener(HomeActivity activity, Dialog dialog, boolean finish) {
    this.activity = activity;
    this.dialog = dialog;
    this.finish = finish;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    if (!finish) {
      activity.finish();
    }
  }
}
