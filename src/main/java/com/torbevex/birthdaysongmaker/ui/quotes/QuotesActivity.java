/*
 * Shows the quotes of one category and a native banner ad from one of two ad networks, and sends a
 * tapped quote on to the picture screen by way of an ad screen. onCreate picks which ad network to
 * try first and sends a GET request for the quotes, whose response and error are handled by
 * QuotesResponseHandler and QuotesErrorListener, each given this activity. If the first ad network
 * fails, the other is tried, and the shared adFallbackDone flag stops this after one switch. A
 * quote tap saves its text to preferences, starts TestAdActivity for a result, and the saved
 * pendingIntent is only started once that screen returns.
 */
package com.torbevex.birthdaysongmaker.ui.quotes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.collage.CollageDataShowActivity;
import com.torbevex.birthdaysongmaker.utils.AppController;

import app.util.ImageLoadHelper;
import app.adapter.QuotesAdapter;
import app.config.AppConstants;
import app.model.SingleText;
import app.quotes.listeners.QuotesErrorListener;
import app.quotes.listeners.QuotesResponseHandler;

import java.util.ArrayList;

public class QuotesActivity extends AppCompatActivity implements View.OnClickListener, QuotesAdapter.QuoteClickListener {

    public static final String TAG = CollageDataShowActivity.class.getSimpleName();
    /**
     * Null until a quote is tapped; openPendingIntent starts it only after the ad screen returns,
     * so it does nothing before a tap.
     */
    public Intent pendingIntent = null;
    public LinearLayout googleAdContainer;
    public ViewGroup facebookAdContainer;
    public ImageView backButton;
    public ArrayList<SingleText> quoteItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public QuotesAdapter adapter;
    public String category;

    public NativeBannerAd nativeBannerAd;
    /**
     * Shared by both networks' failure callbacks. With innerNative "1", a Facebook error sets it
     * and loads Google; if Google then fails, the flag is already true and no third load starts.
     * Nothing here resets it, so it holds for the life of this activity.
     */
    private boolean adFallbackDone = false;

    /**
     * Packed colour ints set at the start of loadNativeBannerAd, before the load starts, so that
     * onAdLoaded can read them when it styles the Facebook ad.
     */
    public int backgroundColor, titleTextColor,
            descriptionTextColor, buttonColor, buttonTextColor;
    public NativeBannerAdView.Type bannerTypeValue = NativeBannerAdView.Type.HEIGHT_120;


    public String itemId;
    public TextView titleText;
    public TextView noImageText;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_quotes);

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);

        // A missing or empty value becomes "1", so the switch below loads Facebook first. Because
        // this is a static field, other screens that read it also see the new value.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }

        facebookAdContainer = findViewById(R.id.adView_fads);
        googleAdContainer = findViewById(R.id.adView_gads);

        // With no network neither ad is requested, and both containers stay as the layout defines
        // them.
        if (AppConstants.isNetworkAvailable(QuotesActivity.this)) {
            switch (AppConstants.innerNative) {
                case "2":
                    loadGoogleNativeAd();
                    break;
                case "3":
                    // Alternate between the two ad networks on each visit
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadNativeBannerAd();
                    } else {
                        AppConstants.fbInterstitialNetwork = "fb";
                        loadGoogleNativeAd();
                    }
                    break;
                // Any value other than "2" or "3" falls through to the Facebook-first path.
                case "1":
                default:
                    loadNativeBannerAd();
                    break;
            }
        }



        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Intent intent = getIntent();
        // If either extra is absent its field stays null, and the string concatenations below then
        // insert the text null into the title and the URL.
        if (intent != null) {
            itemId = intent.getStringExtra("id");
            category = intent.getStringExtra("cate");
        }

        titleText = findViewById(R.id.txt_name);
        titleText.setText(category +" quotes");
        noImageText = findViewById(R.id.txt_no_image);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));




        // Wipes every MyPref entry, and commit writes it synchronously, so a quote stored on an
        // earlier visit is gone before onQuoteClick stores a new one.
        SharedPreferences shPref = getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = shPref.edit();
        editor.clear();
        editor.commit();

        String id = itemId;

        try {
            // The quote id is appended straight to the base URL, and both callback objects get
            // this activity so they can update it.
            Request<String> objectRequest = new StringRequest(Request.Method.GET, AppConstants.quoteTextUrl + id, new QuotesResponseHandler(QuotesActivity.this),
                    new QuotesErrorListener(QuotesActivity.this));
            // Each try waits 5000 ms before timing out, and uses Volley's default retry count and
            // backoff multiplier.
            objectRequest
                    .setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(objectRequest);
        } catch (Exception e) {
            // A failure to build or queue the request is only printed, and no quotes are requested
            // for this visit.
            e.printStackTrace();
        }






    }

    @Override
    public void onQuoteClick(int position) {
        // The position must be a valid index into quoteItems, or get throws. apply writes in the
        // background, but the in-memory value is visible to later reads at once.
        SharedPreferences shPref = getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = shPref.edit();
        editor.putString("quotes", quoteItems.get(position).text);
        editor.apply();

        // Only stored here; the picture screen opens from onActivityResult after TestAdActivity
        // returns with request code 1000.
        pendingIntent = new Intent(QuotesActivity.this, CategoriesPictureActivity.class);
        pendingIntent.putExtra("which", "quotes");

        Intent intent = new Intent(QuotesActivity.this, TestAdActivity.class);
        intent.putExtra("where", "cate");
        intent.putExtra("issplash", false);
        intent.putExtra("isexit", false);
        startActivityForResult(intent, 1000);
    }


    /**
     * Sets the styling colours, picks the placement id and starts the Facebook load. A load error
     * starts the Google load once, guarded by adFallbackDone.
     */
    public final void loadNativeBannerAd() {
        try {

            backgroundColor = -1;

            titleTextColor = -11643291;

            buttonTextColor = -1;


            descriptionTextColor = -7301988;

            buttonColor = -12549889;

            // A non-empty fbNativeBanner overrides the built-in placement id.
            if (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("")) {
                nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
            } else {
                nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
            }
            nativeBannerAd.loadAd(nativeBannerAd
                    .buildLoadAdConfig()
                    .withAdListener(new NativeAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.d(TAG, "onError");
                            // A Facebook load failure falls back to the Google ad, and a Google
                            // failure falls back here, but only one fallback is made per screen.
                            if (!adFallbackDone) {
                                adFallbackDone = true;
                                loadGoogleNativeAd();
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Renders only if the callback is for the ad held now in the field. If
                            // this method runs again, the field points to the newer ad, and a late
                            // callback for the old one is ignored.
                            if (nativeBannerAd != null && nativeBannerAd == ad && nativeBannerAd.isAdLoaded()) {
                                NativeAdViewAttributes builder = ImageLoadHelper.createNativeAdAttributes(facebookAdContainer)
                                        .setBackgroundColor(backgroundColor)
                                        .setTitleTextColor(titleTextColor)
                                        .setDescriptionTextColor(descriptionTextColor)
                                        .setButtonBorderColor(buttonColor)
                                        .setButtonTextColor(buttonTextColor)
                                        .setButtonColor(buttonColor);

                                // Create the Native Banner Ad View
                                View nativeBannerAdView = NativeBannerAdView.render(
                                        QuotesActivity.this, nativeBannerAd, bannerTypeValue, builder);

                                // Add the Ad view into the ad container.
                                facebookAdContainer.addView(nativeBannerAdView, 0);
                                // Cleared after the rendered view is inserted at index 0, so the
                                // container no longer shows its own background behind the ad.
                                facebookAdContainer.setBackgroundColor(Color.TRANSPARENT);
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
        } catch (Exception ex) {
            // Errors in setting up or starting the load are only printed, and no fallback to
            // Google happens on this path.
            ex.printStackTrace();
        }
    }

    /**
     * Picks the ad unit, adds a listener that puts the loaded ad into googleAdContainer, and adds
     * a failure listener that falls back to Facebook once.
     */
    public final void loadGoogleNativeAd() {
        AdLoader.Builder adLoaderBuilder;
        // A non-empty googleNativeBanner overrides the built-in ad unit id.
        if (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals("")) {
            adLoaderBuilder = new AdLoader.Builder(QuotesActivity.this, AppConstants.googleNativeBanner);
        } else {
            adLoaderBuilder = new AdLoader.Builder(QuotesActivity.this, AppConstants.bannerAdUnit6);
        }
        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                populateUnifiedNativeAdView(unifiedNativeAd, nativeAdView);
                // Clearing first keeps only one Google ad in the container if ads load more than
                // once.
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(nativeAdView);
            }
        });
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Mirror of the Facebook onError fallback: a failure starts the other network's
                // load once.
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadNativeBannerAd();
                }
            }
        });
        AdLoader unifiedNativeAdLoader = adLoaderBuilder.build();
        ImageLoadHelper.loadAdRequest(unifiedNativeAdLoader);
    }


    /**
     * Registers the headline, body, call-to-action and icon views before filling them. A missing
     * body or call to action is made INVISIBLE, which keeps its space, while a missing icon is
     * GONE, which collapses it.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView) {
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.tvHeader));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.tvDescription));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.btnAction));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ivLogo));

        try {
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            if (nativeAd.getBody() == null) {
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            // A failure while filling the assets is only printed; the ad is still attached below.
            ex.printStackTrace();
        }
        // Runs after the asset views are registered, and runs even when filling failed, so the
        // view is always tied to the ad.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * finish removes this screen from the back stack, so leaving the picture screen does not
     * return here.
     */
    public final void openPendingIntent() {
        if (pendingIntent != null) {
            startActivity(pendingIntent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Moves on only when the ad screen returns with result data. If it finishes without any,
        // the user stays on this screen.
        if (requestCode == 1000 && data != null) {
            data.getStringExtra("where");
            openPendingIntent();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), CategoriesQuotesActivity.class);
        intent.putExtra("which", "quotes");
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled; clicks from other views do nothing.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // A hint to the runtime to collect garbage; the runtime may ignore it.
        System.gc();
    }
}
