/*
 * Handles a tap on the ad screen's close control by hiding the activity's ad container and then
 * running the activity's back action.
 */
package app.ui.listeners;

import android.view.View;

import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

public class CloseAdClickListener implements View.OnClickListener {

  public final TestAdActivity activity;

  public CloseAdClickListener(TestAdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.adContainer.setVisibility(View.GONE);
    activity.onBackPressed();
  }
}
