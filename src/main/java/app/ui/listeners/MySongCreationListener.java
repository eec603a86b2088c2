/*
 * Registers MySongCreationActivity as a WriteSettingsDialog listener while declaring no callback
 * methods of its own.
 */
package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.MySongCreationActivity;

public class MySongCreationListener implements WriteSettingsDialog.WriteSettingsDialogListener {
  public final MySongCreationActivity activity;

  public MySongCreationListener(MySongCreationActivity activity) {
    this.activity = activity;
  }

}
