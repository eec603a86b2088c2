// Stand-in for Facebook Audience Network (not served by the registries here): README, "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Empty here; the real view shows the AdChoices icon.
 */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
