// Stand-in for Google Mobile Ads (play-services-ads, not served by the registries here): README, "Stand-ins".
package com.google.android.gms.ads;

/** The media of a stand-in ad: none, so a media view shows its own background. */
public class MediaContent {
    public boolean hasVideoContent() {
        return false;
    }
}
