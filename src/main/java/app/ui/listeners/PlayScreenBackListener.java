/*
 * Forwards any click on its view to PlayScreenActivity.onBackPressed, so the view runs the same
 * back handling as the activity itself.
 */
package app.ui.listeners;

import android.view.View;

import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;

public class PlayScreenBackListener implements View.OnClickListener {
  public final PlayScreenActivity activity;

  public PlayScreenBackListener(PlayScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackPressed();
  }
}
