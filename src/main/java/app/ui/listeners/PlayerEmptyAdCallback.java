/*
 * Ad video lifecycle callback for PlayerActivity whose onVideoEnd does nothing; it keeps no
 * reference to the activity passed in.
 */
package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.PlayerActivity;

import com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks;

public class PlayerEmptyAdCallback extends VideoLifecycleCallbacks {

  public PlayerEmptyAdCallback(PlayerActivity activity) {
  }

  @Override
  public void onVideoEnd() {

  }
}
