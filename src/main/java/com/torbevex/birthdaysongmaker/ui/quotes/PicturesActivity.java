/*
 * Shows a three-column grid of quote pictures for one category and opens the picture editor for a
 * tapped image, with a native banner ad on the screen. onCreate reads the category id and name
 * from the intent, starts the banner load and sends a Volley GET for the category's images. That
 * response goes to PicturesResponseHandler, while onResponse parses a GET_FRAME JSON reply into
 * both pictures and the adapter's list. A grid tap records the selection, prepares pendingIntent
 * for PhotoFrameEditing and launches TestAdActivity for a result; onActivityResult starts the
 * prepared intent only after that screen returns with data. Banner loading falls back between
 * Facebook and Google, guarded by adFallbackDone.
 */
package com.torbevex.birthdaysongmaker.ui.quotes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.collage.CollageDataShowActivity;
import com.torbevex.birthdaysongmaker.utils.AppController;

import app.adapter.WishImageAdapter;
import app.quotes.listeners.PicturesResponseHandler;
import app.config.AppConstants;
import app.listener.ItemClickListener;
import app.model.HeadingBody;
import app.api.ApiCallback;
import app.api.RequestType;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicturesActivity extends AppCompatActivity implements View.OnClickListener, ItemClickListener, ApiCallback {
    /**
     * Set by the first ad failure handler to run, so each network falls back to the other at most
     * once per activity instance.
     */
    private boolean adFallbackDone;
    public static final String TAG = CollageDataShowActivity.class.getSimpleName();
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public WishImageAdapter adapter;
    public TextView noImageText;
    public String type;
    /**
     * Time from SystemClock.elapsedRealtime of the last accepted grid tap; taps within 1000 ms of
     * it do not open a second ad screen.
     */
    public long lastClickTime = 0;
    public ProgressBar progressBar;
    /**
     * Grid items appended by onResponse; onItemClick reads the full-size URL from body at the
     * tapped index.
     */
    public ArrayList<HeadingBody> pictures = new ArrayList<>();
    public ImageView backButton;
    public TextView titleText;
    /**
     * id is the category id from the intent and is forwarded to the editor and used in the request
     * URL; category is only shown in the title.
     */
    public String id, category;
    /**
     * Editor launch prepared by onItemClick and started by launchPendingIntent once the ad screen
     * returns.
     */
    public Intent pendingIntent = null;
    public LinearLayout googleAdContainer;
    public ViewGroup facebookAdContainer;

    /**
     * Colours used when rendering the Facebook banner; loadFacebookBanner assigns them before each
     * load.
     */
    public int backgroundColor;
    public int titleColor;
    public int buttonTextColor;
    public int descriptionColor;
    public int buttonColor;
    public NativeBannerAd facebookBannerAd;
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;

    @Override
    public void onResponse(Object result, RequestType type) {
        if (result == null) {
            return;
        }
        if (type == RequestType.GET_FRAME) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                String status = jsonObject.getString("status");
                String length = jsonObject.getString("length");

                if (status.equals("1")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    ArrayList<HeadingBody> images = new ArrayList<>();
                    // Each element must carry id, img_name, img_url_jpg, img_url and category_id.
                    // heading takes img_url_jpg and body takes img_url, which onItemClick forwards
                    // to the editor as "url".
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HeadingBody list = new HeadingBody();
                        JSONObject object = jsonArray.getJSONObject(i);
                        String id = object.getString("id");
                        String img_name = object.getString("img_name");
                        String img_url_jpg = object.getString("img_url_jpg");
                        String img_url = object.getString("img_url");
                        String category_id = object.getString("category_id");

                        list.heading = img_url_jpg;
                        list.body = img_url;
                        images.add(list);
                        // pictures and adapter.wishImages get the same entries in the same order, so a
                        // grid position indexes pictures in onItemClick.
                        pictures.add(list);
                    }
                    // The grid is hidden in onCreate and is revealed here only after a status-"1"
                    // reply.
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.wishImages.addAll(images);
                    // notify the grid that its data changed
                    adapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onItemClick(int id, View v) {
        AppConstants.selectedIndex = id;
        pendingIntent = new Intent(getApplicationContext(), PhotoFrameEditing.class);
        pendingIntent.putExtra("which", type);
        String url = app.util.ImageLoadHelper.createStringBuilder1("").append(pictures.get(id).body).toString();
        pendingIntent.putExtra("url", url);
        pendingIntent.putExtra("id", app.util.ImageLoadHelper.createStringBuilder1("").append(this.id).toString());
        pendingIntent.putExtra("frame", "quotes");

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        Intent i = new Intent(this, TestAdActivity.class);
        i.putExtra("where", "cate");
        i.putExtra("issplash", false);
        i.putExtra("isexit", false);
        // Request code 1000 is matched in onActivityResult, which launches pendingIntent.
        startActivityForResult(i, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_pictures);
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        noImageText = (TextView) findViewById(R.id.txt_no_image);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_center);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            category = intent.getStringExtra("cat");
        }

        // type is fixed to "quotes" on this screen; it is passed to the adapter and to the editor
        // as "which".
        type = "quotes";
        titleText = (TextView) findViewById(R.id.txt_name);
        titleText.setText(category + " pictures");

        new ProgressDialog(this);
        new Gson();

        // Same ad-network choice as the categories screen: a missing innerNative defaults to "1"
        // (Facebook), "2" is Google, and "3" alternates through the shared
        // AppConstants.fbInterstitialNetwork.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }

        facebookAdContainer = findViewById(R.id.adView_fads);
        googleAdContainer = findViewById(R.id.adView_gads);
        if (AppConstants.isNetworkAvailable(this)) {

            switch (AppConstants.innerNative) {
                case "2":
                    loadGoogleBanner();
                    break;
                case "3":
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookBanner();
                    } else {
                        AppConstants.fbInterstitialNetwork = "fb";
                        loadGoogleBanner();
                    }
                    break;
                case "1":
                default:
                    loadFacebookBanner();
                    break;

            }


        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Three columns. The adapter starts with an empty list, and the grid stays GONE behind the
        // progress bar until a reply arrives.
        layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // onResponse appends to this adapter's own list; PicturesResponseHandler replaces it.
        adapter = new WishImageAdapter(getApplicationContext(), type, new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);


        if (AppConstants.isNetworkAvailable(getApplicationContext())) {
            // The image request is sent only when WRITE_EXTERNAL_STORAGE is already granted.
            // Otherwise a toast is shown and the progress bar stays visible.
            if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                String url = app.util.ImageLoadHelper.appendTwoStrings(new StringBuilder().append(AppConstants.quoteDataUrl), id, "/0");
                try {
                    Request request = new StringRequest(Request.Method.GET, url,
                            response -> {
                                progressBar.setVisibility(View.GONE);
                                // Both callbacks hide the progress bar first. Success is parsed by
                                // PicturesResponseHandler, which is given this activity; failure
                                // goes to onError with the error in string form.
                                new PicturesResponseHandler(PicturesActivity.this).onResponse(response);
                            },
                            error -> {
                                progressBar.setVisibility(View.GONE);
                                onError(String.valueOf(error));
                            }
                    );
                    // 5000 ms timeout and one retry; with a backoff multiplier of 1.0, Volley adds
                    // 5000 × 1.0 to the timeout, so the retry waits 10000 ms.
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000, 1, 1.0f));

                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Permission", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Offline, the no-images text replaces the spinner and no request is made.
            noImageText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Loads a Facebook native banner into facebookAdContainer. The colours are ARGB ints, and -1
     * is opaque white. A non-empty fbNativeBanner overrides the default placement id.
     */
    public final void loadFacebookBanner() {
        try {
            Context context = this;
            backgroundColor = -1;
            titleColor = -11643291;
            buttonTextColor = -1;
            descriptionColor = -7301988;
            buttonColor = -12549889;
            facebookBannerAd =
                    AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("") ? new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner) :
                            new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d(TAG, "onMediaDownloaded");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d(TAG, "onError");
                    // Falls back to the Google banner. The Google failure handler falls back here
                    // in turn, once per screen.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadGoogleBanner();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Callbacks for any ad other than the current facebookBannerAd are dropped, so
                    // a replaced request cannot render into the container.
                    if (facebookBannerAd == null || facebookBannerAd != ad) {
                        return;
                    }
                    // Check if ad is loaded
                    if (!facebookBannerAd.isAdLoaded()) {
                        return;
                    }
                    NativeAdViewAttributes attributes = app.util.ImageLoadHelper.createNativeAdAttributes(facebookAdContainer)
                            .setBackgroundColor(backgroundColor)
                            .setTitleTextColor(titleColor)
                            .setDescriptionTextColor(descriptionColor)
                            .setButtonBorderColor(buttonColor)
                            .setButtonTextColor(buttonTextColor)
                            .setButtonColor(buttonColor);
                    View adView = NativeBannerAdView.render(context, facebookBannerAd, bannerType, attributes);
                    // The rendered view goes in at index 0, and the container background becomes
                    // 0, fully transparent in ARGB.
                    facebookAdContainer.addView(adView, 0);
                    facebookAdContainer.setBackgroundColor(0);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "onLoggingImpression");
                }
            };
            // The request runs asynchronously. An exception while creating or starting it is
            // printed, and no banner appears.
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig()
                    .withAdListener(listener).build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads a Google native ad. A non-empty googleNativeBanner overrides the default ad unit. On failure it
     * falls back to Facebook.
     */
    public final void loadGoogleBanner() {
        AdLoader.Builder builder;
        if (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals("")) {
            builder = new AdLoader.Builder(this, AppConstants.googleNativeBanner);
        } else {
            builder = new AdLoader.Builder(this, AppConstants.bannerAdUnit6);
        }
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd googleNativeAd) {
                // Each loaded ad is inflated and filled, then replaces the container's existing
                // children.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native_banner, null);

                popolateUnifiedNativeAdView(googleNativeAd, adView);
                googleAdContainer.removeAllViews();    // Ensure no duplicate AdView
                googleAdContainer.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Example: innerNative "1" and Facebook fails, so its onError sets the flag and
                // calls loadGoogleBanner; if this load fails too, the flag is already set and
                // nothing more is loaded.
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadFacebookBanner();
                }
            }
        });

        // Start loading the ad now.
        app.util.ImageLoadHelper.loadAdRequest(builder.build());
    }

    /**
     * Maps the ad's headline, body, call-to-action and icon onto the google_native_banner views. A
     * missing body or action becomes INVISIBLE and a missing icon becomes GONE. setNativeAd sits
     * outside the try, so it runs even if a cast or setter throws.
     */
    private void popolateUnifiedNativeAdView(UnifiedNativeAd googleNativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));
        try {
            ((TextView) adView.getHeadlineView()).setText(googleNativeAd.getHeadline());
            if (googleNativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(googleNativeAd.getBody());
            }
            if (googleNativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(googleNativeAd.getCallToAction());
            }
            if (googleNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        googleNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        adView.setNativeAd(googleNativeAd);
    }

    /**
     * Starts the editor prepared by onItemClick and finishes this screen; it does nothing if no
     * picture has been tapped.
     */
    public final void launchPendingIntent() {
        if (pendingIntent != null) {
            startActivity(pendingIntent);
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 1000 that carries a result intent proceeds. If the ad screen
        // finishes without setting result data, data is null and the user stays on this grid.
        if (requestCode == 1000 && data != null) {
            String from = data.getStringExtra("where");


            launchPendingIntent();
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to CategoriesPictureActivity with "which" set to "quotes" and finishes this
        // screen, rather than returning to the previous activity.
        Intent start = new Intent(getApplicationContext(), CategoriesPictureActivity.class);
        start.putExtra("which", "quotes");
        startActivity(start);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Registered on img_back in onCreate; that is the only id handled.
        switch (v.getId()) {

            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after teardown; the runtime is free to ignore the hint.
        System.gc();
    }
}
