/*
 * Lists the songs saved in the app's BirthdaySongWithName folder and fills one native banner ad
 * slot. onCreate clears and reloads the static SongFileUtils.songs list, sets the empty message,
 * shows a WriteSettingsDialog and binds the list to a SongListAdapter. When a network is available
 * it then picks Facebook or Google from AppConstants.innerNative. Each ad loader falls back to the
 * other network on its first failure, and both share the adFallbackDone flag, so there is at most
 * one fallback per activity instance. openNextScreen starts whatever playIntent holds, and
 * onActivityResult also calls it.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;

import app.adapter.SongListAdapter;
import app.config.AppConstants;
import app.ui.listeners.MediaScanCompletedListener;
import app.ui.listeners.MySongCreationBackListener;
import app.ui.listeners.MySongCreationListener;
import app.ui.listeners.SongCreationHolder;
import app.ui.listeners.WriteSettingsDialog;
import app.util.SongFileUtils;

import app.util.ImageLoadHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;

public class MySongCreationActivity extends AppCompatActivity {
    /**
     * Set by whichever of the Facebook onError or Google onAdFailedToLoad listeners runs first.
     * After that a further failure on either network loads nothing, which keeps the two loaders
     * from calling each other in an endless loop.
     */
    private boolean adFallbackDone;

    public ImageView backButton;
    public TextView titleView, emptyView;
    public ListView audioList;
    public SongListAdapter audioAdapter;
    public Intent playIntent;
    public File audioFile;
    public String songTitle;


    public NativeBannerAd nativeBannerAd;
    /**
     * Size passed to NativeBannerAdView.render when the Facebook ad arrives.
     */
    public NativeBannerAdView.Type adViewType = NativeBannerAdView.Type.HEIGHT_120;
    public int adBackgroundColor;
    public int adTitleColor;
    public int adButtonTextColor;
    public int adDescriptionColor;
    public int adButtonColor;
    public String adKey;
    public LinearLayout googleAdContainer;

    public static final int DEFAULT_INDEX = 0;
    public ViewGroup facebookAdContainer;


    @Override
    public void onBackPressed() {
        // Back always opens a fresh CreateSongActivity and finishes this one, rather than
        // returning to whatever screen sits below it in the task.
        startActivity(new Intent(getApplicationContext(), CreateSongActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_my_song_creation);

        RelativeLayout bottomContainer = findViewById(R.id.layout_bottom);


        emptyView = findViewById(R.id.txt_no_data);
        // The song list is static, so it is cleared first; without this each new visit would
        // append the folder's songs again after the entries left from the previous visit.
        SongFileUtils.songs.clear();
        // The folder path is built from the external storage root, AppConstants.appFolderName and
        // the BirthdaySongWithName subfolder.
        File files = new File(ImageLoadHelper.appendTwoStrings(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/"), AppConstants.appFolderName, "/BirthdaySongWithName/"));

        SongFileUtils.loadSongs(files);

        // Visibility is decided once, from the list size right after loading; later changes to the
        // list do not update the message here.
        if (SongFileUtils.songs.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // The dialog is shown but not kept. Anything it does runs from the listener.
        new WriteSettingsDialog(this, new MySongCreationListener(this)).show();

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new MySongCreationBackListener(this));
        titleView = findViewById(R.id.txt_title);
        titleView.setText(getString(R.string.my_audio));

        audioList = findViewById(R.id.lsaudio);

        // The adapter is handed SongFileUtils.songs itself, the same static list that was just
        // cleared and reloaded.
        audioAdapter = new SongListAdapter(this, SongFileUtils.songs, new SongCreationHolder(this));
        audioList.setAdapter(audioAdapter);


        // Missing or empty remote settings default to "1", which for innerNative means Facebook is
        // tried first.
        if ((AppConstants.interstitialPriority == null) || (AppConstants.interstitialPriority.equals(""))) {
            AppConstants.interstitialPriority = "1";
        }
        if ((AppConstants.innerNative == null) || (AppConstants.innerNative.equals(""))) {
            AppConstants.innerNative = "1";
        }
        this.facebookAdContainer = findViewById(R.id.adView_fads);
        this.googleAdContainer = findViewById(R.id.adView_gads);
        // With no network, no ad load starts and both ad containers stay as laid out.
        if (AppConstants.isNetworkAvailable(this)) {
            // "1" starts with Facebook, "2" with Google, "3" alternates between the two
            String str2 = AppConstants.innerNative;
            // 65535 is the largest char value and marks "no match". For example, innerNative "4"
            // keeps it, fails both checks below and falls through to loadFacebookAd, the same as
            // "1".
            char c2 = 65535;
            int hashCode2 = str2.hashCode();
            // 49, 50 and 51 are the String hash codes of "1", "2" and "3"; equals then confirms
            // the match.
            if (hashCode2 != 49) {
                if (hashCode2 != 50) {
                    if (hashCode2 == 51 && str2.equals("3")) {
                        c2 = 2;
                    }
                } else if (str2.equals("2")) {
                    c2 = 1;
                }
            } else if (str2.equals("1")) {
                c2 = 0;
            }
            if (c2 != 1) {
                if (c2 == 2) {
                    // Mode 3 flips the static fbInterstitialNetwork value on each onCreate. "fb"
                    // becomes "Google" and Facebook loads now; any other value becomes "fb" and
                    // Google loads. The next visit therefore starts with the other network.
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookAd();
                        return;
                    }
                    AppConstants.fbInterstitialNetwork = "fb";
                    loadGoogleAd();
                    return;
                }
                loadFacebookAd();
                return;
            }
            loadGoogleAd();
        }
    }


    public final void loadFacebookAd() {
        try {
            // The colours are kept in fields because the onAdLoaded callback reads them later,
            // when it renders the ad.
            this.adBackgroundColor = -1;
            this.adTitleColor = -11643291;
            this.adButtonTextColor = -1;
            this.adDescriptionColor = -7301988;
            this.adButtonColor = -12549889;
            // A non-empty AppConstants.fbNativeBanner overrides the default placement id.
            if (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("")) {
                this.nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
            } else {
                this.nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
            }
            // Loading is asynchronous, and only the listener below touches the views. An exception
            // thrown while building or starting the load is caught and printed, and it does not
            // trigger the Google fallback.
            this.nativeBannerAd.loadAd(this.nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                public void onAdClicked(Ad ad) {
                    Log.d("TAG", "onAdClicked");
                }

                public void onAdLoaded(Ad ad) {
                    MySongCreationActivity mySongCreationActivity = MySongCreationActivity.this;
                    NativeAdBase nativeAdBase = mySongCreationActivity.nativeBannerAd;
                    // Comparing with the current field ignores a callback from an older ad object,
                    // for example one left behind when loadFacebookAd ran twice and replaced
                    // nativeBannerAd.
                    if (nativeAdBase != null && nativeAdBase == ad && nativeAdBase.isAdLoaded()) {
                        View nativeAdView = NativeBannerAdView.render(mySongCreationActivity, mySongCreationActivity.nativeBannerAd, MySongCreationActivity.this.adViewType, ImageLoadHelper.createNativeAdAttributes(facebookAdContainer).setBackgroundColor(MySongCreationActivity.this.adBackgroundColor).setTitleTextColor(MySongCreationActivity.this.adTitleColor).setDescriptionTextColor(MySongCreationActivity.this.adDescriptionColor).setButtonBorderColor(MySongCreationActivity.this.adButtonColor).setButtonTextColor(MySongCreationActivity.this.adButtonTextColor).setButtonColor(MySongCreationActivity.this.adButtonColor));
                        // Inserted at index 0 so the ad comes before any child already in the
                        // container; the container's own background is then cleared.
                        MySongCreationActivity.this.facebookAdContainer.addView(nativeAdView, 0);
                        MySongCreationActivity.this.facebookAdContainer.setBackgroundColor(0);
                    }
                }

                public void onError(Ad ad, AdError adError) {
                    Log.d("TAG", "onError");
                    // A Facebook failure falls back to Google, and a Google failure falls back to
                    // Facebook (see the AdListener listener below). Only the first failure on this
                    // screen does so.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        MySongCreationActivity.this.loadGoogleAd();
                    }
                }

                public void onLoggingImpression(Ad ad) {
                    Log.d("TAG", "onLoggingImpression");
                }

                public void onMediaDownloaded(Ad ad) {
                    Log.d("TAG", "onMediaDownloaded");
                }
            }).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadGoogleAd() {
        AdLoader.Builder adLoaderBuilder;
        // A non-empty AppConstants.googleNativeBanner overrides the default ad unit id.
        if ((AppConstants.googleNativeBanner == null) || (AppConstants.googleNativeBanner.equals(""))) {
            adLoaderBuilder = new AdLoader.Builder(this, AppConstants.bannerAdUnit6);
        } else {
            adLoaderBuilder = new AdLoader.Builder(this, AppConstants.googleNativeBanner);
        }
        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Inflated without a parent and cast straight to UnifiedNativeAdView, so the root
                // of google_native_banner must be that view type. This cast sits outside the try
                // block.
                View layout = MySongCreationActivity.this.getLayoutInflater().inflate(R.layout.google_native_banner, (ViewGroup) null);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) layout;
                adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
                adView.setBodyView(adView.findViewById(R.id.tvDescription));
                adView.setCallToActionView(adView.findViewById(R.id.btnAction));
                adView.setIconView(adView.findViewById(R.id.ivLogo));
                try {
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    // A missing body or call to action is made INVISIBLE, which keeps its space in
                    // the layout, while a missing icon below is made GONE.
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
                    // The icon is read through the s4 cast. This cast fails if the loader supplies
                    // another UnifiedNativeAd implementation, and the catch block then leaves the remaining
                    // fields unset.
                    if (nativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // setNativeAd comes after the asset views are registered and filled.
                // removeAllViews keeps a single ad in the container if a second ad loads.
                adView.setNativeAd(nativeAd);
                MySongCreationActivity.this.googleAdContainer.removeAllViews();
                MySongCreationActivity.this.googleAdContainer.addView(adView);
            }
        });
        adLoaderBuilder.withAdListener(new AdListener() {
            public void onAdFailedToLoad(LoadAdError loadError) {
                // Mirrors the Facebook onError fallback; whichever failure comes first uses up the
                // single fallback.
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    MySongCreationActivity.this.loadFacebookAd();
                }
            }
        });
        ImageLoadHelper.loadAdRequest(adLoaderBuilder.build());
    }


    /**
     * playIntent must be set before this runs, or startActivity gets a null intent.
     */
    public final void openNextScreen() {
        startActivity(playIntent);
        // finish drops this list screen, so it does not stay behind the next screen in the task.
        finish();
    }

    public void scanMediaFile(String filePath) {
        // Passing null as the MIME types lets the scanner infer the type from the file extension.
        // The result goes to a MediaScanCompletedListener that is given this activity.
        MediaScannerConnection.scanFile(this,
                new String[]{filePath}, null,
                new MediaScanCompletedListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with a non-null result Intent moves on. The result code is not
        // checked, so any result code that comes with data proceeds to openNextScreen.
        if (requestCode == 1000 && data != null) {
            data.getStringExtra("where");
            openNextScreen();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only asks the runtime to collect garbage; it does not force a collection.
        System.gc();
    }


}
