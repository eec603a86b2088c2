/*
 * Shows the interstitial once it loads and runs the editor's action for adKey after the ad is
 * dismissed, as InterstitialDismissListener does. On a load error, however, it hands back to the
 * editor's loadAdThenAction instead of acting directly. It also logs the other ad events.
 */
package ui.wishimage.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.torbevex.birthdaysongmaker.ui.wishimage.PhotoFrameEditing;

public class InterstitialShowListener implements InterstitialAdListener {
    public final PhotoFrameEditing editing;
    public final String adKey;

    public InterstitialShowListener(PhotoFrameEditing editing, String adKey) {
        this.editing = editing;
        this.adKey = adKey;
    }

    public void onAdLoaded(Ad ad) {
        editing.interstitialAd.show();

    }

    /**
     * This path neither closes the loading dialog nor runs the action; control returns to
     * loadAdThenAction with the same key.
     */
    public void onError(Ad ad, AdError adError) {
        Log.e("onError: ", "fffff");

        editing.loadAdThenAction(adKey);
    }

    public void onAdClicked(Ad ad) {
        Log.e("onError: ", "ggg");

    }

    /**
     * Only the dismissal path closes the loading dialog and runs the action.
     */
    public void onInterstitialDismissed(Ad ad) {
        if (editing.loadingDialog != null) {
            editing.loadingDialog.dismiss();
        }
        editing.handleAction(adKey);
    }

    public void onInterstitialDisplayed(Ad ad) {
        Log.e("onError: ", "ooo");

    }

    public void onLoggingImpression(Ad ad) {
        Log.e("onError: ", "hhh");

    }
}
