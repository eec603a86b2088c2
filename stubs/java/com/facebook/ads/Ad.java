// Stand-in for Facebook Audience Network (not served by the registries here): README, "Stand-ins".
package com.facebook.ads;

/** An ad unit of the stand-in network. */
public interface Ad {
    String getPlacementId();

    void loadAd();

    boolean isAdInvalidated();

    void destroy();
}
