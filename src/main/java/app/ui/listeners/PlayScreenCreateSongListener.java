/*
 * Handles a dialog button on the play screen. It closes the dialog, opens CreateSongActivity and
 * finishes the play screen, so pressing back from the new screen does not return here.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torbevex.birthdaysongmaker.ui.CreateSongActivity;
import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;

public class PlayScreenCreateSongListener implements View.OnClickListener {
  public final PlayScreenActivity activity;
  public final Dialog dialog;

  public PlayScreenCreateSongListener(PlayScreenActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // The dialog is dismissed before finish, so it is not left attached to a window that is being
    // torn down.
    dialog.dismiss();
    activity.startActivity(new Intent(activity.getApplicationContext(), CreateSongActivity.class));
    activity.finish();
  }
}
