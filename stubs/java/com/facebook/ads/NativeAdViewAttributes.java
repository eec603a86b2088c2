// Stand-in for Facebook Audience Network (not served by the registries here): README, "Stand-ins".
package com.facebook.ads;

/** Colours of a rendered banner. */
public class NativeAdViewAttributes {
    int backgroundColor = 0xFFFFFFFF;
    int titleTextColor = 0xFF000000;
    int descriptionTextColor = 0xFF555555;
    int buttonColor = 0xFF3B5998;
    int buttonTextColor = 0xFFFFFFFF;

    public NativeAdViewAttributes() {
    }

    public NativeAdViewAttributes(android.content.Context context) {
    }

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        descriptionTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonBorderColor(int color) {
        // This stub drops the border colour, unlike the real network, which applies it to the
        // rendered button.
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        buttonTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        buttonColor = color;
        return this;
    }
}
