/*
 * Forwards any click on its view to MySongCreationActivity.onBackPressed, so the view runs the
 * same back handling as the activity itself.
 */
package app.ui.listeners;

import android.view.View;

import com.torbevex.birthdaysongmaker.ui.MySongCreationActivity;

public class MySongCreationBackListener implements View.OnClickListener {
  public final MySongCreationActivity activity;

  public MySongCreationBackListener(MySongCreationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackPressed();
  }
}
