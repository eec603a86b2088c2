/*
 * Facebook native ad listener for ShareActivity. It logs lifecycle events under ShareActivity.TAG
 * and shows the Facebook banner when the loaded ad is the activity's current nativeBannerAd.
 * Unlike ShareLoggingAdListener, it neither logs errors nor requests a fallback ad.
 */
package app.ui.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;

public class ShareQuietAdListener implements NativeAdListener {
  public final ShareActivity activity;

  public ShareQuietAdListener(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoggingImpression(Ad ad) {
    Log.d(ShareActivity.TAG, "onLoggingImpression");
  }

  @Override
  public void onMediaDownloaded(Ad ad) {
    Log.d(ShareActivity.TAG, "onMediaDownloaded");
  }

  @Override
  public void onAdLoaded(Ad ad) {
    // Only the ad object currently held in nativeBannerAd can trigger the banner; callbacks for
    // other ads are ignored.
    if (activity.nativeBannerAd != null && activity.nativeBannerAd == ad) {
      ShareActivity.showFacebookBanner(activity);
    }
  }

  @Override
  public void onError(Ad ad, AdError adError) {
  }

  @Override
  public void onAdClicked(Ad ad) {
    Log.d(ShareActivity.TAG, "onAdClicked");
  }
}
