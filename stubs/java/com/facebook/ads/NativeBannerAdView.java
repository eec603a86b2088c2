// Stand-in for Facebook Audience Network (not served by the registries here): README, "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Renders a banner ad as a row: the advertiser, the body and a call-to-action button. */
public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50(50), HEIGHT_100(100), HEIGHT_120(120);

        private final int height;

        Type(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * This stub stacks only the advertiser, body and button in a column; the real render also
     * shows the ad's icon and ad-choices badge.
     */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setBackgroundColor(attributes.backgroundColor);
        row.setMinimumHeight((int) (type.getHeight() * context.getResources().getDisplayMetrics().density));
        TextView title = new TextView(context);
        title.setText(ad.getAdvertiserName());
        title.setTextColor(attributes.titleTextColor);
        TextView body = new TextView(context);
        body.setText(ad.getAdBodyText());
        body.setTextColor(attributes.descriptionTextColor);
        Button action = new Button(context);
        action.setText(ad.getAdCallToAction());
        action.setTextColor(attributes.buttonTextColor);
        action.setBackgroundColor(attributes.buttonColor);
        row.addView(title);
        row.addView(body);
        row.addView(action);
        ad.register(row);
        return row;
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        return render(context, ad, type, new NativeAdViewAttributes());
    }
}
