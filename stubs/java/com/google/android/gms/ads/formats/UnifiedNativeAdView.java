// Stand-in for Google Mobile Ads (play-services-ads, not served by the registries here): README, "Stand-ins".
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The layout a native ad is shown in: it only remembers which child shows which asset. */
public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, priceView, storeView,
            starRatingView, advertiserView;
    private MediaView mediaView;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only keeps the ad, whereas the real SDK's view also registers the ad with its asset views so
     * that impressions and clicks are recorded.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
        nativeAd = ad;
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public void destroy() {
        nativeAd = null;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView v) {
        mediaView = v;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View v) {
        headlineView = v;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View v) {
        bodyView = v;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View v) {
        callToActionView = v;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View v) {
        iconView = v;
    }

    public View getPriceView() {
        return priceView;
    }

    public void setPriceView(View v) {
        priceView = v;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setStoreView(View v) {
        storeView = v;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStarRatingView(View v) {
        starRatingView = v;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View v) {
        advertiserView = v;
    }
}
