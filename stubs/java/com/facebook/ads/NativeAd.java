// Stand-in for Facebook Audience Network (not served by the registries here): README, "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void registerViewForInteraction(View view, MediaView media, MediaView icon, List<View> clickable) {
        // Media, icon and clickable views are ignored here; the real SDK fills and tracks them.
        register(view);
    }

    public void registerViewForInteraction(View view, MediaView media, ImageView icon, List<View> clickable) {
        register(view);
    }
}
