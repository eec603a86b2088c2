// Stand-in for Google Mobile Ads (play-services-ads, not served by the registries here): README, "Stand-ins".
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

/** A plain native ad: texts naming the stand-in, no icon, no price, no video. */
public class UnifiedNativeAd extends NativeAd {
    private final String adUnitId;

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdvertiser() {
        return "Stand-in advertiser";
    }

    public String getBody() {
        return "A plain ad of the stand-in network";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getHeadline() {
        return "Stand-in ad " + adUnitId;
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public VideoController getVideoController() {
        return new VideoController();
    }

    /**
     * Does nothing here; the real ad releases its resources.
     */
    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
