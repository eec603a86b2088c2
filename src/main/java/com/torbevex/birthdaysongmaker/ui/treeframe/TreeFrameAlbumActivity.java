/*
 * Shows the .jpg images from the tree-frame folder as a grid grouped under date headings, with one
 * native banner ad from Facebook or Google at the top. onCreate picks the ad network from
 * AppConstants.innerNative. It then lists the folder's .jpg files, sorts them, and builds a flat
 * list that mixes date strings and NameValue entries for LibraryAdapter. Both ad loaders share the
 * adFallbackDone flag, so a failure in either one asks the other network once. Back, from the back
 * frame or the system key, starts TreeFrameHomeActivity with CLEAR_TOP and finishes this screen.
 */
package com.torbevex.birthdaysongmaker.ui.treeframe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;

import app.adapter.LibraryAdapter;
import app.config.AppConstants;
import app.listener.ClickMarker;
import app.model.NameValue;
import app.ui.listeners.m1.AlbumSpanSizeLookup;
import app.ui.listeners.m1.ConfirmDialogClickListener;
import app.ui.creation.FileDateComparator;
import app.util.ImageLoadHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Implements ClickMarker and sets itself as albumAdapter.listener, but only when the album has at
 * least one file.
 */
public class TreeFrameAlbumActivity extends AppCompatActivity implements ClickMarker {

    public FrameLayout infoFrame;
    public FrameLayout backFrame;
    public TextView emptyView;
    /**
     * Holds String date headers and a NameValue of date and absolute path for each file, in the
     * order the files were sorted. Each header is added once.
     */
    public List<Object> albumItems;
    public LibraryAdapter albumAdapter;
    public RecyclerView recyclerView;
    public SimpleDateFormat dateFormat;
    /**
     * Scratch value holding the formatted date of the file being processed in the loop.
     */
    public String currentDateText;
    public static final int ZERO = 0;
    public ViewGroup facebookAdContainer;
    public LinearLayout googleAdContainer;
    /**
     * Height variant passed to NativeBannerAdView.render when the Facebook banner is drawn.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Handles only request code 1000 with a result Intent. A "where" extra of "item" opens
        // ShareActivity, and other values do nothing.
        if (requestCode == 1000 && data != null) {
            String where = data.getStringExtra("where");
            switch (where) {
                case "item":
                    Intent intent = new Intent(TreeFrameAlbumActivity.this, ShareActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_frame_album);
        // A missing or empty setting is treated as "1", so it follows the same path as the default
        // case and loads the Facebook banner.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }
        facebookAdContainer = findViewById(R.id.adView_fads);
        googleAdContainer = findViewById(R.id.adView_gads);
        // No ad is requested when the network check fails, but the album below still loads.
        if (AppConstants.isNetworkAvailable(TreeFrameAlbumActivity.this)) {

            switch (AppConstants.innerNative) {
                case "1":
                default:
                    loadFacebookAd();
                    break;
                case "2":
                    loadGoogleAd();
                    break;
                case "3":
                    // Alternates between the two ad networks on each visit
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        // The value is flipped before loading. With "fb" stored, this visit shows
                        // Facebook and the next visit sees "Google", shows Google and sets it back
                        // to "fb".
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookAd();
                    } else {
                        AppConstants.fbInterstitialNetwork = "fb";
                        loadGoogleAd();
                    }
                    break;
            }
        }

        backFrame = findViewById(R.id.fl_back_album);
        infoFrame = findViewById(R.id.fl_info);
        recyclerView = findViewById(R.id.rv_library);
        emptyView = findViewById(R.id.tv_empty);
        // The pattern is day, short month, four-digit year. Files from the same calendar day
        // produce equal strings and share one header.
        dateFormat = new SimpleDateFormat("d MMM yyyy");


        recyclerView.setHasFixedSize(true);
        // The span count comes from screen orientation. Each item's span within a row comes from
        // AlbumSpanSizeLookup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getColumnCount());
        gridLayoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(this));

        recyclerView.setLayoutManager(gridLayoutManager);
        new ArrayList<>();
        albumItems = new ArrayList<>();
        StringBuilder pathBuilder = new StringBuilder();
        // The path is the external storage path from the helper, then "/", then the configured
        // folder name.
        ImageLoadHelper.appendExternalStoragePath(pathBuilder, "/");
        File folder = new File(pathBuilder.append(AppConstants.treeFrameFolderValue).toString());


        if (folder.exists()) {
            File[] files = folder.listFiles(new JpgFileFilter());
            // listFiles returns null when the directory cannot be read. An empty array keeps the
            // sort and loop working.
            if (files == null) files = new File[0];

            // Sorting happens before grouping, because a header is inserted at the first file seen
            // for each date.
            Arrays.sort(files, new FileDateComparator());
            for (File file : files) {
                currentDateText = dateFormat.format(new Date(file.lastModified()));
                // contains calls String.equals on each element, so a NameValue never matches. A
                // header is added only the first time its date string appears.
                if (!albumItems.contains(currentDateText)) {
                    albumItems.add(currentDateText);
                }
                albumItems.add(new NameValue(currentDateText, file.getAbsolutePath()));
            }
        }

        // With at least one file, the adapter is created and shown. With none, the empty text is
        // shown and no adapter or listener is set.
        if (albumItems.size() > 0) {
            emptyView.setVisibility(View.GONE);
            albumAdapter = new LibraryAdapter(this, albumItems);
            recyclerView.setAdapter(albumAdapter);
            albumAdapter.notifyDataSetChanged();
            albumAdapter.listener = this;
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }


        infoFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(TreeFrameAlbumActivity.this);
                // The dialog shows only the configured folder name, not the full external path
                // built for the file listing.
                String msg = "Album path: " + AppConstants.treeFrameFolderValue;
                builder.setMessage(msg);
                // The positive button's action is delegated to ConfirmDialogClickListener, which
                // is given this activity.
                builder.setPositiveButton(TreeFrameAlbumActivity.this.getString(R.string.txt_yes), new ConfirmDialogClickListener(TreeFrameAlbumActivity.this));
                builder.create().show();

            }
        });

        backFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so the on-screen back and the system
                // back take the same route home.
                onBackPressed();
            }
        });

    }

    /**
     * Kept as a field so onAdLoaded can check that a callback belongs to the request made here.
     */
    public NativeBannerAd facebookBannerAd;
    /**
     * Shared by both loaders. The first failure on either network sets it, so each activity
     * instance switches networks at most once.
     */
    private boolean adFallbackDone;
    public int backgroundColor;
    public int titleColor;
    public int buttonTextColor;
    public int descriptionColor;
    public int buttonColor;

    public final void loadFacebookAd() {
        try {
            // These colours are stored on the activity and read later in onAdLoaded to style the
            // rendered banner.
            backgroundColor = Color.WHITE;
            titleColor = 0xff4e5665;
            buttonTextColor = Color.WHITE;
            descriptionColor = 0xff90949c;
            buttonColor = 0xff4080ff;
            // A non-empty fbNativeBanner replaces the fixed placement id for the Facebook banner.
            if (null != AppConstants.fbNativeBanner && !AppConstants.fbNativeBanner.equals(""))

            {

                facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
            } else {

                facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
            }

            // The listener is attached through the load config, and its callbacks arrive after
            // this method has returned.
            facebookBannerAd.loadAd(facebookBannerAd
                    .buildLoadAdConfig()
                    .withAdListener(new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {
                            // Native ad finished downloading all assets
                            Log.d("Tag", "onMediaDownloaded");
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Native ad failed to load
                            Log.d("Tag", "onError");
                            // When the Facebook load fails, this falls back to Google. Only one
                            // fallback between the two networks is made per screen.
                            if (!adFallbackDone) {
                                adFallbackDone = true;
                                loadGoogleAd();
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Native ad is loaded and ready to be displayed
                            if (facebookBannerAd != null && facebookBannerAd == ad) {
                                if (facebookBannerAd.isAdLoaded()) {
                                    NativeAdViewAttributes viewAttributes = ImageLoadHelper.createNativeAdAttributes(facebookAdContainer)
                                            .setBackgroundColor(backgroundColor)
                                            .setTitleTextColor(titleColor)
                                            .setDescriptionTextColor(descriptionColor)
                                            .setButtonBorderColor(buttonColor)
                                            .setButtonTextColor(buttonTextColor)
                                            .setButtonColor(buttonColor);

                                    View adView = NativeBannerAdView.render(TreeFrameAlbumActivity.this, facebookBannerAd, bannerType, viewAttributes);
                                    // Inserted at index 0, so it comes before any children the
                                    // container already has. The container background is cleared
                                    // once an ad is shown.
                                    facebookAdContainer.addView(adView, 0);
                                    facebookAdContainer.setBackgroundColor(Color.TRANSPARENT);
                                }
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Native ad clicked
                            Log.d("Tag", "onAdClicked");
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Native ad impression
                            Log.d("Tag", "onLoggingImpression");
                        }
                    }).build());
        } catch (Exception e) {
            // Any exception while building or starting the request is only printed, so the Google
            // fallback in onError does not run on this path.
            e.printStackTrace();
        }
    }

    public final void loadGoogleAd() {


        AdLoader.Builder adLoader = null;
        // A non-empty googleNativeBanner replaces the fixed ad unit id for the Google loader.
        if (null != AppConstants.googleNativeBanner && !AppConstants.googleNativeBanner.equals("")) {
            // A non-empty googleNativeBanner is used as the ad unit id. Otherwise the fixed
            // bannerAdUnit6 is used.
            adLoader = new AdLoader.Builder(TreeFrameAlbumActivity.this, AppConstants.googleNativeBanner);

        } else {
            adLoader = new AdLoader.Builder(TreeFrameAlbumActivity.this, AppConstants.bannerAdUnit6);

        }
        adLoader.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        // Inflated without a parent, filled in, and then attached to
                        // googleAdContainer.
                        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                        populateUnifiedNativeAdView(unifiedNativeAd, unifiedNativeAdView);


                        // Earlier children are removed, so the container holds only the latest ad.
                        googleAdContainer.removeAllViews();
                        googleAdContainer.addView(unifiedNativeAdView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        // Mirrors the Facebook fallback. Because the flag is shared, a Google
                        // failure that follows a Facebook failure does not request Facebook again.
                        if (!adFallbackDone) {
                            adFallbackDone = true;
                            loadFacebookAd();
                        }
                    }
                });
        // The built loader is handed to the helper, which issues the request. Results arrive in
        // the listeners above.
        ImageLoadHelper.loadAdRequest(adLoader.build());

    }

    /**
     * Binds the ad's headline, body, call to action and icon to the views of google_native_banner.
     * A missing body or call to action becomes INVISIBLE and keeps its space, while a missing icon
     * becomes GONE. setNativeAd runs after the try block, so the ad is registered even if filling
     * a field threw.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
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

            com.google.android.gms.ads.formats.UnifiedNativeAd googleNativeAddImpl = nativeAd;
            if (googleNativeAddImpl.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(googleNativeAddImpl.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registers the populated view with the native ad.
        adView.setNativeAd(nativeAd);
    }


    /**
     * Compares raw display pixels. For example, 1080 by 2340 gives 4 columns and 2340 by 1080
     * gives 5. A square screen counts as the wider case and gets 5.
     */
    public int getColumnCount() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        return width < height ? 4 : 5;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {

        Intent mainIntent = new Intent(TreeFrameAlbumActivity.this, TreeFrameHomeActivity.class);
        // CLEAR_TOP removes any activities above an existing TreeFrameHomeActivity in the task,
        // and finish then closes this screen.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The suffix check ignores case, so "a.JPG" is accepted while ".jpeg" and ".png" files are
     * left out of the album.
     */
    public class JpgFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            return name.toLowerCase().endsWith(".jpg");
        }
    }

}
