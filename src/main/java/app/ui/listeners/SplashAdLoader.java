/*
 * Runs one second after the splash configuration arrives and starts loading a splash interstitial
 * into a SplashActivity field chosen by splashInterstitialType. In every case it then schedules
 * SplashShowAdRunnable five seconds later, which reads that same field to show the ad or move on.
 */
package app.ui.listeners;

import android.os.Handler;

import com.facebook.ads.InterstitialAd;
import com.torbevex.birthdaysongmaker.ui.SplashActivity;

import app.config.AppConstants;
import com.google.android.gms.ads.AdRequest;

public class SplashAdLoader implements Runnable {
    public final SplashConfigListener listener;

    public SplashAdLoader(SplashConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        SplashActivity activity = listener.activity;
        if (AppConstants.splashInterstitialType.equals("1")) {
            // When fbInterstitialSplashType is "1", no ad is built here, and the show step calls
            // openTestAd instead.
            if (!AppConstants.fbInterstitialSplashType.equals("1")) {
                activity.interstitialAd = new InterstitialAd(activity, AppConstants.fbInterstitialSplash);
                activity.interstitialAd.loadAd(activity.interstitialAd.buildLoadAdConfig()
                        .withAdListener(new SplashInterstitialListener(activity)).build());
            }
        } else if (!AppConstants.googleInterstitialSplashType.equals("1")) {
            activity.fullscreenAd = new com.google.android.gms.ads.InterstitialAd(activity);
            activity.fullscreenAd.setAdUnitId(AppConstants.googleInterstitialSplash);
            AdRequest adRequest = new AdRequest.Builder().build();
            activity.fullscreenAd.loadAd(adRequest);
            // SplashAdCallback opens the start screen if this load fails or the shown ad is
            // closed.
            activity.fullscreenAd.setAdListener(new SplashAdCallback(activity));
        }
        // Show the loaded ad or move on after five seconds
        new Handler().postDelayed(new SplashShowAdRunnable(activity), 5000);
    }
}
