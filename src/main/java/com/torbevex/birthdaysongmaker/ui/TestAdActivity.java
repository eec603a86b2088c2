/*
 * Shows one full-screen ad from the Facebook or Google network, either as an interstitial or as a
 * native ad drawn into this activity's own container, then returns RESULT_OK with the caller's
 * "where" extra. onCreate picks a path from the "issplash" and "isexit" intent extras and from
 * static settings in AppConstants, whose type flags choose native ("1") or interstitial. The load
 * methods create the ad objects and hand this activity to listener classes that react to load,
 * error and dismissal. onBackPressed sets the result and finishes, and onDestroy closes the
 * loading dialog, so listeners must tolerate a null dialog.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.torbevex.birthdaysongmaker.R;

import app.config.AppConstants;
import app.ui.listeners.FbNativeAdListener;
import app.ui.listeners.NativeInterstitialFailListener;
import app.ui.listeners.TestAdDismissListener;
import app.ui.listeners.TestInterstitialAdListener;
import app.ui.listeners.UnifiedAdLoadedListener;
import app.util.ImageLoadHelper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

/**
 * Started for a result; the caller gets RESULT_OK and a "where" extra from onBackPressed whichever
 * ad path ran.
 */
public class TestAdActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * These fields are public and set by the load methods; the listener objects receive this
     * activity, so they can reach the ad objects, containers and dialog through it.
     */
    public NativeAd nativeAd;
    public FrameLayout adContainer;
    public LinearLayout admobNativeContainer;
    public Dialog loadingDialog;
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Starts as a single space and is only replaced in the exit and normal branches, so a splash
     * launch returns " "; a launch without a "where" extra returns null.
     */
    public String whereExtra = " ";
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ad);
        Intent i = getIntent();
        String where = i.getStringExtra("where");
        boolean issplash = i.getBooleanExtra("issplash", false);
        boolean isexit = i.getBooleanExtra("isexit", false);
        // The dialog cannot be cancelled by the user, so it closes only when a load method, a
        // listener or onDestroy dismisses it.
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.ad_load_dialog);
        // Filled before any branch so that later equals calls on interstitialPriority never see
        // null; the normal branch repeats the check.
        if (AppConstants.interstitialPriority == null || AppConstants.interstitialPriority.equals("")) {
            AppConstants.interstitialPriority = "1";
        }
        adContainer = findViewById(R.id.ad_container);
        // The splash path shows no dialog and does no network check, and only native ads load
        // here; if the matching flag is not "1", nothing loads and the activity waits for back.
        if (issplash) {
            if (AppConstants.splashInterstitialType.equals("1")) {
                if (AppConstants.fbInterstitialSplashType.equals("1")) {
                    loadFacebookNativeAd();
                }
            } else if (AppConstants.splashInterstitialType.equals("2")) {
                if (AppConstants.googleInterstitialSplashType.equals("1")) {
                    loadAdmobNativeAd();
                }
            }
        } else if (isexit) {
            whereExtra = where;
            // With no network the activity finishes at once through onBackPressed, still returning
            // RESULT_OK with whereExtra.
            if (AppConstants.isNetworkAvailable(TestAdActivity.this)) {
                switch (AppConstants.exitInterstitialType) {
                    case "1":
                    // Sharing a body with "1" means any unknown exit type value is treated as the
                    // Facebook path.
                    default:
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        // If this flag is not "1", the dialog is closed and no load starts. The
                        // activity then stays open until the user presses back, which still
                        // finishes it.
                        if (AppConstants.fbInterstitialExitType.equals("1")) {
                            loadFacebookNativeAd();
                        } else if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        break;
                    case "2":
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        if (AppConstants.googleInterstitialExitType.equals("1")) {
                            loadAdmobNativeAd();
                        }
                        break;
                    case "3":
                        // Mode 3 alternates between the Facebook and Google networks
                        if (AppConstants.fbBannerNetwork.equals("fb")) {
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                            // The stored network is flipped before loading, so launches alternate:
                            // with "fb" this launch uses Facebook and stores "google", and any
                            // value other than "fb" takes the Google branch and stores "fb".
                            AppConstants.fbBannerNetwork = "google";
                            if (AppConstants.fbInterstitialExitType.equals("1")) {
                                loadFacebookNativeAd();
                            }
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                            AppConstants.fbBannerNetwork = "fb";
                            if (AppConstants.googleInterstitialExitType.equals("1")) {
                                loadAdmobNativeAd();
                            }
                        }
                        break;
                }
            } else {
                onBackPressed();
            }
        } else {
            // Missing settings are filled with defaults here, so the equals calls below cannot hit
            // null; "0" means interstitial, because only "1" selects a native ad.
            if (AppConstants.interstitialPriority == null || AppConstants.interstitialPriority.equals("")) {
                AppConstants.interstitialPriority = "1";
            }
            if (AppConstants.fbInterstitialType == null || AppConstants.fbInterstitialType.equals("")) {
                AppConstants.fbInterstitialType = "0";
            }
            if (AppConstants.googleInterstitialType == null || AppConstants.googleInterstitialType.equals("")) {
                AppConstants.googleInterstitialType = "0";
            }
            whereExtra = where;
            if (AppConstants.isNetworkAvailable(TestAdActivity.this)) {
                switch (AppConstants.interstitialPriority) {
                    case "1":
                    // Any unknown priority value falls through to the Facebook path, the same as
                    // "1".
                    default:
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        if (AppConstants.fbInterstitialType.equals("1")) {
                            loadFacebookNativeAd();
                        } else {
                            // Only this path uses the inline listener with a Google fallback on
                            // error; mode 3 below uses TestInterstitialAdListener instead.
                            loadFacebookInterstitialWithListener(where);
                        }
                        break;
                    case "2":
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        if (AppConstants.googleInterstitialType.equals("1")) {
                            loadAdmobNativeAd();
                        } else {
                            loadAdmobInterstitial();
                        }
                        break;
                    case "3":
                        // Mode 3 alternates between the Facebook and Google networks
                        if (AppConstants.fbBannerNetwork.equals("fb")) {
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                            // Same alternation as the exit path: the stored network is switched
                            // before this launch's ad loads.
                            AppConstants.fbBannerNetwork = "google";
                            if (AppConstants.fbInterstitialType.equals("1")) {
                                loadFacebookNativeAd();
                            } else {
                                loadFacebookInterstitial();
                            }
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                            AppConstants.fbBannerNetwork = "fb";
                            if (AppConstants.googleInterstitialType.equals("1")) {
                                loadAdmobNativeAd();
                            } else {
                                loadAdmobInterstitial();
                            }
                        }
                        break;
                }
            } else {
                onBackPressed();
            }

        }


    }

    /**
     * A non-empty googleInterstitial overrides the default unit id. The dismiss listener owns the
     * result handling once the ad is done.
     */
    public void loadAdmobInterstitial() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        if (AppConstants.googleInterstitial != null && !AppConstants.googleInterstitial.equals("")) {
            admobInterstitial.setAdUnitId(AppConstants.googleInterstitial);
        } else {
            admobInterstitial.setAdUnitId(AppConstants.interstitialAdUnit2);
        }
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        // The listener is attached only after loadAd is called.
        admobInterstitial.setAdListener(new TestAdDismissListener(TestAdActivity.this));
    }

    /**
     * The loading dialog shown by onCreate stays visible while this loads; it closes on dismissal,
     * and an error hands off to loadAdmobInterstitial, so a Facebook failure still tries Google
     * before the activity gives up.
     */
    public void loadFacebookInterstitialWithListener(String where) {
        // A non-empty fbInterstitial overrides the default placement, the same rule as in
        // loadFacebookInterstitial.
        if (AppConstants.fbInterstitial != null && !AppConstants.fbInterstitial.equals("")) {
            interstitialAd = new InterstitialAd(TestAdActivity.this, AppConstants.fbInterstitial);
        } else {
            interstitialAd = new InterstitialAd(TestAdActivity.this, AppConstants.fbInterstitialPlacement2);
        }
        // The listener is attached through the load config that is passed to loadAd().
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e("onError: ", "ooo");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Closing the ad finishes the activity with its result, as if the user had
                        // pressed back.
                        onBackPressed();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("onError: ", "fffff");
                        // Fallback to the Google network; the dialog stays open and
                        // TestAdDismissListener takes over from here.
                        loadAdmobInterstitial();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The ad is shown as soon as it has loaded, with no further trigger.
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.e("onError: ", "ggg");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.e("onError: ", "hhh");
                    }
                }).build());
    }

    /**
     * Placement choice matches loadFacebookInterstitialWithListener, but everything after loading
     * is left to TestInterstitialAdListener.
     */
    public void loadFacebookInterstitial() {
        if (AppConstants.fbInterstitial != null && !AppConstants.fbInterstitial.equals("")) {
            interstitialAd = new InterstitialAd(TestAdActivity.this, AppConstants.fbInterstitial);
        } else {
            interstitialAd = new InterstitialAd(TestAdActivity.this, AppConstants.fbInterstitialPlacement2);
        }
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(new TestInterstitialAdListener(TestAdActivity.this)).build());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so finishing relies on finish() below after the result is set;
        // listeners also call this method to end the activity.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("where", whereExtra);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing avoids leaving its window attached to a
        // destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Set to null so that callbacks arriving after destruction skip it through their null
        // checks.
        loadingDialog = null;
    }

    /**
     * The native ad renders inside this activity, so the loading dialog is closed right away
     * instead of waiting for the load.
     */
    public final void loadFacebookNativeAd() {
        adContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps a second call from stacking another inflated container.
        adContainer.removeAllViews();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Inflated with attachToRoot false and then added by hand, so the view is in adContainer
        // before its children are looked up.
        RelativeLayout appAdView = (RelativeLayout) LayoutInflater.from(TestAdActivity.this).inflate(R.layout.ad_container, adContainer, false);
        adContainer.addView(appAdView);
        // Stored in a field, where FbNativeAdListener, which receives this activity, can reach it.
        nativeAdLayout = (NativeAdLayout) appAdView.findViewById(R.id.native_fad_container);
        // A non-empty fbNative overrides the default Facebook placement.
        if (AppConstants.fbNative != null && !AppConstants.fbNative.equals("")) {
            nativeAd = new NativeAd(TestAdActivity.this, AppConstants.fbNative);
        } else {
            nativeAd = new NativeAd(TestAdActivity.this, AppConstants.fbBannerPlacement1);
        }
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(new FbNativeAdListener(TestAdActivity.this)).build());
    }

    /**
     * Inflates the same container as loadFacebookNativeAd but keeps the Google native slot; the
     * Facebook slot is also stored in nativeAdLayout.
     */
    public final void loadAdmobNativeAd() {
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        RelativeLayout appAdView1 = (RelativeLayout) LayoutInflater.from(TestAdActivity.this).inflate(R.layout.ad_container, adContainer, false);
        admobNativeContainer = appAdView1.findViewById(R.id.native_gad_container);
        nativeAdLayout = (NativeAdLayout) appAdView1.findViewById(R.id.native_fad_container);
        adContainer.addView(appAdView1);

        AdLoader.Builder builder;
        // A non-empty googleNative overrides the default unit bannerAdUnit1.
        if (AppConstants.googleNative != null && !AppConstants.googleNative.equals("")) {
            builder = new AdLoader.Builder(TestAdActivity.this, AppConstants.googleNative);
        } else {
            builder = new AdLoader.Builder(TestAdActivity.this, AppConstants.bannerAdUnit1);
        }
        // Loaded unified native ads go to UnifiedAdLoadedListener, which gets this activity and
        // can reach admobNativeContainer.
        builder.forUnifiedNativeAd(new UnifiedAdLoadedListener(TestAdActivity.this));
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // false means video native ads start with their sound on.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
        nativeOptionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(nativeOptionsBuilder.build());
        // Load failures are reported to NativeInterstitialFailListener rather than handled in this
        // class.
        builder.withAdListener(new NativeInterstitialFailListener(TestAdActivity.this));
        AdLoader adLoader = builder.build();
        // The request is not sent here; the built loader is handed to
        // ImageLoadHelper.loadAdRequest.
        ImageLoadHelper.loadAdRequest(adLoader);
    }

}
