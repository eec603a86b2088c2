/*
 * Runs five seconds after SplashAdLoader and, on the UI thread, either shows the splash ad held by
 * SplashActivity, calls openTestAd, or goes straight to the start screen. It branches on the same
 * AppConstants type strings the loader used, so it checks the field that loader filled.
 */
package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.SplashActivity;

import app.config.AppConstants;

public class SplashShowAdRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashShowAdRunnable(SplashActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppConstants.splashInterstitialType.equals("1")) {
                    if (AppConstants.fbInterstitialSplashType.equals("1")) {
                        SplashActivity.openTestAd(activity, "");
                    } else if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {
                        activity.interstitialAd.show();
                    } else {
                        SplashActivity.openStartActivity(activity);
                    }
                } else if (AppConstants.googleInterstitialSplashType.equals("1")) {
                    SplashActivity.openTestAd(activity, "");
                } else if (activity.fullscreenAd == null || !activity.fullscreenAd.isLoaded()) {
                    SplashActivity.openStartActivity(activity);
                } else {
                    activity.fullscreenAd.show();
                }
            }
        });
    }
}
