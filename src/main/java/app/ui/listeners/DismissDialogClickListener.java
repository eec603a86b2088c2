/*
 * Handles a dialog button tap by dismissing the dialog passed in at construction and doing nothing
 * else.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.torbevex.birthdaysongmaker.ui.HomeActivity;

public class DismissDialogClickListener implements View.OnClickListener {

  public final Dialog dialog;

  public DismissDialogClickListener(HomeActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
