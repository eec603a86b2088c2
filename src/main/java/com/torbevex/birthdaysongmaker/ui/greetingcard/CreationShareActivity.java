/*
 * Displays one saved creation, loaded with Glide from the file path held in AppConstants.appTitle,
 * and offers delete, set-as-wallpaper and share actions. Each action button first opens
 * TestAdActivity with the action name in "where". onActivityResult reads that name back and
 * performs the action, so nothing happens until that activity returns with request code 1000.
 * onCreate chooses a Facebook or Google native banner from AppConstants.innerNative, and
 * adFallbackDone lets one network's failure start the other just once. deleteRecursive is a static
 * helper that removes a single file or a whole directory tree.
 */
package com.torbevex.birthdaysongmaker.ui.greetingcard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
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

import app.config.AppConstants;
import app.greetingcard.listeners.CloseDialogClickListener;
import app.greetingcard.listeners.ShareFileClickListener;
import app.greetingcard.listeners.ShareMediaScanListener;
import app.util.ImageLoadHelper;

import java.io.File;
import java.io.IOException;

public class CreationShareActivity extends AppCompatActivity {
    /**
     * Shared by both banner loaders' failure callbacks. The first failure sets it and starts the
     * other network; later failures do nothing.
     */
    private boolean adFallbackDone;
    public ViewGroup facebookAdContainer;
    /**
     * The current Facebook ad. onAdLoaded compares it with the ad it is given so that a replaced
     * instance is not rendered.
     */
    public NativeBannerAd facebookBannerAd;
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    public LinearLayout googleAdContainer;
    /**
     * Banner palette, set at the start of loadFacebookBanner and read later by its onAdLoaded
     * callback.
     */
    public int backgroundColor, titleColor, descriptionColor, buttonColor, buttonTextColor;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_share);
        // A null or empty innerNative becomes "1", the same Facebook default that
        // CardDataShowActivity uses.
        if(AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }

        this.facebookAdContainer = findViewById(R.id.adView_fads);
        googleAdContainer = findViewById(R.id.adView_gads);
        // "1" and any unknown value load Facebook, and "2" loads Google. "3" alternates through
        // the shared fbInterstitialNetwork flag, flipping it before each load, so consecutive runs
        // of this switch use different networks.
        if (AppConstants.isNetworkAvailable(this)) {
            switch (AppConstants.innerNative) {
                case "1":
                    loadFacebookBanner();
                    break;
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
                default:
                    loadFacebookBanner();
                    break;
            }
        }

        ImageView imageView = findViewById(R.id.img_show);
        // Here appTitle is the creation's file path. The same value is decoded for the wallpaper
        // and passed to the media scanner for sharing.
        Glide.with(this).load(AppConstants.appTitle).into(imageView);

        // Back just closes the screen and does not go through TestAdActivity, unlike the three
        // actions below.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                launchWithAd(CreationShareActivity.this, "delete");
            }
        });
        findViewById(R.id.img_setWallpeper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWithAd(CreationShareActivity.this, "wallpaper");
            }
        });
        findViewById(R.id.Share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWithAd(CreationShareActivity.this, "share");
            }
        });
    }

    /**
     * Static, so it takes the activity explicitly. Request code 1000 is the only code that
     * onActivityResult handles.
     */
    public static void launchWithAd(CreationShareActivity creationShareActivity, String s) {
        Intent i = new Intent(creationShareActivity, TestAdActivity.class);
        i.putExtra("where", s);
        i.putExtra("issplash", false);
        i.putExtra("isexit", false);
        creationShareActivity.startActivityForResult(i, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delete check and the wallpaper/share chain are separate ifs, but "where" holds a
        // single value, so at most one action runs per return.
        if (requestCode == 1000 && data != null) {
            String strReturnTitle = data.getStringExtra("where");
            if (strReturnTitle.equals("delete")) {
                // Delete asks for confirmation in a dialog that cannot be cancelled by tapping
                // outside or pressing back. What happens on confirm is left to
                // ShareFileClickListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);

                View dialog = getLayoutInflater().inflate(R.layout.dialog_delete, null);
                builder.setView(dialog);

                Button btn_cancel = dialog.findViewById(R.id.button_cancel);
                Button btn_check = dialog.findViewById(R.id.button_check);

                // The dialog must be created before its window can be styled. The transparent
                // window background lets the inflated layout supply the whole look, and
                // PauseDialogAnimation supplies the window animations.
                final AlertDialog D = builder.create();
                D.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                D.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                D.show();

                // Both button listeners are attached after show(). The cancel listener receives
                // this activity and the dialog; the confirm listener receives only this activity.
                btn_cancel.setOnClickListener(new CloseDialogClickListener(this, D));
                btn_check.setOnClickListener(new ShareFileClickListener(this));
            }
            if (strReturnTitle.equals("wallpaper")) {
                Toast.makeText(CreationShareActivity.this, "Set Wallpaper SuccessFully", Toast.LENGTH_SHORT).show();
                try {
                    // The creation file is decoded at full size with BitmapFactory and handed to
                    // WallpaperManager. An IOException from setBitmap is printed and swallowed.
                    WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    File file = new File(AppConstants.appTitle);
                    String path = file.getAbsolutePath();
                    Bitmap myBitmap = BitmapFactory.decodeFile(path);
                    myWallpaperManager.setBitmap(myBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (strReturnTitle.equals("share")) {
                // Share first runs the file through the media scanner, with null MIME types so the
                // type is inferred from the file extension. ShareMediaScanListener receives the
                // scan result and carries on from there.
                MediaScannerConnection.scanFile(this, new String[]{AppConstants.appTitle}, null, new ShareMediaScanListener(this));
            }
        }
    }

    /**
     * Deletes depth first, because File.delete fails on a non-empty directory. A directory's files
     * and subdirectories go before the directory itself. For example, with dir/sub/b.txt, b.txt is
     * deleted before sub, and sub before dir. Return values are ignored, so an entry that fails to
     * delete stays in place while the rest continue.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            // listFiles returns null on an I/O error or an unreadable directory. In that case only
            // the final delete of the directory itself is tried.
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        deleteRecursive(child);
                    } else {
                        child.delete();
                    }
                }
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Same Facebook banner flow as in CardDataShowActivity: set the palette, pick the placement,
     * then attach a listener that renders on load or falls back to Google once. Setup exceptions
     * are printed and swallowed.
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
                    // Facebook, once per screen.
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
                    // Skips callbacks for any ad other than the one this screen currently holds.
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

                        View adView = NativeBannerAdView.render(CreationShareActivity.this, facebookBannerAd, bannerType, viewAttributes);

                        // Add the Ad view into the ad container.
                        facebookAdContainer.addView(adView, 0);
                        // The banner is inserted at index 0, and the container's background is
                        // cleared only once the ad view is in place.
                        facebookAdContainer.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            };


            // The listener is passed through the load config, so it must exist before loading
            // starts. Its callbacks arrive later.
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(adListener).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a Google unified native ad, binds its assets into google_native_banner when it
     * arrives, and switches to loadFacebookBanner on the first failure. The built loader is handed
     * to ImageLoadHelper.loadAdRequest.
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

                adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
                adView.setBodyView(adView.findViewById(R.id.tvDescription));
                adView.setCallToActionView(adView.findViewById(R.id.btnAction));
                adView.setIconView(adView.findViewById(R.id.ivLogo));

                try {
                    ((TextView) adView.getHeadlineView()).setText(nativeAds.getHeadline());
                    // A missing body or call-to-action uses INVISIBLE and keeps its space. A
                    // missing icon uses GONE and collapses its space.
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
                    e.printStackTrace();
                }
                // setNativeAd comes after the asset views are registered and filled.
                // removeAllViews then makes a newer ad replace any earlier one in the container.
                adView.setNativeAd(nativeAds);
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // A Google failure after a Facebook failure finds the flag already set, so no
                // further ad is requested.
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadFacebookBanner();
                }
            }
        });
        ImageLoadHelper.loadAdRequest(builder.build());
    }
}
