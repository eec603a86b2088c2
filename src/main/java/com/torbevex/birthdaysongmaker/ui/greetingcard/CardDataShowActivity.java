/*
 * Shows a two-column grid of greeting-card items fetched page by page from a list endpoint, with a
 * native banner ad in its own container. onCreate picks an ad network from
 * AppConstants.innerNative, starts the first list request at offset 0, and adds a scroll listener
 * whose onLoadMore asks for the next ten items. onResponse parses each reply with org.json and
 * Gson and appends the page to both the activity's items list and the adapter's list. The profile
 * button goes through TestAdActivity, and onActivityResult routes by the "where" extra that comes
 * back. The two banner loaders share adFallbackDone, so a failed network hands over to the other
 * one just once.
 */
package com.torbevex.birthdaysongmaker.ui.greetingcard;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.google.gson.Gson;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

import app.tornero.DataShowAdapter;
import app.config.AppConstants;
import app.util.ImageLoadHelper;
import app.model.misc.CardItem;
import app.model.misc.CardListResponse;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.RequestType;
import app.media.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardDataShowActivity extends AppCompatActivity implements DataShowAdapter.DataShowListener, ApiCallback {
    /**
     * Set by whichever ad callback fails first. Once it is true, neither the Facebook onError path
     * nor the Google onAdFailedToLoad path starts the other network, so two failures cannot bounce
     * back and forth between them.
     */
    private boolean adFallbackDone;


    //FB Ads Object Declaration
    public ViewGroup facebookAdContainer;
    /**
     * Held so that onAdLoaded can compare it with the ad it is given and ignore callbacks for any
     * other instance. Each loadFacebookBanner call replaces it.
     */
    public NativeBannerAd facebookBannerAd;
    /**
     * Size preset passed to NativeBannerAdView.render when the Facebook banner is drawn.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    public LinearLayout googleAdContainer;
    /**
     * Palette for the rendered Facebook banner. loadFacebookBanner fills it before requesting the
     * ad, so it is already set when onAdLoaded reads it.
     */
    public int backgroundColor, titleColor, descriptionColor, buttonColor, buttonTextColor;

    public ImageView profileImage, backButton;
    public RecyclerView dataRecyclerView;
    public TextView titleView;
    /**
     * Every item received so far, in arrival order. onResponse appends each page both here and to
     * dataAdapter.items.
     */
    public List<CardItem> items = new ArrayList();
    /**
     * Server-reported total item count, kept as the raw "length" string from the last reply. It
     * stays empty until the first reply is parsed, which keeps onLoadMore from requesting further
     * pages before then.
     */
    public String totalLength = "";
    public Gson jsonParser;
    /**
     * Start index of the most recently requested page. onLoadMore adds 10 each time, so pages
     * start at 0, 10, 20 and so on.
     */
    public int offset = 0;

    public DataShowAdapter dataAdapter;
    public ApiClient apiClient;
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_data_show);
        apiClient = new ApiClient(CardDataShowActivity.this);
        jsonParser = new Gson();

        // An unset or empty innerNative is treated as "1", so the switch below never sees null and
        // the Facebook banner is the default.
        if(AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }

        this.facebookAdContainer = findViewById(R.id.adView_fads);
        googleAdContainer = findViewById(R.id.adView_gads);
        // With no network, no banner is requested at all and the fallback flag is never touched.
        if (AppConstants.isNetworkAvailable(this)) {
            switch (AppConstants.innerNative) {
                case "1":
                    loadFacebookBanner();
                    break;
                case "2":
                    loadGoogleBanner();
                    break;
                // Mode "3" alternates between networks using the shared fbInterstitialNetwork
                // flag, which is flipped before each load. If it reads "fb", this screen loads
                // Facebook and stores "Google". Any other value loads Google and stores "fb", so
                // the next run of this switch takes the other branch.
                case "3":
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookBanner();
                    } else {
                        AppConstants.fbInterstitialNetwork = "fb";
                        loadGoogleBanner();
                    }
                    break;
                default:
                    loadFacebookBanner();
                    break;
            }
        }

        profileImage = findViewById(R.id.iv_profile);
        backButton = findViewById(R.id.img_back);
        titleView = findViewById(R.id.img_title);
        // The heading text comes from the shared AppConstants.spaceText, not from the launching
        // intent.
        titleView.setText(AppConstants.spaceText);

        dataRecyclerView = findViewById(R.id.rv_datalist);
        // Two columns in a vertical staggered grid, so items of unequal height pack without row
        // gaps.
        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        dataRecyclerView.setLayoutManager(mStaggeredLayoutManager);
        dataRecyclerView.addOnScrollListener(new EndlessScrollListener(mStaggeredLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The offset advances on every call, before the checks below. Example with
                // totalLength "25": successive calls move it to 10 and 20, and both are requested.
                // The next call moves it to 30, which fails the bound and sends nothing.
                offset = offset + 10;
                // An empty totalLength means no reply has been parsed yet. Integer.parseInt would
                // throw NumberFormatException on an empty string, so the check must come first.
                if (!totalLength.equals("")) {
                    if (offset < Integer.parseInt(totalLength)) {
                        if (AppConstants.isNetworkAvailable(CardDataShowActivity.this)) {
                            String strOffset = String.valueOf(offset);
                            String listUrl = AppConstants.appListUrl;
                            // Page URLs take the form appListUrl/<"id" extra>/<offset>. The
                            // REFRESH type marks the reply as a follow-on page for onResponse.
                            apiClient.request(listUrl + "/" + getIntent().getStringExtra("id") + "/" + strOffset, CardDataShowActivity.this, RequestType.TYPE_APP_LIST_REFRESH);
                        }
                    }
                }
            }
        });

        // The adapter starts with no list. onResponse creates dataAdapter.items on first use if it
        // is still null.
        dataAdapter = new DataShowAdapter(this, this, null);
        dataRecyclerView.setAdapter(dataAdapter);

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes through TestAdActivity first. When it returns, the "profile" case in
                // onActivityResult opens StudioActivity.
                launchWithAd("profile");
            }
        });

        String listUrl = AppConstants.appListUrl;
        // Requests the first page at offset 0 for the id passed in the launching intent's "id"
        // extra.
        apiClient.request(listUrl + "/" + getIntent().getStringExtra("id") + "/" + offset, this, RequestType.TYPE_APP_LIST);
    }

    /**
     * Starts TestAdActivity with request code 1000, passing the action name as "where" and
     * flagging the launch as neither a splash nor an exit. onActivityResult acts only on replies
     * that carry that request code.
     */
    public final void launchWithAd(String strTitle) {
        Intent i = new Intent(this, TestAdActivity.class);
        i.putExtra("where", strTitle);
        i.putExtra("issplash", false);
        i.putExtra("isexit", false);
        startActivityForResult(i, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies with null data or another request code are ignored. "where" values not listed
        // below fall to the empty default.
        if (requestCode == 1000 && data != null) {
            String strReturnTitle = data.getStringExtra("where");
            switch (strReturnTitle) {
                // "click" replaces this screen with EditActivity and finishes it, so pressing back
                // from the editor does not return here.
                case "click":
                    Intent intent = new Intent(CardDataShowActivity.this, EditActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                // "profile" opens StudioActivity on top and keeps this screen in the back stack.
                case "profile":
                    Intent intentProfile = new Intent(CardDataShowActivity.this, StudioActivity.class);
                    startActivity(intentProfile);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResponse(Object result, RequestType type) {
        if (result != null) {
            switch (type) {
                case TYPE_APP_LIST:
                    try {
                        final JSONObject jsonObject = new JSONObject(result.toString());
                        final String success = jsonObject.getString("status");
                        // totalLength is stored before the status check, so even a reply whose
                        // status is not "1" updates the bound that onLoadMore compares against.
                        totalLength = jsonObject.getString("length");
                        if (!success.equals("1")) {
                            return;
                        }
                        final CardListResponse listResponse = jsonParser.fromJson(result.toString(), CardListResponse.class);

                        // Each page is appended and never replaces earlier ones.
                        // notifyDataSetChanged then redraws the whole grid, not just the new
                        // range.
                        items.addAll(listResponse.dataList);
                        if (dataAdapter.items == null)
                            dataAdapter.items = new ArrayList();
                        dataAdapter.items.addAll(listResponse.dataList);
                        dataAdapter.notifyDataSetChanged();

                    } catch (final JSONException e) {
                        // A missing "status" or "length" key, or text that is not a JSON object,
                        // lands here. That page is skipped and the grid keeps what it already had.
                        e.printStackTrace();
                    }
                    break;
                // Follow-on pages requested by onLoadMore take exactly the same path as the first
                // page.
                case TYPE_APP_LIST_REFRESH:

                    try {
                        final JSONObject jsonObject = new JSONObject(result.toString());
                        final String success = jsonObject.getString("status");
                        totalLength = jsonObject.getString("length");
                        if (!success.equals("1")) {
                            return;
                        }
                        final CardListResponse listResponse = jsonParser.fromJson(result.toString(), CardListResponse.class);

                        items.addAll(listResponse.dataList);
                        if (dataAdapter.items == null)
                            dataAdapter.items = new ArrayList();
                        dataAdapter.items.addAll(listResponse.dataList);
                        dataAdapter.notifyDataSetChanged();

                    } catch (final JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onError(String message) {

    }

    /**
     * Builds a Facebook native banner ad and attaches a listener to it. The listener renders the
     * ad into facebookAdContainer when it loads, or calls loadGoogleBanner on the first failure.
     * Any exception thrown during setup is printed and swallowed, so the screen still works
     * without an ad.
     */
    public final void loadFacebookBanner() {
        try {
            backgroundColor = Color.WHITE; //-1
            titleColor = 0xFF4E5665; // -11643291
            buttonTextColor = Color.WHITE; //-1
            descriptionColor = 0xFF90949C; // -7301988
            buttonColor = 0xFF4080FF; // -12549889

            // A non-empty fbNativeBanner replaces the built-in Facebook placement id.
            if (AppConstants.fbNativeBanner == null || AppConstants.fbNativeBanner.equals("")) {
                facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
            } else {
                facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
            }

            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d("Tag", "onMediaDownloaded");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("Tag", "onError");
                    // A Facebook failure falls back to Google, and a Google failure falls back to
                    // Facebook. Only the first failure on this screen switches networks.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadGoogleBanner();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("Tag", "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("Tag", "onLoggingImpression");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for any ad other than the current facebookBannerAd, such
                    // as one that a later loadFacebookBanner call has replaced.
                    if (facebookBannerAd == null || facebookBannerAd != ad) {
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (facebookBannerAd.isAdLoaded()) {
                        // Create native UI using the ad metadata.
                        NativeAdViewAttributes viewAttributes = ImageLoadHelper.createNativeAdAttributes(facebookAdContainer)
                                .setBackgroundColor(backgroundColor)
                                .setTitleTextColor(titleColor)
                                .setDescriptionTextColor(descriptionColor)
                                .setButtonBorderColor(buttonColor)
                                .setButtonTextColor(buttonTextColor)
                                .setButtonColor(buttonColor);

                        // Draws the banner at the bannerType height, using the palette set at the
                        // top of this method.
                        View adView = NativeBannerAdView.render(CardDataShowActivity.this, facebookBannerAd, bannerType, viewAttributes);

                        // Add the Ad view into the ad container.
                        facebookAdContainer.addView(adView, 0);
                        // The new view is inserted at index 0, at the front of the container. The
                        // container's background is cleared only once an ad view is actually in
                        // it.
                        facebookAdContainer.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            };


            // The listener travels through the load config, so it must be fully built before this
            // call. Its callbacks run later, when the load finishes or fails.
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(adListener).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Google AdLoader for a unified native ad. When an ad arrives, its callback inflates
     * google_native_banner, binds the headline, body, call-to-action and icon, and places the view
     * in googleAdContainer. The first failure switches to loadFacebookBanner. The built loader is
     * handed to ImageLoadHelper.loadAdRequest.
     */
    public final void loadGoogleBanner() {
        AdLoader.Builder builder = null;
        // A non-empty googleNativeBanner replaces the built-in Google ad unit id.
        if (AppConstants.googleNativeBanner == null || AppConstants.googleNativeBanner.equals("")) {
            builder = new AdLoader.Builder(this, AppConstants.bannerAdUnit6);
        } else {
            builder = new AdLoader.Builder(this, AppConstants.googleNativeBanner);
        }
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAds) {
                UnifiedNativeAdView adView =
                        (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.google_native_banner, null);

                // Registers which child view holds each asset. This must happen before setNativeAd
                // at the end of the callback.
                adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
                adView.setBodyView(adView.findViewById(R.id.tvDescription));
                adView.setCallToActionView(adView.findViewById(R.id.btnAction));
                adView.setIconView(adView.findViewById(R.id.ivLogo));

                try {
                    ((TextView) adView.getHeadlineView()).setText(nativeAds.getHeadline());
                    // A missing body or call-to-action is hidden with INVISIBLE, which keeps its
                    // space in the layout. A missing icon uses GONE, which frees its space.
                    if (nativeAds.getBody() == null) {
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(nativeAds.getBody());
                    }
                    if (nativeAds.getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(nativeAds.getCallToAction());
                    }
                    if (nativeAds.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeAds.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A failed cast here is printed, and the ad is still attached below with
                    // whatever fields were already filled.
                    e.printStackTrace();
                }

                adView.setNativeAd(nativeAds);
                // removeAllViews makes a later loaded ad replace the earlier one instead of
                // stacking on top of it.
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // Uses the same one-shot flag as the Facebook onError path. If Facebook has
                // already failed, this failure ends all attempts for this screen.
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadFacebookBanner();
                }
            }
        });
        ImageLoadHelper.loadAdRequest(builder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
