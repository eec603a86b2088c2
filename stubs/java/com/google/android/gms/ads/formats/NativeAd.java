// Stand-in for Google Mobile Ads (play-services-ads, not served by the registries here): README, "Stand-ins".
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {
    /** An ad's image; the stand-in's ads have none. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
