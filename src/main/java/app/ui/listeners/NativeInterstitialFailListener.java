/*
 * AdMob listener for the ad screen that logs a load failure and runs the activity's back action;
 * every other ad event keeps the library's default behaviour.
 */
package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

public class NativeInterstitialFailListener extends com.google.android.gms.ads.AdListener {

  public final TestAdActivity activity;

  public NativeInterstitialFailListener(TestAdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError fbError) {
    System.out.println("GOOGLE NATIVE INTERSTITIAL FAIL");
    activity.onBackPressed();
  }
}
