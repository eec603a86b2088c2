/*
 * Lists the GIF files saved under the app's external-storage GIF folder in a two-column grid and
 * shows one native banner ad below them. onCreate reads the folder, sorts the files with
 * FileAgeComparator, turns each into a file Uri in gifUris and hands that list to GifAdapter. It
 * then picks an ad network from the static AppConstants.innerNative setting. loadFacebookAd and
 * loadGoogleAd each fall back to the other network once on a load failure, and the shared
 * adFallbackDone flag stops them from calling each other again and again. When a result with
 * request code 1000 comes back, the GIF in gifUris at selectedIndex opens in ShareGifActivity.
 */
package com.torbevex.birthdaysongmaker.ui.gifmaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.collage.CollageDataShowActivity;

import app.util.ImageLoadHelper;
import app.config.AppConstants;
import app.gifmaker.listeners.FileAgeComparator;
import app.galrenia.GifAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

//this activity shows all gif created
public class GalreNiaActivity extends AppCompatActivity implements app.galrenia.GifAdapter.OnGifClickListener {
    /**
     * Shared by both ad loaders. The first load failure on either network sets it and starts the
     * other network, so each activity instance falls back at most once.
     */
    private boolean adFallbackDone;

    public static final String TAG = CollageDataShowActivity.class.getSimpleName();
    public LinearLayout gAdContainer;
    public ViewGroup fbAdContainer;
    /**
     * These colour fields are assigned at the start of loadFacebookAd, before the request is sent,
     * and are read when the ad is rendered in onAdLoaded.
     */
    public int backgroundColor;
    public int titleTextColor;
    public int buttonTextColor;
    public int descriptionTextColor;
    public int buttonColor;
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    public RecyclerView gifList;
    public app.galrenia.GifAdapter adapter;
    public TextView noDataView;
    /**
     * Holds one entry per file in the sorted order and is the list given to the adapter, so a grid
     * position is also an index into this list.
     */
    public ArrayList<Uri> gifUris = new ArrayList<>();
    public com.facebook.ads.NativeBannerAd fbNativeBannerAd;
    /**
     * Holds a grid position as a decimal string. onActivityResult parses it with Integer.parseInt,
     * so it must hold a valid index into gifUris by then; the empty default would throw
     * NumberFormatException.
     */
    public String selectedIndex = "";

    @Override
    public void onActivityResult(int request_code, int result_code, Intent data) {
        super.onActivityResult(request_code, result_code, data);
        // Only request code 1000 with a non-null result intent is handled. That intent is expected
        // to carry a "where" extra, and only the value "gif" opens the share screen.
        if (request_code == 1000) {
            if (data != null) {

                if (data.getStringExtra("where").equals("gif")) {
                    // Passes the chosen GIF's Uri as a string and marks the launch with
                    // isFromStudio = 1.
                    Intent intent = new Intent(this, ShareGifActivity.class);
                    intent.putExtra("URI", gifUris.get(Integer.parseInt(selectedIndex)).toString());
                    intent.putExtra("isFromStudio", 1);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout is inflated with it.
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_gif_studio);

        noDataView = findViewById(R.id.tv_nodata);
        gifList = findViewById(R.id.gif_list);

        gifList.setHasFixedSize(true);
        gifList.setLayoutManager(new GridLayoutManager(this, 2));

        File file = new File(Environment.getExternalStorageDirectory(), ImageLoadHelper.appendTwoStrings(ImageLoadHelper.createStringBuilder1("/"), AppConstants.appFolderName, "/GIF"));

        // listFiles returns null when the folder does not exist or cannot be read, and that case
        // shows the no-data view. An existing but empty folder returns an empty array, which hides
        // the no-data view and leaves the grid empty.
        File[] files = file.listFiles();
        if (files != null) {
            noDataView.setVisibility(View.GONE);

            // The display order is whatever FileAgeComparator defines.
            Arrays.sort(files, new FileAgeComparator(this));

            for (File imageFile : files) {
                Uri imageUri = Uri.fromFile(new File("/" + imageFile));
                gifUris.add(imageUri);
            }
            adapter = new app.galrenia.GifAdapter(this, gifUris, this);
        } else {
            noDataView.setVisibility(View.VISIBLE);

            // When the folder cannot be listed, the adapter receives null instead of an empty
            // list.
            adapter = new app.galrenia.GifAdapter(this, null, this);
        }
        gifList.setAdapter(adapter);

        // A missing or empty innerNative setting is treated as "1", meaning Facebook only.
        if ((AppConstants.innerNative == null) || (AppConstants.innerNative.equals(""))) {

            AppConstants.innerNative = "1";
        }

        fbAdContainer = findViewById(R.id.adView_fads);

        gAdContainer = findViewById(R.id.adView_gads);

        // No ad is requested without a network connection.
        if (AppConstants.isNetworkAvailable(this)) {
            String str = AppConstants.innerNative;
            int total = -1;
            // Maps the setting to a choice using the string's hash code: "1" (hash 49) gives 0 for
            // Facebook, "2" (50) gives 1 for Google, and "3" (51) gives 2 for alternating. Any
            // other value leaves -1, which falls to the default Facebook branch.
            switch (str.hashCode()) {
                case 49:
                    if (str.equals("1"))
                        total = 0;
                    break;
                case 50:
                    if (str.equals("2"))
                        total = 1;
                    break;
                case 51:
                    if (str.equals("3"))
                        total = 2;
                    break;
            }
            switch (total) {
                case 0:
                default:
                    loadFacebookAd();
                    break;
                case 1:
                    loadGoogleAd();
                    break;
                case 2:
                    // alternate between the two ad networks on each visit
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        // fbInterstitialNetwork is static, so the toggle carries over to later
                        // visits. With "fb" stored, this visit loads Facebook and stores "Google",
                        // so the next visit loads Google and stores "fb".
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookAd();
                        break;
                    } else {
                        AppConstants.fbInterstitialNetwork = "fb";
                        loadGoogleAd();
                        break;
                    }
            }
        }
        Window window = getWindow();
        // The status bar colour set below only shows when the window draws the bar background
        // itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));


    }


    /**
     * Uses fbNativeBanner as the placement if it is set, and fbBannerPlacement4 otherwise. The
     * load result arrives through the listener. An exception thrown while building or sending the
     * request is only printed and does not start the Google fallback.
     */
    public final void loadFacebookAd() {


        try {
            backgroundColor = -1;
            titleTextColor = -11643291;
            buttonTextColor = -1;
            descriptionTextColor = -7301988;
            buttonColor = -12549889;

            // A non-empty placement in fbNativeBanner takes precedence over the built-in placement.
            if ((AppConstants.fbNativeBanner != null) && (!AppConstants.fbNativeBanner.equals(""))) {

                fbNativeBannerAd = new com.facebook.ads.NativeBannerAd(
                        getApplicationContext(),
                        AppConstants.fbNativeBanner);
            } else {
                fbNativeBannerAd = new com.facebook.ads.NativeBannerAd(
                        getApplicationContext(),
                        AppConstants.fbBannerPlacement4);
            }

            fbNativeBannerAd.loadAd(fbNativeBannerAd.buildLoadAdConfig().withAdListener(new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                    Log.d(GalreNiaActivity.TAG, "onMediaDownloaded");
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    Log.d(GalreNiaActivity.TAG, "onError");
                    // Suppose Facebook fails first: the flag is set and Google is tried. If Google
                    // then fails too, the flag is already set, so neither network retries.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadGoogleAd();
                    }
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Ignores callbacks for any ad object other than the current fbNativeBannerAd,
                    // for example an older request after a later call replaced the field.
                    if ((fbNativeBannerAd == null) || (fbNativeBannerAd != ad)) {
                        return;
                    }
                    // Inflate Native Banner Ad into Container

                    if (fbNativeBannerAd.isAdLoaded()) {


                        com.facebook.ads.NativeAdViewAttributes attributes = ImageLoadHelper.createNativeAdAttributes(fbAdContainer)
                                .setBackgroundColor(backgroundColor)
                                .setTitleTextColor(titleTextColor)
                                .setDescriptionTextColor(descriptionTextColor)
                                .setButtonBorderColor(buttonColor)
                                .setButtonTextColor(buttonTextColor)
                                .setButtonColor(buttonColor);

                        View adView = com.facebook.ads.NativeBannerAdView.render(GalreNiaActivity.this, fbNativeBannerAd, bannerType, attributes);
                        // The rendered banner goes in at index 0, ahead of any views already in
                        // the container. The container background is then set to 0, which is fully
                        // transparent.
                        fbAdContainer.addView(adView, 0);
                        fbAdContainer.setBackgroundColor(0);
                    }


                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    Log.d(GalreNiaActivity.TAG, "onAdClicked");
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    Log.d(GalreNiaActivity.TAG, "onLoggingImpression");
                }
            }).build());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses googleNativeBanner as the unit if it is set, and bannerAdUnit6 otherwise. Load failures
     * go through the AdListener, which falls back to Facebook under the same one-time flag.
     */
    public final void loadGoogleAd() {

        AdLoader.Builder builder = null;

        // A non-empty googleNativeBanner unit id takes precedence over the default unit.
        if ((AppConstants.googleNativeBanner != null) && (!AppConstants.googleNativeBanner.equals(""))) {

            builder = new AdLoader.Builder(this, AppConstants.googleNativeBanner);
        } else {
            builder = new AdLoader.Builder(this, AppConstants.bannerAdUnit6);
        }

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                UnifiedNativeAdView layout = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);

                // Registers the asset views with the ad view so that the SDK can track them once
                // the ad is attached.
                layout.setHeadlineView(layout.findViewById(R.id.tvHeader));
                layout.setBodyView(layout.findViewById(R.id.tvDescription));
                layout.setCallToActionView(layout.findViewById(R.id.btnAction));
                layout.setIconView(layout.findViewById(R.id.ivLogo));

                try {
                    ((TextView) layout.getHeadlineView()).setText(nativeAd.getHeadline());

                    // A missing body or call-to-action becomes INVISIBLE and keeps its space,
                    // while a missing icon becomes GONE and collapses its space.
                    if (nativeAd.getBody() == null) {
                        layout.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        layout.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) layout.getBodyView()).setText(nativeAd.getBody());
                    }

                    if (nativeAd.getCallToAction() == null) {
                        layout.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        layout.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) layout.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }

                    if (nativeAd.getIcon() == null) {
                        layout.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) layout.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        layout.getIconView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // If filling the assets fails, the error is printed and the ad is still
                    // attached with whatever was filled.
                    e.printStackTrace();
                }


                // The ad is bound only after its asset views are populated.
                layout.setNativeAd(nativeAd);

                // Clears any earlier ad so that the container holds exactly one Google ad view.
                gAdContainer.removeAllViews();
                gAdContainer.addView(layout);
            }
        });

        builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        if (!adFallbackDone) {
                            adFallbackDone = true;
                            loadFacebookAd();
                        }
                    }

                });
        AdLoader adLoader = builder.build();
        // The request itself is sent by ImageLoadHelper.loadAdRequest.
        ImageLoadHelper.loadAdRequest(adLoader);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Asks the JVM to run garbage collection. The runtime may ignore the request.
        System.gc();
    }


}
