/*
 * Listener for the interstitialAd that SplashAdLoader loads. An ad error or the user dismissing
 * the shown ad both leave the splash through openStartActivity. Load, click, display and
 * impression events are ignored, since SplashShowAdRunnable decides when the ad is shown.
 */
package app.ui.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.torbevex.birthdaysongmaker.ui.SplashActivity;

public class SplashInterstitialListener implements InterstitialAdListener {
    public final SplashActivity activity;

    public SplashInterstitialListener(SplashActivity activity3) {
        this.activity = activity3;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        SplashActivity.openStartActivity(this.activity);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        SplashActivity.openStartActivity(this.activity);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
