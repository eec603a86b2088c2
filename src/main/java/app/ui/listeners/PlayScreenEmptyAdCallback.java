/*
 * Ad video lifecycle callback for the play screen whose onVideoEnd does nothing; it keeps no
 * reference to the activity passed in.
 */
package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;

import com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks;

public class PlayScreenEmptyAdCallback extends VideoLifecycleCallbacks {

  public PlayScreenEmptyAdCallback(PlayScreenActivity activity) {
  }

  @Override
  public void onVideoEnd() {

  }
}
