/*
 * Lists the files of one folder on external storage in a two-column grid and shows one native
 * banner ad. onCreate picks Facebook or Google from the static AppConstants.innerNative setting
 * when a network connection is reported, and the two loaders fall back to each other at most once,
 * guarded by adFallbackDone. The folder is read once at creation; the paths are reversed and
 * handed to GalleryAdapter, which gets this activity both as its context and as its
 * GalleryListener. A result with request code 1000 and a data Intent opens CreationShareActivity.
 */
package com.torbevex.birthdaysongmaker.ui.greetingcard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;

import app.util.ImageLoadHelper;
import app.tornero.GalleryAdapter;
import app.config.AppConstants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class StudioActivity extends AppCompatActivity implements GalleryAdapter.GalleryListener
{
    /**
     * Turned true by the first ad failure, so Facebook falls back to Google, or Google to
     * Facebook, only once for this activity instance; a second failure on either side requests
     * nothing more.
     */
    private boolean adFallbackDone;
    /**
     * Starts CreationShareActivity without finishing this screen, so back from the share screen
     * lands here again; onActivityResult calls it.
     */
    public void openCreationShare()
    {
        Intent intent=new Intent(StudioActivity.this, CreationShareActivity.class);
        startActivity(intent);
    }

    /**
     * Set only when the folder exists, lists at least one entry and every path was read; otherwise
     * the grid keeps no adapter.
     */
    public GalleryAdapter creationAdapter;
    public ImageView backButton;
    public RecyclerView creationRecyclerView;
    /**
     * These ARGB colour ints are assigned in loadFacebookBanner and used only when the Facebook
     * banner is rendered.
     */
    public int backgroundColor;
    @Nullable
    public NativeBannerAd facebookBannerAd;

    /**
     * Size variant handed to NativeBannerAdView.render.
     */
    public NativeBannerAdView.Type adType = NativeBannerAdView.Type.HEIGHT_120;

    public int descriptionColor;

    public ViewGroup facebookAdContainer;

    public int buttonColor;

    public int titleColor;

    public int buttonTextColor;

    /**
     * Emptied before each Google ad view is added, so it holds one ad view from this code at a
     * time.
     */
    public LinearLayout googleAdContainer;
    public static final int DEFAULT_INDEX = 0;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio);

        // A null or empty setting becomes "1" in the static field, which selects Facebook here and
        // on any later screen reading it.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals(""))
        {
            AppConstants.innerNative = "1";
        }

        facebookAdContainer = findViewById(R.id.adView_fads);
        googleAdContainer = findViewById(R.id.adView_gads);

        // Without a reported connection no ad is requested and no fallback can start.
        if (AppConstants.isNetworkAvailable(this))
            switch (AppConstants.innerNative)
            {

                case "2":
                    loadGoogleBanner();
                    break;

                // Alternates networks through the shared static fbInterstitialNetwork: "fb" is
                // flipped to "Google" and Facebook loads; any other value is flipped to "fb" and
                // Google loads, so consecutive screens in this mode switch networks.
                case "3":
                    if (AppConstants.fbInterstitialNetwork.equals("fb"))
                    {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookBanner();
                    } else
                    {
                        AppConstants.fbInterstitialNetwork = "fb";
                        loadGoogleBanner();
                    }
                    break;

                // "1" and every unmatched value load Facebook.
                case "1":
                default:
                    loadFacebookBanner();
                    break;
            }

        backButton = findViewById(R.id.img_back);

        creationRecyclerView = findViewById(R.id.rv_creation);
        // Tells RecyclerView that item changes do not alter the list's own size, so it can skip a
        // full relayout on them.
        creationRecyclerView.setHasFixedSize(true);
        // Two columns; for example five files fill three rows, the last with one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        creationRecyclerView.setLayoutManager(layoutManager);

        ArrayList<String> filesData = new ArrayList();
        filesData.clear();

        // Root of the primary external storage; the folder path is built from it, appFolderName,
        // "/Greeting Card/" and "/Photos/" through ImageLoadHelper.concatTwoStrings.
        String path = Environment.getExternalStorageDirectory().toString();

        File newFile = new File(ImageLoadHelper.concatTwoStrings(path+"/"+AppConstants.appFolderName+"/Greeting Card/","/Photos/"));
        // A missing folder leaves the grid empty with no adapter set.
        if(newFile.exists())
        {
            // listFiles returns null when the path is not a readable directory, so both null and
            // an empty listing skip the grid; any sub-folders are listed as paths too.
            File[] files  = newFile.listFiles();
            if(files != null && files.length>0)
            {
                // Turns false at the first path that throws; the loop stops there and no adapter
                // is set.
                boolean listed = true;
                for (int i=0;i<files.length;i++)
                {
                    try
                    {
                        filesData.add(files[i].getAbsolutePath());
                    } catch (Exception e)
                    {
                        e.getMessage();
                        listed = false;
                        break;
                    }

                }

                // the list is only shown when every file path was read
                if (listed)
                {
                    // Reverses the order listFiles returned, which the platform does not sort; a
                    // listing a, b, c is shown as c, b, a.
                    Collections.reverse(filesData);
                    creationAdapter = new GalleryAdapter(StudioActivity.this, this, filesData);
                    creationRecyclerView.setAdapter(creationAdapter);
                }
            }
        }

        // Back here finishes the activity, returning to whichever screen started it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Loads a Facebook native banner. Its onError falls back to loadGoogleBanner, whose failure
     * falls back here again, once per screen.
     */
    public final void loadFacebookBanner()
    {
        try
        {
            // Colours are refreshed on every call before the request, and the listener reads these
            // fields when the ad arrives.
            backgroundColor = -1;
            titleColor = -11643291;
            buttonTextColor = -1;
            descriptionColor = -7301988;
            buttonColor = -12549889;

            // A non-empty fbNativeBanner wins as the placement id, otherwise fbBannerPlacement4 is used.
            if (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals(""))
                facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
            else
                facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);

            // Listener for this one request; onError and onAdLoaded act, the other callbacks only
            // log.
            NativeAdListener loadAdConfig = new NativeAdListener()
            {
                @Override
                public void onError(Ad ad, AdError adError)
                {
                    Log.d("Tag", "onError");
                    // Only the first failure on this screen moves to Google; once a Google failure
                    // has handed over to Facebook, a Facebook error ends the chain.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadGoogleBanner();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    // Read at callback time: if a newer loadFacebookBanner call replaced the
                    // field, the identity check below ignores this stale ad.
                    NativeAdBase nativeAd = facebookBannerAd;

                    // Inflate Native Banner Ad into Container
                    if (nativeAd != null && nativeAd == ad && nativeAd.isAdLoaded())
                    {
                        // ImageLoadHelper supplies base attributes for this container, then the
                        // colour fields are applied; buttonColor serves as both button border and
                        // fill.
                        final NativeAdViewAttributes builder = ImageLoadHelper.createNativeAdAttributes(facebookAdContainer);

                        NativeAdViewAttributes attrs = builder.setBackgroundColor(backgroundColor)
                                .setTitleTextColor(titleColor)
                                .setDescriptionTextColor(descriptionColor)
                                .setButtonBorderColor(buttonColor)
                                .setButtonTextColor(buttonTextColor)
                                .setButtonColor(buttonColor);


                        View adView = NativeBannerAdView.render(StudioActivity.this, facebookBannerAd, adType, attrs);
                        // Index 0 puts the banner ahead of any existing children; the container
                        // background is cleared after insertion.
                        facebookAdContainer.addView(adView, 0);
                        facebookAdContainer.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                @Override
                public void onAdClicked(Ad ad)
                {
                    Log.d("Tag", "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad)
                {
                    Log.d("Tag", "onLoggingImpression");
                }

                @Override
                public void onMediaDownloaded(Ad ad)
                {
                    Log.d("Tag", "onMediaDownloaded");
                }
            };

            // The config returned here is passed to loadAd, so the listener is part of the load
            // request.
            facebookBannerAd.loadAd(facebookBannerAd
                    .buildLoadAdConfig()
                    .withAdListener(loadAdConfig).build());


        } catch (Exception e)
        {
            // Exceptions while creating the ad or starting its load are just printed; onError
            // never runs for them, so Google is not tried.
            e.printStackTrace();
        }
    }

    /**
     * Requests a Google unified native ad using fbBannerPlacement1 when non-empty, else
     * bannerAdUnit6, and hands the built loader to ImageLoadHelper.loadAdRequest; on failure it
     * calls loadFacebookBanner unless a fallback already happened.
     */
    public final void loadGoogleBanner()
    {
        AdLoader.Builder builder = null;

        if (AppConstants.fbBannerPlacement1 != null && !AppConstants.fbBannerPlacement1.equals(""))
            builder = new AdLoader.Builder(this, AppConstants.fbBannerPlacement1);
        else
            builder = new AdLoader.Builder(this, AppConstants.bannerAdUnit6);

        builder
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
                {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
                    {
                        // Inflated without a parent and attached to googleAdContainer only after
                        // binding finishes.
                        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);

                        // Asset views are registered before setNativeAd below, so the ad is bound
                        // to these views.
                        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.tvHeader));
                        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.tvDescription));
                        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.btnAction));
                        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ivLogo));
                        try
                        {
                            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                            // A missing body uses INVISIBLE and keeps its space; a missing icon
                            // below uses GONE and frees it.
                            if (nativeAd.getBody() == null)
                                unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                            else
                            {
                                unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
                                ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
                            }
                            if (nativeAd.getCallToAction() == null)
                                unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                            else
                            {
                                unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                                ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                            }
                            if (nativeAd.getIcon() == null)
                            {
                                unifiedNativeAdView.getIconView().setVisibility(View.GONE);
                            } else
                            {
                                ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                                unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e)
                        {
                            // A binding error, for example an unexpected view type, is printed;
                            // the ad is still set and displayed with what was bound.
                            e.printStackTrace();
                        }

                        unifiedNativeAdView.setNativeAd(nativeAd);

                        // Removing old views first makes a new ad replace the previous one.
                        googleAdContainer.removeAllViews();
                        googleAdContainer.addView(unifiedNativeAdView);
                    }

                });

        AdListener adListener = new AdListener()
        {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadError)
            {
                // Uses the same adFallbackDone as the Facebook path, so Google's failure starts
                // Facebook once at most, and not after Facebook already fell back here.
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadFacebookBanner();
                }
            }
        };
        // Attached before build(), since the built loader is what issues the request.
        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        ImageLoadHelper.loadAdRequest(adLoader);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to request code 1000 with a non-null data Intent, whatever the result code,
        // by opening the share screen.
        if (requestCode == 1000 && data != null)
        {
            data.getStringExtra("where");
            openCreationShare();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
