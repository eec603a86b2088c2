/*
 * Video lifecycle callback for AdMob native ads that does nothing when a video ends;
 * UnifiedAdLoadedListener attaches it only to ads that have video content.
 */
package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

public class EmptyNativeAdCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {

  public EmptyNativeAdCallback(TestAdActivity activity) {
    super();
  }

  @Override
  public void onVideoEnd() {
  }
}
