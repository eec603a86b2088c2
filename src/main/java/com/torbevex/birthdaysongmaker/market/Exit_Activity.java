/*
 * Shows an exit confirmation screen. On creation it loads one native ad and one banner-style ad
 * from Facebook or Google, as chosen by AppConstants.frontNative, and offers five rating stars,
 * where four or five open the store listing. Confirming starts an interstitial or a test-ad
 * screen, chosen by AppConstants.exitInterstitialType, and once that finishes openExitActivity
 * replaces the task with ExitActivity. The native and banner loaders each switch to the other
 * network once after a failure, using nativeAdFallbackDone and bannerAdFallbackDone so the two
 * failure handlers cannot keep calling each other. Settings live in static AppConstants fields,
 * which several paths fill with defaults when they are null or empty.
 */
package com.torbevex.birthdaysongmaker.market;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.ExitActivity;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

import app.config.AppConstants;
import app.ui.ExitAdCallback;
import app.ui.ExitInterstitialListener;
import app.util.ImageLoadHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

// Exit screen: asks the user to confirm leaving, offers a star rating and shows native and banner ads.
public class Exit_Activity extends AppCompatActivity {
    /**
     * Set by whichever native loader fails first. Once it is true, neither loadFacebookNative nor
     * loadGoogleNative starts the other network again, so each activity instance makes at most two
     * native requests.
     */
    private boolean nativeAdFallbackDone;
    /**
     * The same one-shot guard for the banner pair, loadFacebookBanner and loadGoogleBanner, which
     * call each other from their failure handlers.
     */
    private boolean bannerAdFallbackDone;

    /**
     * Found in onCreate. The Google loaders empty their container before adding a view.
     */
    public LinearLayout googleNativeAdContainer;
    public LinearLayout googleBannerContainer;
    /**
     * Progress dialog shown while an exit interstitial or test ad is prepared. In this class only
     * a dismissed Facebook interstitial and onDestroy close it.
     */
    public Dialog loadingDialog;
    public NativeAdLayout fbNativeAdContainer;
    public ViewGroup fbBannerContainer;
    public LinearLayout fbNativeAdView;
    /**
     * The current ad objects are kept in fields so each listener can compare the ad it receives
     * with the latest request and ignore stale callbacks.
     */
    public NativeBannerAd fbBannerAd;
    public NativeAd fbNativeAd;
    public com.google.android.gms.ads.InterstitialAd googleInterstitialAd;
    public InterstitialAd fbInterstitialAd;
    /**
     * Template height passed to NativeBannerAdView.render when the Facebook banner arrives.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    public static final String TAG = Exit_Activity.class.getSimpleName();
    /**
     * Colors for the rendered Facebook banner. loadFacebookBanner sets them before requesting, and
     * its onAdLoaded reads them later.
     */
    public int backgroundColor, titleTextColor, descriptionTextColor, buttonColor, buttonTextColor;
    /**
     * Records what started the exit flow: "yes" from the confirm button, or the argument passed to
     * openTestAd.
     */
    public String exitSource = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(1);
        setContentView(R.layout.activity_exit_e);
        // Full width but content height, so the prompt is sized by its layout instead of filling
        // the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back cannot hide it while an ad loads; code has to dismiss it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.ad_load_dialog);

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static settings may be null or empty, so defaults are set before the switch
                // reads them: Facebook interstitial, with both test switches off.
                if (AppConstants.exitInterstitialType == null || AppConstants.exitInterstitialType.equals(""))
                    AppConstants.exitInterstitialType = "1";
                if (AppConstants.fbInterstitialExitType == null || AppConstants.fbInterstitialExitType.equals(""))
                    AppConstants.fbInterstitialExitType = "0";
                if (AppConstants.googleInterstitialExitType == null || AppConstants.googleInterstitialExitType.equals(""))
                    AppConstants.googleInterstitialExitType = "0";
                exitSource = "yes";
                // Offline, no interstitial is attempted; onBackPressed just finishes this screen
                // and ExitActivity is never opened.
                if (AppConstants.isNetworkAvailable(Exit_Activity.this)) {
                    // "1" and any unknown value behave the same: Facebook interstitial, or the
                    // test screen when fbInterstitialExitType is "1". "2" uses the Google path, or the test
                    // screen when googleInterstitialExitType is "1". Each network has its own test switch.
                    switch (AppConstants.exitInterstitialType) {
                        case "1":
                            // Shown before the request is made so the wait is covered; the
                            // Facebook path closes it only when the interstitial is dismissed.
                            if (loadingDialog != null) loadingDialog.show();
                            if (AppConstants.fbInterstitialExitType.equals("1")) {
                                openTestAd("yes");
                            } else
                                loadFacebookInterstitial("yes");
                            break;
                        case "2":
                            if (loadingDialog != null) loadingDialog.show();
                            if (AppConstants.googleInterstitialExitType.equals("1")) {
                                openTestAd("yes");
                            } else
                                loadGoogleInterstitial();
                            break;
                        case "3":
                            // Alternates networks across confirmations. When fbBannerNetwork is
                            // "fb" it is flipped to "google" and Facebook serves this
                            // interstitial; otherwise it is flipped back to "fb" and Google serves
                            // it. Because the field is static, two confirmations in separate
                            // visits go Facebook first, then Google.
                            if (AppConstants.fbBannerNetwork.equals("fb")) {
                                if (loadingDialog != null) loadingDialog.show();
                                AppConstants.fbBannerNetwork = "google";
                                if (AppConstants.fbInterstitialExitType.equals("1")) {
                                    openTestAd("yes");
                                } else
                                    loadFacebookInterstitialDirect();
                            } else {
                                if (loadingDialog != null) loadingDialog.show();
                                AppConstants.fbBannerNetwork = "fb";
                                if (AppConstants.googleInterstitialExitType.equals("1")) {
                                    openTestAd("yes");
                                } else
                                    loadGoogleInterstitial();
                            }
                            break;
                        default:
                            if (loadingDialog != null) loadingDialog.show();
                            if (AppConstants.fbInterstitialExitType.equals("1")) {
                                openTestAd("yes");
                            } else
                                loadFacebookInterstitial("yes");
                            break;
                    }
                } else onBackPressed();

            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes this activity; no ad is requested.
                finish();
            }
        });

        // frontNative falls back to "1", which loads a Facebook native ad and a Google banner.
        if (AppConstants.exitInterstitialType == null || AppConstants.exitInterstitialType.equals(""))
            AppConstants.exitInterstitialType = "1";
        if (AppConstants.frontNative == null || AppConstants.frontNative.equals(""))
            AppConstants.frontNative = "1";
        RelativeLayout rl_native = findViewById(R.id.layout_top);
        fbNativeAdContainer = findViewById(R.id.native_fad_container);
        googleNativeAdContainer = findViewById(R.id.native_gad_container);
        // Banner containers
        fbBannerContainer = findViewById(R.id.adView_fads);
        googleBannerContainer = findViewById(R.id.adView_gads);
        // Ads are requested only when online; offline both containers stay empty.
        if (AppConstants.isNetworkAvailable(this)) {
            try {
                // For example, "2" asks Google for the native ad and Facebook for the banner.
                // Either slot can still switch to the other network once if its first request
                // fails.
                switch (AppConstants.frontNative) {
                    case "3":
                        loadFacebookNative();
                        loadFacebookBanner();
                        break;
                    case "2":
                        loadGoogleNative();
                        loadFacebookBanner();
                        break;
                    case "4":
                        loadGoogleNative();
                        loadGoogleBanner();
                        break;
                    case "1":
                    default:
                        loadFacebookNative();
                        loadGoogleBanner();
                        break;
                }

            } catch (Exception e) {
                // Any exception while starting the loaders is printed and swallowed, so the star
                // listeners below are still wired.
                e.printStackTrace();
            }
        }

        ImageView star1 = findViewById(R.id.star_1);
        ImageView star2 = findViewById(R.id.star_2);
        ImageView star3 = findViewById(R.id.star_3);
        ImageView star4 = findViewById(R.id.star_4);
        ImageView star5 = findViewById(R.id.star_5);
        // Each star fills itself and every star before it and outlines the rest, so tapping star 3
        // shows three filled stars and two outlined ones. Only stars 4 and 5 also call rateApp.
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star1);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.stra_border, star2);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.stra_border, star3);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.stra_border, star4);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.stra_border, star5);
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star1);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star2);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.stra_border, star3);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.stra_border, star4);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.stra_border, star5);
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star1);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star2);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star3);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.stra_border, star4);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.stra_border, star5);
            }
        });
        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star1);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star2);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star3);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star4);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.stra_border, star5);
                rateApp(Exit_Activity.this);

            }
        });
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star1);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star2);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star3);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star4);
                ImageLoadHelper.setExitImage(Exit_Activity.this, R.drawable.star, star5);
                rateApp(Exit_Activity.this);

            }
        });

    }

    /**
     * Starts TestAdActivity with request code 1000 and extras that name the trigger and mark this
     * as the exit flow rather than the splash; onActivityResult then moves on to ExitActivity.
     * Offline, the test screen is skipped and ExitActivity opens directly. The same defaults as
     * the yes handler are filled first, so the static values are set whichever path arrives here.
     */
    public final void openTestAd(String s) {
        if (AppConstants.exitInterstitialType == null || AppConstants.exitInterstitialType.equals(""))
            AppConstants.exitInterstitialType = "1";
        if (AppConstants.fbInterstitialExitType == null || AppConstants.fbInterstitialExitType.equals(""))
            AppConstants.fbInterstitialExitType = "0";
        if (AppConstants.googleInterstitialExitType == null || AppConstants.googleInterstitialExitType.equals(""))
            AppConstants.googleInterstitialExitType = "0";
        exitSource = s;
        if (AppConstants.isNetworkAvailable(Exit_Activity.this)) {
            Intent intent = new Intent(Exit_Activity.this, TestAdActivity.class);
            intent.putExtra("where", s);
            intent.putExtra("issplash", false);
            intent.putExtra("isexit", true);
            // 1000 must match the request code checked in onActivityResult, or the result is
            // ignored.
            startActivityForResult(intent, 1000);
        } else {
            openExitActivity();
        }
    }


    /**
     * Builds a new Google interstitial on each call and requests it. This method neither shows the
     * ad nor dismisses loadingDialog; ExitAdCallback, which is given this activity, is the only
     * listener attached.
     */
    public void loadGoogleInterstitial() {
        googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Exit_Activity.this);
        // A non-empty googleInterstitialExit overrides interstitialAdUnit3 as the unit id.
        if (AppConstants.googleInterstitialExit == null || AppConstants.googleInterstitialExit.equals("")) {
            googleInterstitialAd.setAdUnitId(AppConstants.interstitialAdUnit3);
        } else
            googleInterstitialAd.setAdUnitId(AppConstants.googleInterstitialExit);
        googleInterstitialAd.loadAd(new AdRequest.Builder().build());
        googleInterstitialAd.setAdListener(new ExitAdCallback(Exit_Activity.this));
    }

    /**
     * Requests a Facebook native banner and, when it arrives, renders it with the
     * NativeBannerAdView template at bannerType height into fbBannerContainer. On the first error
     * across both banner loaders, it hands over to loadGoogleBanner.
     */
    public final void loadFacebookBanner() {
        // Stored in fields because the listener's onAdLoaded applies them later. The hex values
        // are fully opaque ARGB colors.
        backgroundColor = Color.WHITE;
        titleTextColor = 0xff4e5665;
        buttonTextColor = Color.WHITE;
        descriptionTextColor = 0xff90949c;
        buttonColor = 0xff4080ff;
        // A non-empty fbNativeBannerExitScreenFirst is used as the placement id instead of fbBannerPlacement5.
        if (AppConstants.fbNativeBannerExitScreenFirst == null || AppConstants.fbNativeBannerExitScreenFirst.equals(""))
            fbBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement5);
        else
            fbBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBannerExitScreenFirst);
        // load a config and an listener, then request an ad
        fbBannerAd.loadAd(fbBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.d(TAG, "onMediaDownloaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.d(TAG, "onError");
                // A Facebook banner failure asks Google for a banner. The Google banner's failure
                // handler calls loadFacebookBanner; only the first failure switches networks.
                if (!bannerAdFallbackDone) {
                    bannerAdFallbackDone = true;
                    loadGoogleBanner();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (fbBannerAd == null || fbBannerAd != ad) {
                    return;
                }
                // Also returns early if the SDK reports the ad as not ready, so render never
                // receives an unloaded ad.
                if (!fbBannerAd.isAdLoaded()) {
                    return;
                }
                // Add the Ad view into the ad container.
                NativeAdViewAttributes unitya = ImageLoadHelper.createNativeAdAttributes(fbBannerContainer)
                        .setBackgroundColor(backgroundColor)
                        .setTitleTextColor(titleTextColor)
                        .setDescriptionTextColor(descriptionTextColor)
                        .setButtonBorderColor(buttonColor)
                        .setButtonTextColor(buttonTextColor)
                        .setButtonColor(buttonColor);
                // Render the Native Banner Ad View
                View nativeBanner = NativeBannerAdView.render(Exit_Activity.this, fbBannerAd, bannerType, unitya);
                // Inserted at index 0, ahead of any existing children. The container's background
                // is cleared so the banner's own white background is what shows.
                fbBannerContainer.addView(nativeBanner, 0);
                fbBannerContainer.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "onLoggingImpression");
            }
        }).build());
    }


    /**
     * Requests a Facebook native ad. Once it loads, R.layout.native_ad is inflated into
     * fbNativeAdContainer, its text views are filled from the ad's metadata and it is registered
     * for clicks. The first native failure on either network switches to loadGoogleNative.
     */
    public void loadFacebookNative() {
        // A non-empty fbNativeExitScreenFirst overrides fbBannerPlacement2 as the placement id.
        if (AppConstants.fbNativeExitScreenFirst == null || AppConstants.fbNativeExitScreenFirst.equals(""))
            fbNativeAd = new NativeAd(this, AppConstants.fbBannerPlacement2);
        else
            fbNativeAd = new NativeAd(this, AppConstants.fbNativeExitScreenFirst);
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                if (!nativeAdFallbackDone) {
                    nativeAdFallbackDone = true;
                    loadGoogleNative();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }
                // Unregister last ad
                fbNativeAd.unregisterView();
                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(Exit_Activity.this);
                fbNativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad, fbNativeAdContainer, false);
                fbNativeAdContainer.addView(fbNativeAdView);
                // Add the AdOptionsView
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(Exit_Activity.this, fbNativeAd, fbNativeAdContainer);
                // Clearing first keeps a single AdOptionsView in the choices container across
                // loads.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                // Create native UI using the ad metadata.
                MediaView nativeAdIcon = fbNativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = fbNativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = fbNativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = fbNativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = fbNativeAdView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = fbNativeAdView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = fbNativeAdView.findViewById(R.id.native_ad_call_to_action);
                // Set the Text.
                nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
                nativeAdBody.setText(fbNativeAd.getAdBodyText());
                nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when the ad has no call to action.
                nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
                sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());
                // Create a list of clickable views
                ArrayList<View> clickableViews = new ArrayList<>();
                // The media and icon views go to registerViewForInteraction as display views, not
                // through this click list.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Register the Title and CTA button to listen for clicks.
                fbNativeAd.registerViewForInteraction(
                        fbNativeAdView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        }).build());
    }

    /**
     * Loads a Facebook interstitial and shows it as soon as it loads. Dismissing it closes
     * loadingDialog and opens ExitActivity. A load error hands over to loadGoogleInterstitial
     * while loadingDialog is still showing.
     */
    public void loadFacebookInterstitial(final String whereAD) {
        // A non-empty fbInterstitialExit overrides fbInterstitialPlacement3 as the placement id.
        if (AppConstants.fbInterstitialExit == null || AppConstants.fbInterstitialExit.equals(""))
            fbInterstitialAd = new InterstitialAd(this, AppConstants.fbInterstitialPlacement3);
        else
            fbInterstitialAd = new InterstitialAd(this, AppConstants.fbInterstitialExit);
        // load the ad
        fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("onError: ", "ooo");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                // Closing the interstitial is the only event on this path that moves on to
                // ExitActivity.
                openExitActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("onError: ", "fffff");
                // There is no guard flag here: each Facebook error starts one Google request,
                // whose outcome goes to ExitAdCallback.
                loadGoogleInterstitial();
            }

            // The ad is shown the moment it loads, while loadingDialog is still up underneath it.
            @Override
            public void onAdLoaded(Ad ad) {
                // Ad is ready for display
                fbInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked callback
                Log.e("onError: ", "ggg");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("onError: ", "hhh");
            }
        }).build());
    }

    public void loadFacebookInterstitialDirect() {
        // Picks the placement the same way as loadFacebookInterstitial: fbInterstitialExit when it
        // is non-empty, otherwise fbInterstitialPlacement3.
        if (AppConstants.fbInterstitialExit == null || AppConstants.fbInterstitialExit.equals(""))
            fbInterstitialAd = new InterstitialAd(
                    this, AppConstants.fbInterstitialPlacement3);
        else fbInterstitialAd = new InterstitialAd(this, AppConstants.fbInterstitialExit);
        // load the ad
        // Unlike loadFacebookInterstitial, this one has no inline fallback or dismissal handling;
        // ExitInterstitialListener receives every callback.
        fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(new ExitInterstitialListener(this)).build());
    }

    /***********************Load google Native ad********************/
    public final void loadGoogleNative() {
        // When googleNativeLargeExitScreenFirst is empty, the loader is built with bannerAdUnit2
        // as its unit id.
        AdLoader.Builder builder;
        // A non-empty googleNativeLargeExitScreenFirst overrides defaultNativeAdUnit as the unit id.
        if (AppConstants.googleNativeLargeExitScreenFirst == null || AppConstants.googleNativeLargeExitScreenFirst.equals(""))
            builder = new AdLoader.Builder(this, AppConstants.bannerAdUnit2);
        else
            builder = new AdLoader.Builder(this, AppConstants.googleNativeLargeExitScreenFirst);
        // On success the ad is drawn into a newly inflated google_native layout. The container is
        // emptied before the view is added, so only the latest ad is shown.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView);
                googleNativeAdContainer.removeAllViews();
                googleNativeAdContainer.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // With frontNative "4", a Google failure sets the flag and tries Facebook. A later
                // Facebook failure sees the flag set and does not come back here.
                if (!nativeAdFallbackDone) {
                    nativeAdFallbackDone = true;
                    loadFacebookNative();
                }
            }
        });
        AdLoader adLoader = builder.build();
        ImageLoadHelper.loadAdRequest(adLoader);
    }

    /**
     * Registers the asset views through ImageLoadHelper and fills them from the ad. A missing icon
     * is GONE, while a missing price or store is INVISIBLE so they keep their space. setNativeAd
     * runs last, after every asset has been set.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ImageLoadHelper.bindNativeAdViews(adView, (com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline,
                R.id.ad_body, R.id.ad_call_to_action);
        ((TextView) ImageLoadHelper.bindAdViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store)).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Hands the ad's media content to the registered media view, which renders the image or
        // video.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ImageLoadHelper.setAdIcon((ImageView) adView.getIconView(), nativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) ImageLoadHelper.showPriceView(adView, View.VISIBLE)).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) ImageLoadHelper.setStoreVisibility(adView, View.VISIBLE)).setText(nativeAd.getStore());
        }
        adView.setNativeAd(nativeAd);
    }


    /*******************************   Google Banner **************************************/
    @SuppressLint("MissingPermission")
    public final void loadGoogleBanner() {
        AdLoader.Builder builder;
        // A non-empty googleNativeExitScreenFirst overrides bannerAdUnit4 as the unit id.
        if (AppConstants.googleNativeExitScreenFirst == null || AppConstants.googleNativeExitScreenFirst.equals(""))
            builder = new AdLoader.Builder(this, AppConstants.bannerAdUnit4);
        else
            builder = new AdLoader.Builder(this, AppConstants.googleNativeExitScreenFirst);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native_banner, null);
                populateUnifiedNativeAdView1(unifiedNativeAd, adView);
                googleBannerContainer.removeAllViews();
                googleBannerContainer.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // With frontNative "2", a failed Facebook banner sets the flag and calls this
                // method. If this request also fails, the flag is already set, so no further
                // request is made.
                if (!bannerAdFallbackDone) {
                    bannerAdFallbackDone = true;
                    loadFacebookBanner();
                }
            }
        });
        AdLoader adLoader = builder.build();
        ImageLoadHelper.loadAdRequest(adLoader);

    }

    /**
     * Registers the four asset views directly from their layout ids, then fills them. A missing
     * body or call to action is hidden with INVISIBLE, and a missing icon with GONE.
     */
    private void populateUnifiedNativeAdView1(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));
        // Any exception while filling is printed and swallowed, so setNativeAd below still runs
        // with whatever was already set.
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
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
        adView.setNativeAd(nativeAd);

    }

    /*******************************rating function **************************************/
    public static void rateApp(Exit_Activity rate_act) {
        // Offline, only a short toast appears and no intent is sent.
        if (AppConstants.isNetworkAvailable(rate_act)) {
            // Opens this package's listing in the store app. If no app handles that scheme, the
            // ActivityNotFoundException is caught and the same listing opens as a web page.
            Uri uri = Uri.parse("market://details?id=" + rate_act.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store activity out of the back stack once the user leaves it.
            // MULTIPLE_TASK together with NEW_DOCUMENT opens it as a separate task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                rate_act.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                rate_act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + rate_act.getPackageName())));
            }
        } else
            Toast.makeText(rate_act.getApplicationContext(), "No Internet Conection Available",
                    Toast.LENGTH_SHORT).show();

    }

    public void openExitActivity() {
        // Reached when a test ad returns, when a Facebook interstitial closes, and when openTestAd
        // runs offline.
        Intent intent = new Intent(Exit_Activity.this, ExitActivity.class);
        // NEW_TASK with CLEAR_TASK replaces every activity in the task with ExitActivity, which is
        // also kept out of recents; finish then ends this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the prompt. The yes button also uses this as its offline path, so
        // ExitActivity is not started there.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the test-ad request is handled, and only when the result carries an intent. A
        // result without data leaves this screen open with loadingDialog still showing.
        if (requestCode == 1000) {
            if (data != null) {
                String where = data.getStringExtra("where");
                openExitActivity();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still visible keeps its window from outliving the activity,
        // which Android reports as a leaked window.
        if (loadingDialog != null)
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
    }
}
