/*
 * Google Mobile Ads listener for TestAdActivity. It shows admobInterstitial as soon as it loads.
 * When the ad closes or fails to load, it dismisses loadingDialog if present and leaves the screen
 * through onBackPressed.
 */
package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class TestAdDismissListener extends AdListener {
  public final TestAdActivity testActivity;

  public TestAdDismissListener(TestAdActivity activity) {
    testActivity = activity;
  }

  @Override
  public void onAdClosed() {
    // loadingDialog may be null, so it is dismissed only when present.
    if (testActivity.loadingDialog!=null) {
      testActivity.loadingDialog.dismiss();
    }
    testActivity.onBackPressed();
  }

  @Override
  public void onAdLoaded() {
    // Showing from onAdLoaded displays the interstitial as soon as loading finishes.
    testActivity.admobInterstitial.show();
  }

  @Override
  public void onAdOpened() {

  }

  @Override
  public void onAdFailedToLoad(LoadAdError error) {

    // A failed load takes the same exit as a closed ad, so the screen does not stay open waiting
    // for an ad that will not come.
    if (testActivity.loadingDialog!=null) {
      testActivity.loadingDialog.dismiss();
    }
    testActivity.onBackPressed();
  }
}
