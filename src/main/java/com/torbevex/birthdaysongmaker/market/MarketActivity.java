/*
 * Shows a market screen of apps fetched from the server, plus one native ad from either Facebook
 * or Google. onCreate resets AppConstants.textItems and then requests the app list. onResponse
 * parses the JSON "data" array into QuadText items, appends them all to that shared list, fills a
 * three-column grid from the fifth entry on and starts the auto-scrolling banner pager. Meanwhile
 * AppConstants.innerNative picks which ad network to try first, and the adFallbackDone flag lets a
 * failed load switch to the other network once. populateNativeAdView fills the Google ad layout
 * before the ad is attached.
 */
package com.torbevex.birthdaysongmaker.market;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.RequestType;
import app.config.AppConstants;
import app.model.QuadText;
import app.ui.AppListAdapter;
import app.ui.AppPagerAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;

import app.util.ImageLoadHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketActivity extends AppCompatActivity implements ApiCallback {
    /**
     * Shared by both ad failure listeners: the first failure sets it and starts the other network,
     * so a second failure starts nothing. For example, if Facebook fails, Google loads next; if
     * Google then fails too, no retry follows.
     */
    private boolean adFallbackDone;

    public static final String TAG = MarketActivity.class.getSimpleName();
    public ApiClient apiClient;
    public ArrayList<QuadText> appList = new ArrayList<>();
    public AutoScrollViewPager bannerPager;
    public RecyclerView recyclerView;

    public ViewGroup facebookAdContainer;
    public LinearLayout googleAdContainer;
    public NativeBannerAd facebookBannerAd;
    /**
     * Size type of the rendered Facebook native banner, used in onAdLoaded.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;

    /**
     * Colors applied to the rendered Facebook banner; set in loadFacebookBannerAd before the load
     * starts.
     */
    public int backgroundColor;
    public int titleTextColor;
    public int descriptionTextColor;
    public int buttonTextColor;
    public int buttonBorderColor;

    @Override
    public void onResponse(Object object, RequestType requestType) {
        // Only handles non-null responses whose request type has ordinal 2; anything else is
        // ignored and the list is left as it was.
        if (object != null && requestType.ordinal() == 2) {
            appList.clear();

            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getString throws JSONException when any of the six keys is missing, which
                    // ends the whole parse in the catch below and keeps the items already added.
                    JSONObject object1 = jsonArray.getJSONObject(i);
                    String id = object1.getString("id");
                    String title = object1.getString("app_name");
                    String img = object1.getString("app_img");
                    String logoUrl = object1.getString("img_logo_url");
                    String url = object1.getString("app_link");
                    String desc = object1.getString("app_desc");
                    // The item's id takes app_name, name takes img_logo_url, url takes app_link
                    // and note takes app_desc.
                    QuadText textItem = new QuadText();
                    textItem.id = title;
                    textItem.name = logoUrl;
                    textItem.url = url;
                    textItem.note = desc;
                    // Appends to the shared list that onCreate reset just before the request, so
                    // indices here match those of the JSON array.
                    AppConstants.textItems.add(textItem);
                }
                // The grid skips the first four entries: with ten entries in data, indices 4 to 9
                // give six grid cells; with four or fewer entries the grid stays empty.
                for (int i = 4; i < jsonArray.length(); i++) {
                    appList.add(AppConstants.textItems.get(i));
                }


                // The layout manager and adapter are set only after a successful parse, so the
                // grid shows nothing until then.
                GridLayoutManager layoutManager = new GridLayoutManager(MarketActivity.this,3);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(new AppListAdapter(MarketActivity.this, appList));

                // Scrolls every 2000 ms without cycling, and stops scrolling when touched.
                bannerPager.startAutoScroll();
                bannerPager.setInterval(2000);
                bannerPager.setCycle(false);
                bannerPager.setStopScrollWhenTouch(true);
                bannerPager.setAdapter(new AppPagerAdapter(getSupportFragmentManager()));
                // The dots indicator is bound after the pager's adapter is set, so it reflects the
                // pager's pages.
                DotsIndicator dotsIndicator = (DotsIndicator) findViewById(R.id.dots_indicator);
                dotsIndicator.setViewPager(bannerPager);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        apiClient = new ApiClient(this);
        new Gson();

        bannerPager = (AutoScrollViewPager) findViewById(R.id.viewpager);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // A missing or empty choice defaults to "1", the Facebook banner.
        if (AppConstants.innerNative != null && !AppConstants.innerNative.equals("")) {
        } else {
            AppConstants.innerNative = "1"; //1. FB, 2.G
        }

        facebookAdContainer = (ViewGroup) findViewById(R.id.adView_fads);
        googleAdContainer = (LinearLayout) findViewById(R.id.adView_gads);

        // No ad is requested while offline; the app list request below still runs.
        if (AppConstants.isNetworkAvailable(this)) {

            // Unknown values fall to the default and load Facebook. Value "3" alternates, with
            // fbInterstitialNetwork holding the network for the next time: with "fb" stored, this
            // run loads Facebook and stores "Google", and the next run loads Google and stores
            // "fb".
            switch (AppConstants.innerNative) {
                case "1":
                default:
                    loadFacebookBannerAd();
                    break;
                case "2":
                    loadGoogleNativeAd();
                    break;
                case "3":
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookBannerAd();
                    } else {
                        AppConstants.fbInterstitialNetwork = "fb";
                        loadGoogleNativeAd();
                    }
                    break;
            }

        }

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reset before the request so onResponse appends to a fresh list.
        AppConstants.textItems = new ArrayList<>();
        apiClient.request(AppConstants.appListUrl, this, RequestType.GET_APP);
    }

    public final void loadFacebookBannerAd() {
        // ARGB colors; the 0xFF prefix makes each one fully opaque.
        backgroundColor = Color.WHITE;
        titleTextColor = 0xFF4E5665;
        buttonTextColor = Color.WHITE;
        descriptionTextColor = 0xFF90949C;
        buttonBorderColor = 0xFF4080FF;

        // A non-empty fbNativeBanner overrides the built-in placement id.
        if (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("")) {
            facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
        } else {
            facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
        }

        facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig()
                .withAdListener(new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ignores callbacks for any ad other than the current one, since a later
                        // call to loadFacebookBannerAd replaces the field.
                        if (facebookBannerAd == null || facebookBannerAd != ad) {
                            return;
                        }
                        // Renders only an ad that reports itself loaded.
                        if (facebookBannerAd == null || !facebookBannerAd.isAdLoaded()) {
                            return;
                        }

                        // Inflate Native Banner Ad into Container
                        NativeAdViewAttributes viewAttributes = ImageLoadHelper.createNativeAdAttributes(facebookAdContainer)
                                .setBackgroundColor(backgroundColor)
                                .setTitleTextColor(titleTextColor)
                                .setDescriptionTextColor(descriptionTextColor)
                                .setButtonBorderColor(buttonBorderColor)
                                .setButtonTextColor(buttonTextColor)
                                .setButtonColor(buttonBorderColor);

                        // Renders the banner at the chosen size type with the colors set before
                        // the load.
                        View adView = NativeBannerAdView.render(MarketActivity.this, facebookBannerAd, bannerType, viewAttributes);

                        // Add the ad to the view
                        facebookAdContainer.addView(adView, 0);
                        // Clears the container background once the ad is inside it.
                        facebookAdContainer.setBackgroundColor(Color.TRANSPARENT);

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.d(TAG, "onError");
                        // Falls back to Google only if no fallback has happened yet.
                        if (!adFallbackDone) {
                            adFallbackDone = true;
                            loadGoogleNativeAd();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d(TAG, "onLoggingImpression");
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        Log.d(TAG, "onMediaDownloaded");
                    }
                }).build());


    }

    public final void loadGoogleNativeAd() {
        AdLoader.Builder builder = null;
        // A non-empty googleNativeBanner overrides the built-in ad unit.
        if (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals("")) {
            builder = new AdLoader.Builder(this, AppConstants.googleNativeBanner);
        } else {
            builder = new AdLoader.Builder(this, AppConstants.bannerAdUnit6);
        }
        // Each loaded ad is inflated into a fresh google_native_banner view and filled by
        // populateNativeAdView.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd gNativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native_banner, null);
                populateNativeAdView(gNativeAd, adView);
                // Removes any earlier ad so only the newest one is shown.
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(adView);
            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Fall back to the Facebook banner
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadFacebookBannerAd();
                }
            }
        });
        // Hands the built loader to ImageLoadHelper.loadAdRequest to issue the request.
        ImageLoadHelper.loadAdRequest(builder.build());
    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets.
     * @param adView   the view to be populated.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Asset views are assigned first so the getters below return them.
        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));

        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            // A missing body or call to action is made INVISIBLE and keeps its space in the
            // layout, while a missing icon is made GONE and frees its space.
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
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            // Any failure while filling assets is printed, and the ad is still attached below.
            exception.printStackTrace();
        }

        // Attaches the ad to the view after its asset views are set.
        adView.setNativeAd(nativeAd);


    }

}
