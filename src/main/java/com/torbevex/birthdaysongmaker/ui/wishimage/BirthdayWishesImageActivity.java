/*
 * Shows the wish-image categories in a two-column grid filled from one Volley GET, and fills one
 * native ad slot from the Facebook or Google network. onCreate picks the starting network from
 * AppConstants.innerNative and queues the category request on the shared AppController queue. Each
 * network's listener renders into its own container, either facebookAdContainer or
 * googleAdContainer. Both failure paths share one adFallbackDone flag. openCategory hands
 * categoryId to CategoryWishImagesActivity and closes this screen. Back and the back icon both
 * start HomeActivity and finish rather than popping the task stack.
 */
package com.torbevex.birthdaysongmaker.ui.wishimage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.collage.CollageDataShowActivity;
import com.torbevex.birthdaysongmaker.utils.AppController;

import app.adapter.CategoryAdapter;
import ui.wishimage.listeners.CategoriesResponseListener;
import ui.wishimage.listeners.NoOpErrorListener;
import app.config.AppConstants;
import app.listener.ViewMarker;
import app.model.TripleText;
import app.util.ImageLoadHelper;

import java.util.ArrayList;

/**
 * Screen listing wish-image categories in a two-column grid, with one native ad banner whose
 * network is chosen by AppConstants.innerNative. A failed load on either network falls back to the
 * other, once per screen.
 */
public class BirthdayWishesImageActivity extends AppCompatActivity implements View.OnClickListener, ViewMarker {
    /**
     * Set by whichever network fails first, so a second failure on the other network loads nothing
     * more and leaves the ad slot empty.
     */
    private boolean adFallbackDone;
    public static final String TAG = CollageDataShowActivity.class.getSimpleName();
    public ArrayList<TripleText> wishItems = new ArrayList<>();
    public CategoryAdapter imageAdapter;
    public ImageView backButton;
    public RecyclerView recyclerView;
    /**
     * Sent as the "id" extra by openCategory.
     */
    public String categoryId;
    public RecyclerView.LayoutManager layoutManager;
    public NativeBannerAd facebookBannerAd;
    /**
     * The template height used by NativeBannerAdView.render in the Facebook onAdLoaded callback.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * ARGB colours assigned at the start of loadFacebookAd and read later inside its onAdLoaded
     * callback to style the rendered banner.
     */
    public int bgColor, titleColor, buttonTextColor, descriptionColor, buttonColor;
    public ViewGroup facebookAdContainer;
    public LinearLayout googleAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_birthday_wishes_image);
        RelativeLayout layout_main = (RelativeLayout) findViewById(R.id.layout_bottom);

        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // A null or empty setting becomes "1" before the switch, and any other unrecognised value
        // reaches the default branch, so both cases start with Facebook.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }

        facebookAdContainer = (ViewGroup) findViewById(R.id.adView_fads);
        googleAdContainer = (LinearLayout) findViewById(R.id.adView_gads);

        // Without a connection no ad is requested and no fallback can run, but the category
        // request below is still sent.
        if (AppConstants.isNetworkAvailable(BirthdayWishesImageActivity.this)) {

            switch (AppConstants.innerNative) {

                case "1":
                    loadFacebookAd();
                    break;
                case "2":
                    loadGoogleAd();
                    break;
                // Each pass through this case flips fbInterstitialNetwork, so a stored "fb" loads
                // Facebook and leaves "Google" for the next visit; any other stored value loads
                // Google and leaves "fb".
                case "3":
                    // alternate between the two ad networks on each visit
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookAd();
                    } else {
                        AppConstants.fbInterstitialNetwork = "fb";
                        loadGoogleAd();
                    }
                    break;

                default:
                    loadFacebookAd();
                    break;
            }
        }

        // Two columns per row; the adapter itself is not set here.
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        // If building or queueing the request throws, the trace is printed and the grid stays
        // empty.
        try {
            // The response and error listeners both receive this activity, and the error path has
            // no retry of its own beyond the policy below.
            Request<String> stringRequest = new StringRequest
                    (Request.Method.GET, AppConstants.categoriesUrl,
                            new CategoriesResponseListener(this),
                            new NoOpErrorListener(this));

            // Volley's DefaultRetryPolicy starts at 5000 ms and allows one retry, adding timeout ×
            // multiplier before it, so with 1.0 the second attempt gets 10000 ms.
            stringRequest.setRetryPolicy
                    (new DefaultRetryPolicy(5000,
                            1,
                            1.0f));
            AppController.getInstance().addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a Facebook native banner request; the rendered view appears only when onAdLoaded
     * confirms the callback is for the current, fully loaded ad.
     */
    public final void loadFacebookAd() {
        try {
            bgColor = 0xFFFFFFFF;
            titleColor = 0xFF4E5665;
            buttonTextColor = 0xFFFFFFFF;
            descriptionColor = 0xFF90949C;
            buttonColor = 0xFF4080FF;
            // fbNativeBanner takes precedence when it is non-empty; otherwise fbBannerPlacement4
            // is the placement id.
            String strAdBannerId = AppConstants.fbBannerPlacement4;

            if (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("")) {
                strAdBannerId = AppConstants.fbNativeBanner;
            }

            // Replacing facebookBannerAd here makes callbacks from an earlier banner object stale,
            // which onAdLoaded checks for.
            facebookBannerAd = new NativeBannerAd
                    (getApplicationContext(), strAdBannerId);

            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad arg0) {
                    Log.d(TAG, "onMediaDownloaded");
                }

                @Override
                public void onError(Ad arg0, AdError arg1) {
                    // Only the first failure on this screen triggers the Google load; later
                    // failures only log.
                    Log.d(TAG, "onError");
                    // fall back to the Google native ad
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadGoogleAd();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Drops callbacks for an ad object that is no longer the one held in
                    // facebookBannerAd.
                    if (facebookBannerAd != null && facebookBannerAd != ad) {
                        return;
                    }
                    if (facebookBannerAd == null || !facebookBannerAd.isAdLoaded()) {
                        return;
                    }

                    // The colours set at the top of loadFacebookAd are applied here, so the call
                    // order within loadFacebookAd matters.
                    NativeAdViewAttributes attributes =
                            ImageLoadHelper.createNativeAdAttributes(facebookAdContainer)
                                    .setBackgroundColor(bgColor)
                                    .setTitleTextColor(titleColor)
                                    .setDescriptionTextColor(descriptionColor)
                                    .setButtonBorderColor(buttonColor)
                                    .setButtonTextColor(buttonTextColor)
                                    .setButtonColor(buttonColor);

                    // Rendering uses the activity as context, while the ad object was created with
                    // the application context.
                    View adView = NativeBannerAdView.render(BirthdayWishesImageActivity.this, facebookBannerAd, bannerType, attributes);
                    // Index 0 places the banner ahead of any children the container already has.
                    facebookAdContainer.addView(adView, 0);
                    // A colour of 0 is fully transparent, so the container's own background no
                    // longer shows around the banner.
                    facebookAdContainer.setBackgroundColor(0);
                }

                @Override
                public void onAdClicked(Ad arg0) {
                    Log.d(TAG, "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad arg0) {
                    Log.d(TAG, "onLoggingImpression");
                }
            }).build());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one Google unified native ad and swaps it into googleAdContainer when it arrives.
     */
    public final void loadGoogleAd() {

        AdLoader.Builder builder;
        // googleNativeBanner wins when non-empty; otherwise bannerAdUnit6 is the ad unit.
        if (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals("")) {
            builder = new AdLoader.Builder(BirthdayWishesImageActivity.this, AppConstants.googleNativeBanner);
        } else {
            builder = new AdLoader.Builder(BirthdayWishesImageActivity.this, AppConstants.bannerAdUnit6);
        }

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nad) {

                // Inflated with no parent, so the view takes the container's default layout params
                // when added below.
                UnifiedNativeAdView frameLayout = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                populateUnifiedNativeAdView(nad, frameLayout);
                // Clearing first keeps at most one Google ad view in the container.
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(frameLayout);
            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // fall back to the Facebook native banner
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadFacebookAd();
                }
            }
        });

        ImageLoadHelper.loadAdRequest(builder.build());
    }

    /**
     * Binds the template's child views to the ad's assets and registers the ad with the view; the
     * layout must contain the four ids looked up below.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {

        // The asset views must be registered before setNativeAd so the SDK knows which views carry
        // the headline, body, action and icon.
        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));

        try {
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());

            // Body and call-to-action become INVISIBLE and keep their space when absent, while a
            // missing icon is GONE and its space collapses.
            if (ad.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(ad.getBody());
            }

            if (ad.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            }

            if (ad.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after the try block, so the ad is attached even if filling an asset view threw.
        adView.setNativeAd(ad);

    }

    /**
     * Opens the category screen for categoryId and finishes this one; that screen's back button
     * recreates this activity instead of returning to it.
     */
    public final void openCategory() {
        Intent i = new Intent(getApplicationContext(), CategoryWishImagesActivity.class);
        i.putExtra("id", categoryId);
        startActivity(i);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1000 with any non-null data opens the category, regardless of resultCode.
        if (requestCode == 1000 && data != null) {
            data.getStringExtra("where");
            openCategory();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always leads to a fresh HomeActivity, and this screen is finished.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
