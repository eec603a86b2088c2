/*
 * Shows a Facebook interstitial on the ad screen as soon as it loads, then leaves the screen once
 * it is dismissed. A load error also leaves the screen. In both of those cases the activity's
 * loadingDialog is closed first if it exists. The activity's interstitialAd must be the ad that
 * loads, because onAdLoaded calls show on that field rather than on the ad it is given.
 */
package app.ui.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

public class TestInterstitialAdListener implements InterstitialAdListener {

  public final TestAdActivity activity;

  public TestInterstitialAdListener(TestAdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    // The null check lets this run when no loading dialog was ever created.
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
    }
    activity.onBackPressed();
  }

  @Override
  public void onAdLoaded(Ad ad) {
    // The ad is shown right away, so the activity needs no separate step to display it.
    activity.interstitialAd.show();
  }

  @Override
  public void onAdClicked(Ad ad) {
  }

  @Override
  public void onInterstitialDisplayed(Ad ad) {
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    // Dismissing the ad leaves the screen the same way an error does.
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
    }
    activity.onBackPressed();
  }

  @Override
  public void onLoggingImpression(Ad ad) {
  }
}
