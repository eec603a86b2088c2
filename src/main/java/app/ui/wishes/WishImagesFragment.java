/*
 * Shows the images in the app's "Wish Images" folder as a grid, oldest modified first. A long
 * press opens ShareActivity for an image, and one native banner ad is shown from the Facebook or
 * Google network. onCreateView builds the path list and grid, then picks the network from
 * AppConstants.innerNative and the static fbInterstitialNetwork toggle. loadFacebookAd and
 * loadGoogleAd each fall back to the other on failure, and adFallbackDone ends the chain after one
 * switch. The chosen image reaches ShareActivity through static AppConstants fields, with which
 * sent as an extra.
 */
package app.ui.wishes;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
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

import androidx.fragment.app.Fragment;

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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.adapter.CreationGridAdapter;
import app.config.AppConstants;
import app.listener.ItemLongClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class WishImagesFragment extends Fragment implements ItemLongClickListener {
    /**
     * Set by the first network failure; once true, later failures load nothing more. Each new
     * instance starts false, so it gets one fallback.
     */
    private boolean adFallbackDone;
    /**
     * Log lines from this fragment appear under CollageDataShowActivity's simple name.
     */
    public static final String TAG = CollageDataShowActivity.class.getSimpleName();
    /**
     * Static, so all instances share it, and it holds the listing from the latest onCreateView.
     */
    public static File[] wishFiles;
    public ArrayList<String> imagePaths;
    /**
     * Elapsed realtime of the last accepted long press, used to drop repeat presses.
     */
    public long lastClickTime = 0;
    public LinearLayout googleAdContainer;
    public ViewGroup facebookAdContainer;
    public NativeBannerAd facebookBannerAd;
    /**
     * loadFacebookAd sets these five colours first, and the render step reads them when an ad
     * arrives.
     */
    public int backgroundColor;
    public int titleColor;
    public int buttonTextColor;
    public int descriptionColor;
    public int buttonColor;
    /**
     * Template height used when the Facebook banner is rendered.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    public String which;

    public WishImagesFragment(String which) {
        this.which = which;
        this.imagePaths = new ArrayList<>();
        // Also kept in the arguments, which the framework hands back to a recreated fragment.
        Bundle arguments = new Bundle();
        arguments.putString("which", which);
        setArguments(arguments);
    }

    /** The framework recreates the fragment through this; onCreateView reads which back. */
    public WishImagesFragment() {
        this.imagePaths = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_creation, container, false);
        // Overwrites the field from the arguments on each view creation, so a fragment rebuilt
        // through the no-argument constructor gets the value back.
        which = getArguments().getString("which");
        GridView gridView = rootView.findViewById(R.id.grid);
        TextView emptyText = rootView.findViewById(R.id.txt_no_image);


        StringBuilder builder = new StringBuilder();
        app.util.ImageLoadHelper.appendExternalStoragePath(builder, "/");
        String folderPath = builder.append(AppConstants.appFolderName).toString();
        // Resolves to external storage path, a slash, appFolderName, then the "Wish Images" child.
        File file = new File(folderPath, "Wish Images");
        // Cleared so a repeated view creation does not duplicate entries.
        imagePaths.clear();
        if (file.isDirectory()) {
            wishFiles = file.listFiles();
            // listFiles gives null when listing fails, which leaves the grid empty.
            if (wishFiles != null) {
                Arrays.sort(wishFiles, new WishFileComparator(this));
                // Each entry is added with no type filter, oldest modified first.
                for (File imageFile : wishFiles) {
                    imagePaths.add(imageFile.getAbsolutePath());
                }
            }
        }

        // An empty list shows the empty text instead of the grid; the adapter is attached in both
        // cases.
        if (imagePaths.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        gridView.setAdapter(new CreationGridAdapter(getContext(), imagePaths, WishImagesFragment.this));

        // A missing or empty value is written back as "1" into the static, so the Facebook branch
        // runs and later readers see "1" too.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }

        // Each loader fills only its own container; the other stays as inflated.
        facebookAdContainer = rootView.findViewById(R.id.adView_fads);
        googleAdContainer = rootView.findViewById(R.id.adView_gads);

        // "2" shows the Google ad, "3" alternates between the networks, anything else shows the Facebook ad
        if (AppConstants.isNetworkAvailable(getActivity())) {
            switch (AppConstants.innerNative) {
                case "2":
                    loadGoogleAd();
                    break;
                case "3":

                    // Example: with the toggle at "fb", this view loads Facebook and sets it to
                    // "Google", so the next view in mode "3" loads Google. The toggle is static
                    // and shared across screens.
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
            }
        }


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Builds a NativeBannerAd and attaches a listener. On success the listener renders the ad into
     * facebookAdContainer; on the first failure it hands off to loadGoogleAd. Then loading starts.
     * Exceptions thrown during this setup are caught and logged, and no fallback follows from
     * them.
     */
    public final void loadFacebookAd() {
        try {
            // Opaque ARGB values; the render step copies them into the ad's attributes.
            backgroundColor = Color.WHITE;
            titleColor = 0xFF4E5665;
            buttonTextColor = Color.WHITE;
            descriptionColor = 0xFF90949C;
            buttonColor = 0xFF4080FF;

            // A non-empty fbNativeBanner overrides the default Facebook placement ID.
            if (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("")) {
                facebookBannerAd = new NativeBannerAd(getActivity(), AppConstants.fbNativeBanner);
            } else {
                facebookBannerAd = new NativeBannerAd(getActivity(), AppConstants.fbBannerPlacement4);
            }

            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d(TAG, "onMediaDownloaded");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d(TAG, "onError");
                    // A Facebook failure falls back to Google, and a Google failure calls
                    // loadFacebookAd; only the first failure on this screen does so.
                    if (!adFallbackDone) {
                        // The flag is set before the call, so a Google failure that follows finds
                        // it true and does not call back into Facebook.
                        adFallbackDone = true;
                        loadGoogleAd();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Skips callbacks for any ad other than the current one, such as an older
                    // request that finished after facebookBannerAd was replaced.
                    if (facebookBannerAd == null || facebookBannerAd != ad) {
                        return;
                    }
                    androidx.fragment.app.FragmentActivity activity = getActivity();

                    // Rendering also needs the ad to report itself loaded.
                    if (facebookBannerAd == null || !facebookBannerAd.isAdLoaded()) {
                        return;
                    }

                    // Starts from attributes the helper builds for the container, then applies the
                    // five colour fields.
                    NativeAdViewAttributes attributes = app.util.ImageLoadHelper.createNativeAdAttributes(facebookAdContainer).setBackgroundColor(backgroundColor)
                            .setTitleTextColor(titleColor).setDescriptionTextColor(descriptionColor).setButtonBorderColor(buttonColor)
                            .setButtonTextColor(buttonTextColor).setButtonColor(buttonColor);

                    View adView = NativeBannerAdView.render(activity, facebookBannerAd, bannerType, attributes);
                    // Index 0 puts the ad before any existing children, and the container's
                    // background turns transparent once an ad shows.
                    facebookAdContainer.addView(adView, 0);
                    facebookAdContainer.setBackgroundColor(Color.TRANSPARENT);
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


            // The built config is passed to loadAd.
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig()
                    .withAdListener(nativeAdListener).build());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds an AdLoader for a unified native ad and renders the result into googleAdContainer. On
     * failure it calls loadFacebookAd, but only if no fallback has happened yet.
     * ImageLoadHelper.loadAdRequest sends the request.
     */
    public final void loadGoogleAd() {
        // Returns early unless isAdded() holds, so no ad request is made when the check fails.
        if (!isAdded()) {
            return;
        }

        AdLoader.Builder builder;

        // A non-empty googleNativeBanner overrides the default Google ad unit.
        if (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals("")) {
            builder = new AdLoader.Builder(getActivity(), AppConstants.googleNativeBanner);
        } else {
            builder = new AdLoader.Builder(getActivity(), AppConstants.bannerAdUnit6);
        }

        // The callback can arrive after the fragment is detached, so isAdded is checked again
        // before inflating with the fragment's inflater.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                if (!isAdded()) {
                    return;
                }
                // Inflated with no parent; it is attached to the container at the end.
                UnifiedNativeAdView view = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                // Registering these children tells the ad view which one shows which asset.
                view.setHeadlineView(view.findViewById(R.id.tvHeader));
                view.setBodyView(view.findViewById(R.id.tvDescription));
                view.setCallToActionView(view.findViewById(R.id.btnAction));
                view.setIconView(view.findViewById(R.id.ivLogo));

                try {
                    ((TextView) view.getHeadlineView()).setText(ad.getHeadline());

                    // A missing body or call to action becomes INVISIBLE and keeps its space,
                    // while a missing icon uses GONE and collapses.
                    if (ad.getBody() == null) {
                        view.getBodyView().setVisibility(View.INVISIBLE);

                    } else {
                        view.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) view.getBodyView()).setText(ad.getBody());

                    }

                    if (ad.getCallToAction() == null) {
                        view.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        view.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) view.getCallToActionView()).setText(ad.getCallToAction());
                    }

                    if (ad.getIcon() == null) {
                        view.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) view.getIconView()).setImageDrawable(
                                ad.getIcon().getDrawable());
                        view.getIconView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    // An asset error is only logged; the ad is still bound and shown with whatever
                    // was set.
                    ex.printStackTrace();
                }

                // The ad is bound once its assets are filled, and any earlier ad is removed so the
                // container holds one.
                view.setNativeAd(ad);
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(view);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Example: Facebook fails, Google is tried; if Google fails too, the flag is
                // already set and loading stops.
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadFacebookAd();
                }
            }
        });

        app.util.ImageLoadHelper.loadAdRequest(builder.build());
    }

    @Override
    public void onItemLongClick(int position, View v) {
        // Presses within 3000 ms of the last accepted one are dropped; presses at 10000 and 12500
        // ms keep only the first, and one at 13000 ms opens again.
        if (SystemClock.elapsedRealtime() - lastClickTime < 3000)
            return;
        lastClickTime = SystemClock.elapsedRealtime();
        // The bitmap is decoded on the calling thread before ShareActivity starts, and both
        // statics carry the chosen image to it.
        AppConstants.frameBitmap = BitmapFactory.decodeFile(imagePaths.get(position));
        AppConstants.savedImagePath = imagePaths.get(position);
        Intent intent2 = new Intent(getContext(), ShareActivity.class);
        intent2.putExtra("which", which);
        startActivity(intent2);
    }
}
