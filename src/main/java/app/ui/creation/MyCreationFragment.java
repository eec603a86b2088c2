/*
 * Lists the files of one folder under the app's external-storage folder in a grid, oldest first,
 * and shows one native banner ad. onCreateView builds imagePaths, which CreationGridAdapter
 * displays and onItemLongClick indexes by grid position. It then picks an ad network from
 * AppConstants.innerNative. loadFacebookAd and loadGoogleAd each switch to the other network on
 * failure, sharing the adFallbackDone flag. A long click passes the chosen file to ShareActivity
 * through static AppConstants fields.
 */
package app.ui.creation;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;
import com.torbevex.birthdaysongmaker.ui.collage.CollageDataShowActivity;

import app.adapter.CreationGridAdapter;
import app.config.AppConstants;
import app.listener.ItemLongClickListener;
import app.util.ImageLoadHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("deprecation")
public class MyCreationFragment extends Fragment implements ItemLongClickListener {
    /**
     * Set when either ad listener switches to the other network after a failure, so two failing
     * networks cannot call each other endlessly. It is never reset, so each fragment instance
     * falls back at most once, even when its view is created again.
     */
    private boolean adFallbackDone;

    public static final String TAG = CollageDataShowActivity.class.getSimpleName();
    /**
     * Static, so every instance shares it, and the latest onCreateView that finds a directory
     * overwrites it.
     */
    public static File[] imageFiles;
    public String folderName;
    public Context context;
    public GridView gridView;
    public TextView emptyView;
    /**
     * Cleared and refilled each time the view is created.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public NativeBannerAd facebookBannerAd;
    public ViewGroup facebookAdContainer;
    public LinearLayout googleAdContainer;
    /**
     * Packed ARGB colour ints, set at the start of loadFacebookAd and applied to the rendered
     * Facebook banner.
     */
    public int backgroundColor, titleTextColor, buttonTextColor, descriptionTextColor, buttonColor;
    /**
     * Elapsed-realtime millis of the last accepted long click; 0 until one is accepted.
     */
    public long lastClickTime = 0L;
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;

    /**
     * Android recreates fragments through the empty constructor, so folderName is also kept in
     * the arguments, and onCreateView reads it back from there.
     */
    public MyCreationFragment(String folderName) {
        this.folderName = folderName;
        Bundle arguments = new Bundle();
        arguments.putString("folderName", folderName);
        setArguments(arguments);
    }

    public MyCreationFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_creation, container, false);
        gridView = view.findViewById(R.id.grid);
        emptyView =  view.findViewById(R.id.txt_no_image);
        folderName = getArguments().getString("folderName");
        // A null folder name becomes the text "null" here, which names a subfolder.
        String destFile = "" + folderName;
        // The target is the external storage root, then AppConstants.appFolderName, then
        // folderName. A missing folder or a path that is not a directory leaves the list empty.
        File destDirFile = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.appFolderName, destFile);
        imagePaths.clear();
        if (destDirFile.isDirectory()) {
            // listFiles returns null on an I/O failure. Otherwise it includes every entry,
            // subfolders too, and each one becomes a grid path.
            imageFiles = destDirFile.listFiles();
            if (imageFiles != null) {
                // Sorts ascending by last-modified time, so the oldest file gets position 0; the
                // comparator ignores the fragment argument.
                Arrays.sort(imageFiles, new FileDateComparator(this));
                for (int i = 0; i < imageFiles.length; i++) {
                    File imageFile = imageFiles[i];
                    imagePaths.add(imageFile.getAbsolutePath());
                }

            }

        }
        if (imagePaths.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }

        // The same imagePaths list backs the adapter and onItemLongClick, so a grid position
        // indexes it directly; this fragment receives the long clicks.
        gridView.setAdapter(new CreationGridAdapter(context, imagePaths, this));

        // An unset choice becomes "1", which the switch treats as Facebook.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }

        facebookAdContainer = view.findViewById(R.id.adView_fads);
        googleAdContainer = view.findViewById(R.id.adView_gads);
        if (AppConstants.isNetworkAvailable(getActivity())) {
            // "2" loads Google only, "3" alternates between networks, and "1" or any other value
            // loads Facebook.
            switch (AppConstants.innerNative) {
                case "2":
                    loadGoogleAd();
                    break;
                case "3":
                    // alternate between the two ad networks
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookAd();
                    } else {
                        AppConstants.fbInterstitialNetwork = "fb";
                        loadGoogleAd();
                    }
                    break;
                case "1":
                default:
                    loadFacebookAd();
                    break;
            }
        }

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Asks the VM to run a collection once the fragment leaves its activity; the VM may ignore
        // the request.
        System.gc();
    }

    /**
     * Builds a Facebook native banner from fbNativeBanner, or from fbBannerPlacement4 when that is
     * empty, and loads it with a listener that renders it into facebookAdContainer. An exception
     * thrown during setup is only printed. No Google fallback follows, since that runs only from
     * onError.
     */
    public final void loadFacebookAd() {
        try {
            backgroundColor = -1;
            titleTextColor = -11643291;
            buttonTextColor = -1;
            descriptionTextColor = -7301988;
            buttonColor = -12549889;
            String bannerAdId;
            if (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("")) {
                bannerAdId = AppConstants.fbNativeBanner;
                facebookBannerAd = new NativeBannerAd(getActivity(), bannerAdId);
            } else {
                bannerAdId = AppConstants.fbBannerPlacement4;
                facebookBannerAd = new NativeBannerAd(getActivity(), bannerAdId);

            }
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.d(TAG, "onMediaDownloaded");

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.d(TAG, "onError");
                    // Native ad failed to load
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadGoogleAd();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    if (facebookBannerAd != null && facebookBannerAd == ad) {
                        FragmentActivity activity = MyCreationFragment.this.getActivity();
                        if (facebookBannerAd == null || !facebookBannerAd.isAdLoaded()) {
                            return;
                        }
                        // Combines the container-based attributes from ImageLoadHelper with the
                        // colours set at the start of loadFacebookAd.
                        NativeAdViewAttributes attributes = ImageLoadHelper.createNativeAdAttributes(facebookAdContainer).setBackgroundColor(backgroundColor).setTitleTextColor(titleTextColor).setDescriptionTextColor(descriptionTextColor).setButtonBorderColor(buttonColor).setButtonTextColor(buttonTextColor).setButtonColor(buttonColor);

                        View adView = NativeBannerAdView.render(activity, facebookBannerAd, bannerType, attributes);
                        // Index 0 puts the ad before any children the container already has.
                        facebookAdContainer.addView(adView, 0);
                        facebookAdContainer.setBackgroundColor(Color.TRANSPARENT);
                    }


                }


                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "onAdClicked");


                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d(TAG, "onLoggingImpression");

                }
            };

            // The config carrying the listener is passed to loadAd.
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(listener).build());



        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing unless the fragment is attached, because it needs the activity. The ad unit
     * comes from googleNativeBanner, or from bannerAdUnit6 when that is empty.
     */
    public final void loadGoogleAd() {
        if (isAdded()) {
            AdLoader.Builder builder;
            if (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals("")) {
                builder = new AdLoader.Builder(getActivity(), AppConstants.googleNativeBanner);
            } else {
                builder = new AdLoader.Builder(getActivity(), AppConstants.bannerAdUnit6);
            }

            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // The ad arrives asynchronously, so attachment is checked again before the
                    // fragment's inflater is used.
                    if (isAdded()) {
                        UnifiedNativeAdView unifiedAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                        // Registers the layout's views as the ad's assets so the SDK can track
                        // them.
                        unifiedAdView.setHeadlineView(unifiedAdView.findViewById(R.id.tvHeader));
                        unifiedAdView.setBodyView(unifiedAdView.findViewById(R.id.tvDescription));
                        unifiedAdView.setCallToActionView(unifiedAdView.findViewById(R.id.btnAction));
                        unifiedAdView.setIconView(unifiedAdView.findViewById(R.id.ivLogo));
                        try {
                            ((TextView) unifiedAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                            // A missing body or call to action is made INVISIBLE and keeps its
                            // space. A missing icon below is made GONE and frees its space.
                            if (unifiedNativeAd.getBody() == null) {
                                unifiedAdView.getBodyView().setVisibility(View.INVISIBLE);
                            } else {
                                unifiedAdView.getBodyView().setVisibility(View.VISIBLE);
                                ((TextView) unifiedAdView.getBodyView()).setText(unifiedNativeAd.getBody());
                            }
                            if (unifiedNativeAd.getCallToAction() == null) {
                                unifiedAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                            } else {
                                unifiedAdView.getCallToActionView().setVisibility(View.VISIBLE);
                                ((Button) unifiedAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                            }
                            // the icon is read from the SDK's internal ad implementation
                            if (unifiedNativeAd.getIcon() == null) {
                                unifiedAdView.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) unifiedAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                                unifiedAdView.getIconView().setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        unifiedAdView.setNativeAd(unifiedNativeAd);
                        googleAdContainer.removeAllViews();
                        googleAdContainer.addView(unifiedAdView);
                    }
                }
            });

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(final LoadAdError error) {
                    // A Google failure moves to Facebook, unless a fallback was already made.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadFacebookAd();
                    }
                }
            });
            AdLoader adLoader = builder.build();
            ImageLoadHelper.loadAdRequest(adLoader);

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the grid adapter and for onItemLongClick, which both use it after attachment.
        this.context = context;
    }

    @Override
    public void onItemLongClick(int position, View v) {
        // Ignores long clicks within 3000 ms of the last accepted one. If one is accepted at
        // 10,000 ms, another at 12,500 ms is dropped and one at 13,000 ms opens the share screen.
        // elapsedRealtime keeps counting across wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Passes the file to ShareActivity through static fields, not extras: the decoded bitmap
        // and its path. The bitmap is null if the file cannot be decoded. Only folderName travels
        // in the intent, as "which".
        AppConstants.frameBitmap = BitmapFactory.decodeFile(imagePaths.get(position));
        AppConstants.selectedImagePath = imagePaths.get(position);

        Intent intent = new Intent(getContext(), ShareActivity.class);
        intent.putExtra("which", folderName);
        context.startActivity(intent);
    }
}
