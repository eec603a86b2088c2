/*
 * Listener for the fullscreenAd that SplashAdLoader loads. Closing the ad and failing to load it
 * both move on through openStartActivity, while load and open events do nothing and leave display
 * to SplashShowAdRunnable.
 */
package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.SplashActivity;

import com.google.android.gms.ads.AdListener;

public class SplashAdCallback extends AdListener {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onAdClosed() {
        SplashActivity.openStartActivity(this.activity);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        SplashActivity.openStartActivity(this.activity);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
