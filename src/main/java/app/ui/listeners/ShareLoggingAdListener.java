/*
 * Facebook native ad listener for ShareActivity. It logs lifecycle events under ShareActivity.TAG
 * and shows the Facebook banner only when the loaded ad is the activity's current nativeBannerAd.
 * On an error it falls back to loading a Google native ad.
 */
package app.ui.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;

public class ShareLoggingAdListener implements NativeAdListener {
  public final ShareActivity activity;

  public ShareLoggingAdListener(ShareActivity activity) {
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
    // The identity check ignores load callbacks for any ad object other than the one currently
    // held in nativeBannerAd.
    if (activity.nativeBannerAd != null && activity.nativeBannerAd == ad) {
      ShareActivity.showFacebookBanner(activity);
    }
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    Log.d(ShareActivity.TAG, "onError");
    // Each Facebook error leads to a Google native ad request, so the share screen tries a second
    // source.
    activity.loadGoogleNativeAd();
  }

  @Override
  public void onAdClicked(Ad ad) {
    Log.d(ShareActivity.TAG, "onAdClicked");
  }
}
