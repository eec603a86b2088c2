/*
 * Runs the same exit flow for an Audience Network interstitial. The ad is shown once it loads, and
 * both an error and the user dismissing the ad dismiss any loading dialog and call
 * openExitActivity. Click, display and impression events do nothing.
 */
package app.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.torbevex.birthdaysongmaker.market.Exit_Activity;

public class ExitInterstitialListener implements InterstitialAdListener {

    public final Exit_Activity  activity;


    public ExitInterstitialListener(Exit_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(Ad ad, AdError adError) {
        // The error path matches the dismiss path, so a failed ad does not stop the exit flow.
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        String str = activity.exitSource;
        activity.openExitActivity();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Needs fbInterstitialAd to be set on the activity before this load callback fires.
        activity.fbInterstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        String str = activity.exitSource;
        activity.openExitActivity();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
