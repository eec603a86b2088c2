/*
 * Shows an interstitial ad as soon as it loads. When the ad is closed or fails to load, it
 * dismisses the loading dialog and then runs the editor's pending action for adKey. Click, display
 * and impression events are ignored.
 */
package ui.wishimage.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.torbevex.birthdaysongmaker.ui.wishimage.PhotoFrameEditing;

public class InterstitialDismissListener implements InterstitialAdListener {
    public final PhotoFrameEditing editing;
    public final String adKey;

    public InterstitialDismissListener(PhotoFrameEditing editing, String adKey) {
        this.editing = editing;
        this.adKey = adKey;
    }

    public void onAdLoaded(Ad ad) {
        // Shows the editor's interstitialAd field, so that field must hold the ad this listener is
        // attached to.
        editing.interstitialAd.show();
    }

    /**
     * A failed load takes the same path as a dismissed ad, so the action still runs at once.
     */
    public void onError(Ad ad, AdError adError) {
        if (editing.loadingDialog != null) {
            editing.loadingDialog.dismiss();
        }
        editing.handleAction(adKey);
    }

    public void onAdClicked(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
        if (editing.loadingDialog != null) {
            editing.loadingDialog.dismiss();
        }
        editing.handleAction(adKey);
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
