/*
 * Shows a collage screen with a swipeable pager of fragment sections, a dots indicator, a back
 * control that leads to HomeActivity, and one native banner ad. onCreate builds the views and then
 * picks an ad network from the shared AppConstants settings. "2" uses Google, "3" alternates
 * networks through a static flag, and "1", an empty value, null or any other value uses Facebook.
 * Each loader's failure callback starts the other loader, and adFallbackDone limits this to one
 * switch per screen. A Facebook ad is rendered into facebookAdContainer and a Google ad into
 * googleAdContainer.
 */
package com.torbevex.birthdaysongmaker.ui.collage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.adapter.SectionsPagerAdapter;
import app.config.AppConstants;
import app.util.ImageLoadHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class CollageDataShowActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both loaders' failure callbacks read this flag. Once it is set, later failures load nothing,
     * so a Facebook error followed by a Google error ends with no ad instead of an endless
     * back-and-forth.
     */
    private boolean adFallbackDone;

    public ImageView imgBack;
    public TextView appNameText;
    public ViewPager viewPager;
    public SectionsPagerAdapter pagerAdapter;
    public DotsIndicator dotsIndicator;

    //Below variables for ads implementation
    public LinearLayout googleAdContainer;
    public ViewGroup facebookAdContainer;
    public static final String TAG = CollageDataShowActivity.class.getSimpleName();

    //For FB native banner
    public NativeBannerAd nativeBannerAd;
    /**
     * This fixed template size is passed to NativeBannerAdView.render when the Facebook banner
     * arrives.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * These are ARGB colour ints. loadFacebookBanner writes them just before each request, and its
     * onAdLoaded callback reads them back to style the rendered banner.
     */
    public int backgroundColor;
    public int titleColor;
    public int buttonTextColor;
    public int descriptionColor;
    public int buttonColor;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This only asks the runtime to collect garbage after the activity is torn down; the
        // runtime may ignore the request.
        System.gc();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_collage_data_show);

        imgBack = findViewById(R.id.img_back);
        appNameText = findViewById(R.id.txt_app_name);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        dotsIndicator = (DotsIndicator)findViewById(R.id.dots_indicator);
        appNameText.setText("Collage" + "(" + 85 + ")");

        // The adapter gets the support fragment manager, so the pager's pages are fragments.
        // setViewPager comes after setAdapter, so the indicator is bound to a pager that already
        // has its pages.
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        dotsIndicator.setViewPager(viewPager);

        imgBack.setOnClickListener(this);

        //Ads code start from here
        if(AppConstants.innerNative==null||AppConstants.innerNative.equals(""))
            AppConstants.innerNative="1";
        facebookAdContainer = (ViewGroup) findViewById(R.id.adView_fads);
        googleAdContainer = (LinearLayout) findViewById(R.id.adView_gads);
        // With no network, no ad is requested at all. innerNative was defaulted to "1" just above
        // when it was null or empty, so the switch always has a non-empty value to match.
        if (AppConstants.isNetworkAvailable(this)) {
            switch (AppConstants.innerNative) {
                case "1":
                // Any value other than "2" or "3" ends up here, together with "1".
                default: {
                    loadFacebookBanner();
                    break;
                }
                // fbInterstitialNetwork flips on every visit. If it reads "fb", it becomes
                // "Google" and Facebook loads; otherwise it becomes "fb" and control drops into
                // case "2". Starting from "fb", two visits in a row show Facebook and then Google.
                // The field is static, so every screen that toggles it shares one rotation.
                case "3":{
                    if(AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookBanner();
                        break;
                    }
                    else{
                        AppConstants.fbInterstitialNetwork = "fb";

                    }
                }
                // falls through: the Google banner is shown this time

                case "2":
                {
                    loadGoogleNativeBanner();
                    break;
                }

            }
        }

    }

    //Loads FB native banner
    public final void loadFacebookBanner() {
        try {
            // The colours are reset on every call, including a call from the Google fallback, so
            // the render step always sees the same styling.
            backgroundColor = Color.WHITE;
            titleColor = 0xFF4E5665;
            buttonTextColor = Color.WHITE;
            descriptionColor =0xFF90949C;
            buttonColor = 0xFF4080FF;

            // Uses the placement in fbNativeBanner when it is set and non-empty. Otherwise it uses
            // fbBannerPlacement4.
            if((AppConstants.fbNativeBanner !=null) && (!AppConstants.fbNativeBanner .equals("")))
                nativeBannerAd = new NativeBannerAd(getApplicationContext(),AppConstants.fbNativeBanner);
            else
                nativeBannerAd = new NativeBannerAd(getApplicationContext(),AppConstants.fbBannerPlacement4);
            // The listener is attached through the load config. Its callbacks arrive later, after
            // loadFacebookBanner has already returned.
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new com.facebook.ads.NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d(TAG, "onMediaDownloaded");
            // Native ad finished downloading all assets
        }

        @Override
        public void onError(Ad ad, AdError error) {
            Log.d(TAG, "onError");
            // If Facebook fails, Google is tried. If Google fails, it calls loadFacebookBanner
            // again. Only the first failure on this screen switches networks.
            if (!adFallbackDone) {
                adFallbackDone = true;
                loadGoogleNativeBanner();
            }
            // Native ad failed to load
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Comparing ad with the current nativeBannerAd ignores callbacks from an earlier
            // request whose object was replaced when loadFacebookBanner ran again.
            if (nativeBannerAd != null && nativeBannerAd == ad && nativeBannerAd.isAdLoaded()) {
                // Add the Ad view into the ad container.
                NativeAdViewAttributes attributes =
                        ImageLoadHelper.createNativeAdAttributes(facebookAdContainer).setBackgroundColor(backgroundColor).setTitleTextColor(titleColor)
                                .setDescriptionTextColor(descriptionColor).setButtonBorderColor(buttonColor)
                                .setButtonTextColor(buttonTextColor).setButtonColor(buttonColor);
                View adView = NativeBannerAdView.render(CollageDataShowActivity.this, nativeBannerAd, bannerType, attributes);
                // Index 0 places the banner before any children already in the container. Setting
                // the background to 0 then makes the container itself transparent behind it.
                facebookAdContainer.addView(adView, 0);
                facebookAdContainer.setBackgroundColor(0);
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            Log.d(TAG, "onAdClicked");
            // Native ad clicked
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Log.d(TAG, "onLoggingImpression");
            // Native ad impression
        }
    }).build());
    } catch (Exception e) {
        // An exception while building or starting the request is only printed. The fallback lives
        // in onError alone, so in that case the screen simply stays without an ad.
        e.printStackTrace();
    }
}

    //Loads google native banner
    public final void loadGoogleNativeBanner() {
        AdLoader.Builder builder;
        // Uses the googleNativeBanner unit when it is set and non-empty. Otherwise it uses bannerAdUnit6.
        if(AppConstants.googleNativeBanner!=null && !AppConstants.googleNativeBanner.equals(""))
            builder = new AdLoader.Builder(this, AppConstants.googleNativeBanner);
        else
            builder = new AdLoader.Builder(this, AppConstants.bannerAdUnit6);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd googleNativeAd) {
               // The layout is inflated with no parent because it is added to googleAdContainer
               // explicitly below.
               final UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                populateUnifiedNativeAdView(googleNativeAd, adView);
                // Clearing the container first keeps at most one Google ad in it if this callback
                // fires more than once.
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
               if (!adFallbackDone) {
                   adFallbackDone = true;
                   loadFacebookBanner();
               }
            }
        });
        AdLoader adLoader = builder.build();
        // ImageLoadHelper issues the request with the built loader. Both listeners have to be set
        // on the builder before build().
        ImageLoadHelper.loadAdRequest(adLoader);
    }

    //Method to populateUnifiedNativeAdView
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The asset views are registered on adView before setNativeAd, so the SDK knows which
        // child shows which asset.
        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            // A missing body or call to action is hidden with INVISIBLE, which keeps its space in
            // the layout. A missing icon uses GONE further down, which frees its space.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This call sits outside the try, so the ad is still bound to the view even if filling one
        // of the assets threw.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        // Back always opens a new HomeActivity and finishes this one, rather than returning to
        // whatever screen came before.
        Intent i = new Intent(this,HomeActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // onCreate registers only the back image with this listener.
        if (id== R.id.img_back){
            onBackPressed();
        }
    }
}
