/*
 * A screen where the user types a name and gets a birthday song for it as an MP3 file, with native
 * ads placed around the form. Both buttons first open TestAdActivity with request code 1000 and a
 * "where" key, and onActivityResult acts on the key that comes back. For "createsong",
 * SongDownloadTask queues a Volley GET for a page built from the name, and FileDownloadTask
 * streams a URL into an .mp3 file in external storage and opens PlayScreenActivity. The activity
 * fields personName, progressDialog and songFile are shared with these nested tasks. In onCreate,
 * AppConstants.frontNative picks which networks fill the native and banner slots, and two flags
 * let each slot switch networks once after a failure.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.config.AppConstants;
import app.ui.listeners.InvalidNameErrorListener;
import app.ui.listeners.SongDownloadCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Handles clicks for the back image and the two buttons itself, as the single OnClickListener set
 * in onCreate.
 */
public class CreateSongActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by the Facebook native onError and the AdMob native onAdFailedToLoad. The first
     * failure sets it and loads the other network, and any later failure sees true and stops. For
     * example, Facebook fails, the flag is set and AdMob loads; if AdMob then fails, nothing else
     * is tried. The shown code never resets it.
     */
    private boolean nativeAdFallbackDone;
    /**
     * Works like nativeAdFallbackDone, but for the banner slot, between loadFbBannerAd and
     * loadAdmobBannerAd.
     */
    private boolean bannerAdFallbackDone;
    public static final String TAG = StartActivity.class.getSimpleName();

    public Button myCreationButton;
    public Button createButton;
    public ImageView backImage;
    public EditText wishNameEdit;

    public LinearLayout adContainer;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout googleAdContainer;
    public NativeAd fbNativeAd;


    // banner group code
    public ViewGroup fbBannerContainer;
    /**
     * Replaced on every loadFbBannerAd call. The listener compares against it, so callbacks from
     * an earlier, replaced instance are ignored.
     */
    public NativeBannerAd fbBannerAd;
    /**
     * These colour fields stay 0 until initializeAdObjects runs at the start of loadFbBannerAd.
     */
    public int bannerBackgroundColor;
    public int bannerTitleColor;
    public int bannerButtonTextColor;
    public int bannerDescriptionColor;
    public int bannerButtonColor;
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    public LinearLayout googleBannerContainer;


    /**
     * Set from the edit text in onActivityResult, then read on background threads to build the
     * request URL and the .mp3 file name.
     */
    public String personName = "";
    /**
     * Evaluated once, at construction, while personName is still "", so no name is in it;
     * doInBackground overwrites it before any request.
     */
    public String songUrl = "http://birthdaysongswithnames.com/person-names/" + personName + "/";

    /**
     * Created and shown in SongDownloadTask.onPreExecute, shown again by
     * FileDownloadTask.onPreExecute if hidden, and dismissed in FileDownloadTask.onPostExecute or
     * onDestroy.
     */
    public SweetAlertDialog progressDialog;
    /**
     * Points first at the song folder while downloading, then is reassigned to the finished .mp3
     * path in FileDownloadTask.onPostExecute.
     */
    public File songFile;
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Only messages with what equal to 97 show the toast; any other message is ignored.
            if (msg.what == 97) {
                Toast.makeText(getApplicationContext(), "Sorry name not found Please enter right name!!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for the TestAdActivity launch (code 1000) that carry an Intent are handled;
        // anything else is ignored.
        if (requestCode == 1000 && data != null) {
            switch (data.getStringExtra("where")) {
                case "createsong":
                    // With no connection, nothing happens and no message is shown.
                    if (isNetworkAvailable()) {
                        // The raw text is stored before the blank check, so surrounding spaces
                        // stay in personName. For example, " Ana " is stored as is, while "   "
                        // trims to length 0 and gets the field error instead.
                        personName = wishNameEdit.getText().toString();
                        if (wishNameEdit.getText().toString().trim().length() != 0) {
                            new SongDownloadTask().execute();
                        } else {
                            wishNameEdit.setError("Please enter a name");
                        }
                    }
                    break;
                case "mycreation":
                    if (isNetworkAvailable()) {
                        // Opening the saved-songs screen also finishes this one, so back
                        // navigation from there does not return here.
                        startActivity(new Intent(getApplicationContext(), MySongCreationActivity.class));
                        finish();
                    }
                    break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout inflates with it.
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_create_song);
        RelativeLayout topLayout = findViewById(R.id.layout_top);

        backImage = (ImageView) findViewById(R.id.img_back);
        wishNameEdit = (EditText) findViewById(R.id.edt_wishname);
        createButton = (Button) findViewById(R.id.btn_create);
        myCreationButton = (Button) findViewById(R.id.btn_my_creation);

        backImage.setOnClickListener(this);
        createButton.setOnClickListener(this);
        myCreationButton.setOnClickListener(this);

        wishNameEdit.setText("");


        // A missing or empty layout choice or priority defaults to "1", so the switch below always
        // has a value.
        if (AppConstants.frontNative == null || AppConstants.frontNative.equals("")) {
            AppConstants.frontNative = "1";
        }

        if (AppConstants.interstitialPriority == null || AppConstants.interstitialPriority.equals("")) {
            AppConstants.interstitialPriority = "1";
        }

        nativeAdContainer = findViewById(R.id.native_fad_container);
        googleAdContainer = findViewById(R.id.native_gad_container);
        fbBannerContainer = findViewById(R.id.adView_fads);
        googleBannerContainer = findViewById(R.id.adView_gads);

        // Uses the static AppConstants.isNetworkAvailable rather than this class's instance
        // method. Without a connection, no ad load starts.
        if (AppConstants.isNetworkAvailable(this)) {

            try {
                // Each case chooses the two slots. "1" and default give a Facebook native ad plus
                // an AdMob banner. "2" gives an AdMob native ad plus a Facebook banner. "3" gives
                // Facebook for both. "4" gives AdMob for both. Cases "2" and "3" return early and
                // so skip the AdMob banner load below.
                switch (AppConstants.frontNative) {
                    case "1": // Facebook Native and Admob banner
                        loadFbNativeAd();
                        break;
                    case "2": // both Admob Native and Facebook banner
                        loadAdmobNativeAd();
                        loadFbBannerAd();
                        return;
                    case "3": // both Facebook Native and Banner
                        loadFbNativeAd();
                        loadFbBannerAd();
                        return;
                    case "4": // only Admob
                        loadAdmobNativeAd();
                        break;
                    default:
                        loadFbNativeAd();
                        break;
                }
                loadAdmobBannerAd();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Starts TestAdActivity for result code 1000. onActivityResult reads the "where" extra from
     * the returned Intent to decide what happens next; issplash and isexit are always false from
     * this screen.
     */
    public final void launchTestAd(String where) {
        Intent intent = new Intent(this, TestAdActivity.class);
        intent.putExtra("where", where);
        intent.putExtra("issplash", false);
        intent.putExtra("isexit", false);
        startActivityForResult(intent, 1000);
    }

    /**
     * Sets the banner palette used by the Facebook banner's onAdLoaded when it builds
     * NativeAdViewAttributes.
     */
    private void initializeAdObjects() {
        bannerBackgroundColor = Color.WHITE;
        bannerTitleColor = 0xff4e5665;
        bannerButtonTextColor = Color.WHITE;
        bannerDescriptionColor = 0xff90949c;
        bannerButtonColor = 0xff4080ff;
    }


    /**
     * Builds a new NativeBannerAd on each call, using the application context. The load is
     * asynchronous, and the anonymous listener renders the result into fbBannerContainer.
     */
    public final void loadFbBannerAd() {
        initializeAdObjects();

        // A non-empty fbNativeBanner overrides the built-in placement ID for the banner.
        if (AppConstants.fbNativeBanner == null || AppConstants.fbNativeBanner.equals("")) {
            fbBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
        } else {
            fbBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
        }

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.d(TAG, "onMediaDownloaded");
            }

            // A failed Facebook banner falls back to the AdMob banner. The AdMob banner's failure
            // listener calls loadFbBannerAd again. Only the first failure switches networks.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.d(TAG, "onError");
                if (!bannerAdFallbackDone) {
                    bannerAdFallbackDone = true;
                    loadAdmobBannerAd();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback unless it is for the instance currently held, such as one
                // from a replaced earlier load.
                if (fbBannerAd == null || fbBannerAd != ad) {
                    return;
                }
                // Rendering only goes ahead when the SDK reports the ad as loaded.
                if (!fbBannerAd.isAdLoaded()) {
                    return;
                }
                // The button border and button fill both use bannerButtonColor.
                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes(fbBannerContainer.getContext())
                    .setBackgroundColor(bannerBackgroundColor)
                    .setTitleTextColor(bannerTitleColor)
                    .setDescriptionTextColor(bannerDescriptionColor)
                    .setButtonBorderColor(bannerButtonColor)
                    .setButtonTextColor(bannerButtonTextColor)
                    .setButtonColor(bannerButtonColor);
                // render is given bannerType, which fixes the banner template height.
                View adView = NativeBannerAdView.render(CreateSongActivity.this, fbBannerAd,
                    bannerType, viewAttributes);
                // Inserting at index 0 places the ad before any existing children. Nothing here
                // removes an earlier ad, so each successful load adds one more view.
                fbBannerContainer.addView(adView, 0);
                fbBannerContainer.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "onLoggingImpression");
            }
        };

        // The request runs asynchronously, and its outcome arrives only through nativeAdListener.
        fbBannerAd.loadAd(fbBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build());
    }

    /**
     * Unlike the banner, the ad object is built with the activity context. A non-empty fbNative
     * overrides the fbBannerPlacement1 placement.
     */
    public void loadFbNativeAd() {
        // Instantiate a NativeAd object.

        if (AppConstants.fbNative == null || AppConstants.fbNative.equals("")) {
            fbNativeAd = new NativeAd(this, AppConstants.fbBannerPlacement1);
        } else {
            fbNativeAd = new NativeAd(this, AppConstants.fbNative);
        }

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                //Handle load error
                if (!nativeAdFallbackDone) {
                    nativeAdFallbackDone = true;
                    loadAdmobNativeAd();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks for any NativeAd other than the one currently held.
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }
                // Unregister last ad
                fbNativeAd.unregisterView();

                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(CreateSongActivity.this);
                // Inflate the Ad view.
                adContainer = (LinearLayout) inflater.inflate(R.layout.native_ad, nativeAdContainer, false);
                nativeAdContainer.addView(adContainer);

                // Add the AdOptionsView
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(CreateSongActivity.this, fbNativeAd, nativeAdContainer);
                // Clearing first keeps exactly one AdOptionsView in the choices container.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                MediaView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
                nativeAdBody.setText(fbNativeAd.getAdBodyText());
                nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space in the layout when there is
                // no call to action.
                nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
                sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                fbNativeAd.registerViewForInteraction(
                        adContainer,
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
        };

        // Request an ad
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build());
    }

    /**
     * Asks AdMob for a native ad for the main slot. A non-empty googleNative overrides
     * bannerAdUnit1, and a failure can fall back to Facebook once through nativeAdFallbackDone.
     */
    public final void loadAdmobNativeAd() {
        AdLoader.Builder builder;
        // A non-empty googleNative overrides the default AdMob native unit.
        if (AppConstants.googleNative != null && !AppConstants.googleNative.equals("")) {
            builder = new AdLoader.Builder(CreateSongActivity.this, AppConstants.googleNative);
        } else {
            builder = new AdLoader.Builder(CreateSongActivity.this, AppConstants.bannerAdUnit1);
        }
        builder
            .forUnifiedNativeAd(nativeAd -> {
                // Inflated with a null parent, then tied to the ad's assets before it is added to
                // googleAdContainer.
                UnifiedNativeAdView googleNativeView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native, null);
                googleNativeView.setMediaView((com.google.android.gms.ads.formats.MediaView) googleNativeView.findViewById(R.id.ad_media));
                googleNativeView.setHeadlineView(googleNativeView.findViewById(R.id.ad_headline));
                googleNativeView.setBodyView(googleNativeView.findViewById(R.id.ad_body));
                googleNativeView.setCallToActionView(googleNativeView.findViewById(R.id.ad_call_to_action));
                googleNativeView.setIconView(googleNativeView.findViewById(R.id.ad_app_icon));
                googleNativeView.setPriceView(googleNativeView.findViewById(R.id.ad_price));
                googleNativeView.setStoreView(googleNativeView.findViewById(R.id.ad_store));
                ((TextView) googleNativeView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) googleNativeView.getBodyView()).setText(nativeAd.getBody());
                ((Button) googleNativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
                googleNativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                // A missing icon is GONE and frees its space, while a missing price or store is
                // INVISIBLE and keeps its space.
                if (nativeAd.getIcon() == null) {
                    googleNativeView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) googleNativeView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    googleNativeView.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getPrice() == null) {
                    googleNativeView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    googleNativeView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) googleNativeView.getPriceView()).setText(nativeAd.getPrice());
                }
                if (nativeAd.getStore() == null) {
                    googleNativeView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    googleNativeView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) googleNativeView.getStoreView()).setText(nativeAd.getStore());
                }
                // setNativeAd comes after every asset view is filled. Clearing the container first
                // keeps a single AdMob native view in it.
                googleNativeView.setNativeAd(nativeAd);
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(googleNativeView);
            })
            .withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // Switches to Facebook only if neither native network has failed before, which
                    // stops the two from calling each other in a loop.
                    if (!nativeAdFallbackDone) {
                        nativeAdFallbackDone = true;
                        loadFbNativeAd();
                    }
                }
            })
            .build()
            .loadAd(new AdRequest.Builder().build());
    }


    /**
     * Fills the banner slot with an AdMob native ad, using the smaller google_native_banner layout
     * and bannerAdUnit6 unless googleNativeBanner is set.
     */
    public final void loadAdmobBannerAd() {
        AdLoader.Builder builder;
        // A non-empty googleNativeBanner overrides the default AdMob unit for the banner slot.
        if (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals("")) {
            builder = new AdLoader.Builder(CreateSongActivity.this, AppConstants.googleNativeBanner);
        } else {
            builder = new AdLoader.Builder(CreateSongActivity.this, AppConstants.bannerAdUnit6);
        }
        builder
            .forUnifiedNativeAd(nativeAd -> {
                UnifiedNativeAdView googleNativeView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                googleNativeView.setHeadlineView(googleNativeView.findViewById(R.id.tvHeader));
                googleNativeView.setBodyView(googleNativeView.findViewById(R.id.tvDescription));
                googleNativeView.setCallToActionView(googleNativeView.findViewById(R.id.btnAction));
                googleNativeView.setIconView(googleNativeView.findViewById(R.id.ivLogo));
                // If filling the assets throws, the error is logged and the view is still attached
                // with whatever was set.
                try {
                    ((TextView) googleNativeView.getHeadlineView()).setText(nativeAd.getHeadline());
                    // A missing body or call to action stays INVISIBLE and keeps the layout
                    // steady; a missing icon is GONE.
                    if (nativeAd.getBody() == null) {
                        googleNativeView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        googleNativeView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) googleNativeView.getBodyView()).setText(nativeAd.getBody());
                    }
                    if (nativeAd.getCallToAction() == null) {
                        googleNativeView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        googleNativeView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) googleNativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }
                    if (nativeAd.getIcon() == null) {
                        googleNativeView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) googleNativeView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        googleNativeView.getIconView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                googleNativeView.setNativeAd(nativeAd);
                googleBannerContainer.removeAllViews();
                googleBannerContainer.addView(googleNativeView);
            })

            .withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // Banner counterpart of the native fallback: it loads the Facebook banner only
                    // on the first banner failure.
                    if (!bannerAdFallbackDone) {
                        bannerAdFallbackDone = true;
                        loadFbBannerAd();
                    }
                }
            })
            .build()
            .loadAd(new AdRequest.Builder().build());
    }

    @SuppressLint("StaticFieldLeak")
    public class SongDownloadTask extends AsyncTask<Void, Void, Void> {
        public final CreateSongActivity activity = CreateSongActivity.this;
        public SongDownloadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                // The dialog cannot be cancelled by the user, and any exception while showing it
                // is logged so the task still runs.
                progressDialog = new SweetAlertDialog(CreateSongActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                progressDialog.setTitleText("Downloading Song...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only queues a Volley request and returns right away. The response goes to
         * SongDownloadCallback and errors go to InvalidNameErrorListener, and each of them is
         * given this task.
         */
        public Void doInBackground(Void... voids) {
            // The name is put into the path as typed; for example, "Ana" gives a path ending in
            // /HappyBirthday/Ana/.
            songUrl = "https://www.1happybirthday.com/HappyBirthday/" + personName + "/";
            Request<?> stringRequest = new StringRequest(Request.Method.GET, songUrl, new SongDownloadCallback(SongDownloadTask.this),
                new InvalidNameErrorListener(SongDownloadTask.this));
            // A new request queue is created for each download.
            Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
            ((StringRequest) (stringRequest)).setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Does nothing beyond the superclass, so the progress dialog stays up after this task
            // ends.
            super.onPostExecute(result);
        }

        /**
         * Nested in SongDownloadTask and shares the activity's fields. It expects the song URL as
         * its first argument and returns null on success or "error" on failure.
         */
        public class FileDownloadTask extends AsyncTask<String, String, String> {
            @Override
            public String doInBackground(String... sUrl) {
                try {
                    // Only the first argument is read. Calling with no arguments throws inside the
                    // try, and the task returns "error".
                    URL url = new URL(sUrl[0]);
                    // This first connection is opened and its content length is read, but the
                    // value is not stored; the bytes are read through a second stream opened by
                    // openStream.
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    connection.getContentLength();

                    // download the file
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    File file = Environment.getExternalStorageDirectory();
                    // mkdir creates only the last directory level, and its result is not checked.
                    // If the app folder is missing, the FileOutputStream below throws and the task
                    // returns "error".
                    songFile = new File(file + "/" + AppConstants.appFolderName + "/" + "BirthdaySongWithName");
                    songFile.mkdir();
                    // Named after personName, so a second download for the same name overwrites
                    // the earlier file.
                    OutputStream output = new FileOutputStream(file + "/" + AppConstants.appFolderName + "/" + "BirthdaySongWithName/" + personName + ".mp3");

                    // Copies in chunks of up to 1024 bytes, and writes only count bytes each time
                    // so a short final read is handled.
                    byte data[] = new byte[1024];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        // publishing the progress....
                        publishProgress(new String[1]);
                        output.write(data, 0, count);
                    }

                    // Streams are closed only on the success path. Any exception skips these lines,
                    // is logged, and a non-null result is returned.
                    output.flush();
                    output.close();
                    input.close();
                } catch (Exception e) {
                    Log.e(TAG, "Song download failed", e);
                    // Any non-null return means failure to onPostExecute.
                    return "error";
                }
                return null;
            }

            @Override
            public void onProgressUpdate(String... progress) {
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onPostExecute(String res) {
                // The dialog is dismissed on both outcomes, before the result is checked.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // On failure, a toast is shown and the activity stays open.
                if (res != null) {
                    Toast.makeText(getApplicationContext(), "Song download failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                File file = Environment.getExternalStorageDirectory();
                // The path is rebuilt the same way as in doInBackground. PlayScreenActivity is
                // started with it only when doInBackground reported no error.
                songFile = new File(file + "/" + AppConstants.appFolderName + "/" + "BirthdaySongWithName/" + personName + ".mp3");
                Intent intent = new Intent(getApplicationContext(), PlayScreenActivity.class);
                intent.putExtra("audiopath", songFile.toString());
                intent.putExtra("isfrommain", true);
                // NEW_TASK with CLEAR_TOP clears any activities above an existing
                // PlayScreenActivity in its task; isfrommain tells the player where it was started
                // from.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 11);

                // Finishes right after launching, so the player replaces this screen.
                finish();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Shows the shared dialog again if it was dismissed or never shown, without
                // creating a new one.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        }
    }


    /**
     * Method to check for network connectivity
     *
     * @return boolean.
     * return true/false
     */
    public boolean isNetworkAvailable() {
        // Returns false when there is no active network, and true when the active network is
        // connected or connecting.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    @Override
    public void onBackPressed() {
        // Back always goes to HomeActivity and finishes this activity, so the screen is not simply
        // popped from the stack.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // The back image acts at once, and each button passes its key to launchTestAd. Clicks from
        // any other view are ignored.
        String where = "";
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                return;

            case R.id.btn_my_creation:
                where = "mycreation";
                break;

            case R.id.btn_create:
                where = "createsong";
                break;

            default:
                return;
        }

        launchTestAd(where);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses a showing progress dialog so it does not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Only asks the runtime to collect garbage; the runtime may ignore the request.
        System.gc();
    }
}
