/*
 * Shows the start screen. On create it makes sure an app folder exists on external storage. It
 * then loads one native ad and one banner-style ad, taking each from Facebook Audience Network or
 * Google Mobile Ads as chosen by AppConstants.frontNative, and requests an app list with Volley
 * for a grid with four columns. Tapping the start image asks for storage read and write
 * permissions, then opens TestAdActivity for a result, and a result tagged "start" opens
 * HomeActivity. Each ad slot gets a one-time cross-network fallback, guarded by a shared boolean
 * per slot.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.market.Exit_Activity;
import com.torbevex.birthdaysongmaker.utils.AppController;

import app.util.ImageLoadHelper;
import app.adapter.AppListAdapter;
import app.config.AppConstants;
import app.ui.listeners.StartAppListListener;
import app.ui.listeners.StartEmptyErrorListener;
import app.model.QuadText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Guards the native slot's fallback for both networks. Whichever native loader fails first
     * sets it and starts the other network's native loader, and any later failure sees it set and
     * stops. Example: with frontNative "2", a Google native failure loads Facebook native, and if
     * that also fails nothing more is tried.
     */
    private boolean nativeAdFallbackDone;
    /**
     * Same one-shot guard for the banner slot, set by loadFbBannerAd's onError or
     * loadGoogleBannerAd's onAdFailedToLoad. It is never reset, so an activity instance gets at
     * most one cross-network banner retry.
     */
    private boolean bannerAdFallbackDone;
    public ImageView startImage;
    public Activity activity;
    public RecyclerView interAdsRecycler;
    public ArrayList<QuadText> itemList = new ArrayList<>();
    public AppListAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    // region for Facebook Ads start
    public NativeAdLayout fbNativeContainer;
    public NativeAd fbNativeAd;
    public LinearLayout fbNativeAdView;
    public ViewGroup fbBannerContainer;
    public NativeBannerAd fbBannerAd;
    /**
     * Size passed to NativeBannerAdView.render when the Facebook banner loads.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * These five colors are assigned at the start of each loadFbBannerAd call and read inside its
     * onAdLoaded callback to build the view attributes.
     */
    public int bannerBackgroundColor;
    public int bannerTitleColor;
    public int bannerDescriptionColor;
    public int bannerButtonColor;
    public int bannerButtonTextColor;
    // endregion

    // region for Google ads start
    public LinearLayout googleNativeContainer;
    public LinearLayout googleBannerContainer;
    // endregion

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window feature and flags are set before setContentView, since a window feature must be
        // requested before content is added.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.setContentView(R.layout.activity_start);
        this.activity = this;
        StringBuilder pathBuilder = new StringBuilder();
        // The external storage path gets a "/" here and the folder name next, giving the folder
        // checked below.
        ImageLoadHelper.appendExternalStoragePath(pathBuilder, "/");
        File folder = new File(pathBuilder.append(AppConstants.appFolderName).toString());
        // exists() short-circuits, so mkdir runs only when the folder is missing. mkdir fails when
        // a parent is also missing, in which case mkdirs creates the whole chain; its result is
        // not checked.
        boolean success = folder.exists() || folder.mkdir();
        if (!success) {
            folder.mkdirs();
        }
        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.layout_top);
        this.startImage = (ImageView) findViewById(R.id.img_start);
        this.startImage.setOnClickListener(this);

        // An unset or empty switch is written back to the shared AppConstants value as "1", so
        // later readers also see "1"; the default branch below loads the same pair anyway.
        if (AppConstants.frontNative == null || AppConstants.frontNative.equals("")) {
            AppConstants.frontNative = "1";
        }

        // find Facebook and google ads container
        this.fbNativeContainer = (NativeAdLayout) findViewById(R.id.native_fad_container);
        this.googleNativeContainer = (LinearLayout) findViewById(R.id.native_gad_container);
        this.fbBannerContainer = (ViewGroup) findViewById(R.id.adView_fads);
        this.googleBannerContainer = (LinearLayout) findViewById(R.id.adView_gads);

        // Ads are only requested when a network is reported available; offline, both slots stay
        // empty and no fallback runs. Each case pairs one native loader with one banner loader:
        // "1" Facebook native and Google banner, "2" Google native and Facebook banner, "3" both
        // Facebook, "4" both Google, and any other value acts like "1".
        if (AppConstants.isNetworkAvailable(this)) {
            switch (AppConstants.frontNative) {
                case "1" -> {
                    // Both calls share one try, so an exception thrown by the first skips the
                    // second.
                    try {
                        loadFbNativeAd();
                        loadGoogleBannerAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                case "2" -> {
                    try {
                        loadGoogleNativeAd();
                        loadFbBannerAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                case "3" -> {
                    try {
                        loadFbNativeAd();
                        loadFbBannerAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                case "4" -> {
                    try {
                        loadGoogleNativeAd();
                        loadGoogleBannerAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                default -> {
                    try {
                        loadFbNativeAd();
                        loadGoogleBannerAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        this.interAdsRecycler = (RecyclerView) findViewById(R.id.recyclerviewinterads);
        // Four columns per row. The app list request below is not gated by the network check
        // above, and its response and error go to listener objects that receive this activity.
        this.layoutManager = new GridLayoutManager(this, 4);
        this.interAdsRecycler.setLayoutManager(this.layoutManager);
        String url = AppConstants.appListUrl;
        try {
            Request request = new StringRequest(Request.Method.GET, url, new StartAppListListener(this),
                    new StartEmptyErrorListener(this));
            // The values 5000, 1 and 1.0f are passed to DefaultRetryPolicy and the result is stored in the
            // request's l field before it is queued, so they apply to this request.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
            // Queued on the request queue held by the AppController singleton; a failure while
            // building or queuing is only logged.
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Both storage permissions must be granted to go on. If either is missing, both are
        // requested under code 101 and onRequestPermissionsResult continues the flow.
        if (view.getId() == R.id.img_start) {
            String url = AppConstants.appListUrl;
            boolean result = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0
                    && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            if (!result) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
            } else {
                openTestAd("start");
            }
        }
    }

    /**
     * Starts TestAdActivity for a result with request code 1000, the code onActivityResult
     * matches. onActivityResult reads "where" from the returned data to pick the next screen. The
     * splash and exit flags are both false for this screen.
     */
    public final void openTestAd(String where) {
        Intent intent = new Intent(this, TestAdActivity.class);
        intent.putExtra("where", where);
        intent.putExtra("issplash", false);
        intent.putExtra("isexit", false);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. A result without data, or with any tag but "start",
        // leaves this screen open. For "start", HomeActivity opens and this activity finishes, so
        // back from home does not return here.
        if (requestCode == 1000 && data != null) {
            String where = data.getStringExtra("where");
            switch (where) {
                case "start" -> {
                    startActivity(new Intent(activity, HomeActivity.class));
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close this screen; the exit screen is opened on
        // top of it.
        Intent intent = new Intent(this, Exit_Activity.class);
        startActivity(intent);
    }

    // region Facebook ads loaders start
    // load native ads
    public void loadFbNativeAd() {
        // Uses the fbNative placement when it is set and non-empty, else fbBannerPlacement1.
        fbNativeAd = (AppConstants.fbNative != null && !AppConstants.fbNative.equals("")) ?
                new NativeAd(this, AppConstants.fbNative) :
                new NativeAd(this, AppConstants.fbBannerPlacement1);
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ignores callbacks for an ad that is no longer the one held in fbNativeAd, such
                // as one replaced by a later call to this method.
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }

                // Unregister last ad
                fbNativeAd.unregisterView();

                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(StartActivity.this);
                // Inflate the Ad view.
                fbNativeAdView =
                        (LinearLayout) inflater.inflate(R.layout.native_ad, fbNativeContainer, false);
                // The view is inflated without attaching and added here, and each load appends one
                // more view to the container. The ad_choices_container lookup below searches the
                // activity window rather than fbNativeAdView, and it runs after this add, so a
                // container inside the new view can be found.
                fbNativeContainer.addView(fbNativeAdView);


                // Create the AdOptionsView
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The options view is built against the layout container. Old children of the
                // choices container are removed first, so only one options view shows.
                AdOptionsView adOptionsView = new AdOptionsView(StartActivity.this, fbNativeAd, fbNativeContainer);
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
                // INVISIBLE keeps the button's space in the layout when the ad has no call to
                // action.
                nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
                sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

                // Clickable areas of the ad.
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button are registered as clickable; the
                // media and icon views are passed separately.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                fbNativeAd.registerViewForInteraction(fbNativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // The first native failure on either network switches this slot to Google; see
                // nativeAdFallbackDone.
                if (!nativeAdFallbackDone) {
                    nativeAdFallbackDone = true;
                    loadGoogleNativeAd();
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        }).build());
    }
    // load banner ads
    public final void loadFbBannerAd() {
        // Colors are set before the load starts because onAdLoaded reads these fields, not local
        // copies.
        bannerBackgroundColor = -1;
        bannerTitleColor = -11643291;
        bannerButtonTextColor = -1;
        bannerDescriptionColor = -7301988;
        bannerButtonColor = -12549889;
        // Placement falls back to fbBannerPlacement4 when fbNativeBanner is null or empty. The ad
        // is built with the application context, while rendering below uses this activity.
        fbBannerAd = (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("")) ?
                new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner) :
                new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
        fbBannerAd.loadAd(fbBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Also requires isAdLoaded, so a stale or unready ad is not rendered.
                if (fbBannerAd == null || fbBannerAd != ad || !fbBannerAd.isAdLoaded()) {
                    return;
                }
                NativeAdViewAttributes attributes = ImageLoadHelper.createNativeAdAttributes(fbBannerContainer)
                        .setBackgroundColor(bannerBackgroundColor)
                        .setTitleTextColor(bannerTitleColor)
                        .setDescriptionTextColor(bannerDescriptionColor)
                        .setButtonBorderColor(bannerButtonColor)
                        .setButtonTextColor(bannerButtonTextColor)
                        .setButtonColor(bannerButtonColor);
                // render builds a templated view from the ad, the size and the colors. The view is
                // inserted at index 0, ahead of any children the container already has, and the
                // container background is cleared once an ad shows.
                View adView = NativeBannerAdView.render(StartActivity.this, fbBannerAd, bannerType,
                        attributes);
                fbBannerContainer.addView(adView, 0);
                fbBannerContainer.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.d("TAG","onError");
                // One-shot switch to the Google banner; see bannerAdFallbackDone.
                if (!bannerAdFallbackDone) {
                    bannerAdFallbackDone = true;
                    loadGoogleBannerAd();
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.d("TAG","onAdClicked");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d("TAG","onLoggingImpression");
            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                Log.d("TAG","onMediaDownloaded");
            }
        }).build());
    }

    // endregion

    // region Google ads loader start
    // load native ads
    public final void loadGoogleNativeAd() {
        // Ad unit is googleNative when it is set and non-empty, else bannerAdUnit1.
        AdLoader.Builder builder = (AppConstants.googleNative != null && !AppConstants.googleNative.equals("")) ?
                new AdLoader.Builder(StartActivity.this, AppConstants.googleNative) :
                new AdLoader.Builder(StartActivity.this, AppConstants.bannerAdUnit1);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Inflated with no parent; it is added to googleNativeContainer only after its
                // assets are bound.
                UnifiedNativeAdView myView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native, null);

                myView.setMediaView((com.google.android.gms.ads.formats.MediaView) myView.findViewById(R.id.ad_media));
                // Set other ad assets.
                myView.setHeadlineView(myView.findViewById(R.id.ad_headline));
                myView.setBodyView(myView.findViewById(R.id.ad_body));
                myView.setCallToActionView(myView.findViewById(R.id.ad_call_to_action));

                // Set the secondary views.
                myView.setIconView(myView.findViewById(R.id.ad_app_icon));
                myView.setPriceView(myView.findViewById(R.id.ad_price));
                myView.setStoreView(myView.findViewById(R.id.ad_store));
                ((TextView) myView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

                ((TextView) myView.getBodyView()).setText(unifiedNativeAd.getBody());
                ((Button) myView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                myView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

                // A missing icon collapses its view with GONE, while a missing price or store
                // below uses INVISIBLE and keeps its space.
                if (unifiedNativeAd.getIcon() == null) {
                    myView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) myView.getIconView()).setImageDrawable(
                            unifiedNativeAd.getIcon().getDrawable());
                    myView.getIconView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getPrice() == null) {
                    myView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    myView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) myView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }

                if (unifiedNativeAd.getStore() == null) {
                    myView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    myView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) myView.getStoreView()).setText(unifiedNativeAd.getStore());
                }
                // This method tells the Google Mobile Ads SDK that you have finished populating
                // your native ad view with this native ad.

                myView.setNativeAd(unifiedNativeAd);

                // Clearing first means a repeated load replaces any earlier view instead of
                // stacking another one.
                googleNativeContainer.removeAllViews();
                googleNativeContainer.addView(myView);
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                // A Google native failure falls back to Facebook only if no native fallback has
                // happened yet, so the two loaders cannot call each other in a loop.
                if (!nativeAdFallbackDone) {
                    nativeAdFallbackDone = true;
                    loadFbNativeAd();
                }
            }
        };
        builder.withAdListener(adListener);

        // Listeners are attached before build, since the built loader is what is handed to
        // ImageLoadHelper.loadAdRequest.
        AdLoader adLoader = builder.build();

        ImageLoadHelper.loadAdRequest(adLoader);

    }
    // load banner ads
    public final void loadGoogleBannerAd() {
        // Ad unit is googleNativeBanner when it is set and non-empty, else bannerAdUnit6. The
        // banner slot also shows a native ad, rendered with a smaller layout.
        AdLoader.Builder builder = (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals("")) ?
                new AdLoader.Builder(StartActivity.this, AppConstants.googleNativeBanner) :
                new AdLoader.Builder(StartActivity.this, AppConstants.bannerAdUnit6);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                UnifiedNativeAdView myView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native_banner, null);
                myView.setHeadlineView(myView.findViewById(R.id.tvHeader));
                myView.setBodyView(myView.findViewById(R.id.tvDescription));
                myView.setCallToActionView(myView.findViewById(R.id.btnAction));
                myView.setIconView(myView.findViewById(R.id.ivLogo));
                // Asset binding sits in a try, so a failure in one field still lets setNativeAd
                // run and the view be added, with later fields left as inflated.
                try {
                    ((TextView) myView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

                    // A missing body or call to action is hidden with INVISIBLE, keeping the row's
                    // layout; a missing icon uses GONE.
                    if (unifiedNativeAd.getBody() == null) {
                        myView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        myView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) myView.getBodyView()).setText(unifiedNativeAd.getBody());
                    }

                    if (unifiedNativeAd.getCallToAction() == null) {
                        myView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        myView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) myView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                    }

                    if (unifiedNativeAd.getIcon() == null) {
                        myView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) myView.getIconView()).setImageDrawable(
                                unifiedNativeAd.getIcon().getDrawable());
                        myView.getIconView().setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This method tells the Google Mobile Ads SDK that you have finished populating
                // your native ad view with this native ad.
                myView.setNativeAd(unifiedNativeAd);
                googleBannerContainer.removeAllViews();
                googleBannerContainer.addView(myView);

            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                // One-shot switch to the Facebook banner; once either banner loader has failed,
                // further failures are ignored.
                if (!bannerAdFallbackDone) {
                    bannerAdFallbackDone = true;
                    loadFbBannerAd();
                }
            }
        };
        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();

        ImageLoadHelper.loadAdRequest(adLoader);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a hint to the runtime to collect garbage after the activity is torn down; the call
        // may do nothing.
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the code sent from onClick, and both results must be granted. An array shorter
        // than two throws inside the try and is swallowed, so nothing opens.
        if (requestCode == 101) {
            try {
                boolean result = (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED);
                if (!result) {
                    // From API 23, when both permissions report no rationale to show, as after the
                    // user picks not to be asked again, the method returns with no toast and no
                    // next step. Otherwise a denial shows the toast and still falls through to
                    // openTestAd below, the same as a grant.
                    if (Build.VERSION.SDK_INT >= 23
                            && !shouldShowRequestPermissionRationale(permissions[0])
                            && !shouldShowRequestPermissionRationale(permissions[1])) {
                        return;
                    }
                    Toast.makeText(this, "You must allow App to access read and write files on your device",
                            Toast.LENGTH_SHORT)
                            .show();
                }
                openTestAd("start");
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
