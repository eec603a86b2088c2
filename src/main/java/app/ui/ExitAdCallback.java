/*
 * Handles an AdMob interstitial shown on exit. The ad is shown as soon as it loads. Whether it
 * closes or fails to load, the activity's loading dialog is dismissed if present and
 * openExitActivity runs, so the exit flow continues either way.
 */
package app.ui;

import android.util.Log;

import com.torbevex.birthdaysongmaker.market.Exit_Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class ExitAdCallback extends AdListener {

    public final Exit_Activity activity;


    public ExitAdCallback(Exit_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        String str = activity.exitSource;
        activity.openExitActivity();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("onError: ", "fffffggg");
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        String str = activity.exitSource;
        activity.openExitActivity();
    }

    @Override
    public void onAdLoaded() {
        // Needs googleInterstitialAd to be set on the activity before this load callback fires.
        activity.googleInterstitialAd.show();
    }
}
