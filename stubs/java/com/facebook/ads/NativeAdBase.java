// Stand-in for Facebook Audience Network (not served by the registries here): README, "Stand-ins".
package com.facebook.ads;

import android.view.View;

/** A loaded native ad carries plain texts naming the stand-in. */
public abstract class NativeAdBase extends StandInAd<NativeAdListener> {
    NativeAdBase(String placementId) {
        super(placementId);
    }

    public String getAdvertiserName() {
        return "Stand-in advertiser";
    }

    public String getAdBodyText() {
        return "A plain ad of the stand-in network";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Does nothing here; the real SDK stops tracking the registered views.
     */
    public void unregisterView() {
    }

    void register(View view) {
        view.setTag(this);
    }
}
