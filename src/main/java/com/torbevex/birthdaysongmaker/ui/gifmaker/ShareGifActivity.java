/*
 * Shows a finished GIF, lets the user share it through the system chooser, fills one of two ad
 * slots with a native banner, and asks for a rating on the first back press. onCreate reads the
 * intent extras, builds a Uri either from a passed string or from a directory and file name, and
 * loads it into the GIF view; the share button later turns that same Uri into a FileProvider
 * content Uri. The ad path starts in onCreate, which picks Facebook or AdMob from static
 * AppConstants flags, and the two loaders call each other once on failure through the shared
 * adFallbackDone flag. Back press, the star listeners, the rating button and openPlayStoreRating
 * coordinate through shouldRateOnClick and ratingDialogShown.
 */
package com.torbevex.birthdaysongmaker.ui.gifmaker;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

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
import com.torbevex.birthdaysongmaker.ui.collage.CollageDataShowActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.util.ImageLoadHelper;
import app.config.AppConstants;
import app.gifmaker.listeners.DialogDismissListener;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

/**
 * Handles clicks for both the share and back views itself; onClick dispatches on the view id.
 */
public class ShareGifActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by the first ad load failure of either network so that the other network is tried once.
     * It starts false for each new instance, so every fresh screen gets its own single fallback.
     */
    private boolean adFallbackDone;

    /**
     * The tag text comes from CollageDataShowActivity's simple name, so log lines from this screen
     * appear under that name.
     */
    public static final String TAG = CollageDataShowActivity.class.getSimpleName();
    /**
     * Set in onCreate only when the screen is not from the studio. It is built from the directory
     * and file name extras and later read by the share branch.
     */
    public Uri fileUri;
    public String actualDirectory = null;
    public ImageView shareButton, backButton;
    public GifImageView spinKitView;
    /**
     * Colours for the Facebook banner template, as packed ARGB ints. loadFacebookAd assigns them
     * before each load, and onAdLoaded reads them when it builds the attributes.
     */
    public int facebookBackgroundColor, facebookTitleColor, facebookButtonTextColor, facebookDescriptionColor,
            facebookButtonColor;
    public ViewGroup facebookAdContainer;
    /**
     * Holds the most recent banner request. onAdLoaded compares the callback's ad against it so
     * that a callback from a replaced request is dropped.
     */
    public NativeBannerAd facebookBannerAd;
    /**
     * A value of 1 means the GIF came from the studio and is addressed by the URI extra. Any other
     * value, including the default 0 when the extra is missing, uses the directory and path
     * extras.
     */
    public int isFromStudio = 0;
    /**
     * Template height used when the Facebook banner is rendered into facebookAdContainer.
     */
    public NativeBannerAdView.Type facebookBannerType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * Set only on the studio path; the share branch reads its path component as a file path.
     */
    public Uri studioUri = null;
    /**
     * When true, the rating dialog's button sends the user to the store. Stars 1 to 3 set it false
     * so the button only thanks them; stars 4 and 5 set it true.
     */
    public boolean shouldRateOnClick = true;
    /**
     * Makes the first back press show the rating dialog and every later one finish. It is never
     * reset, so the dialog appears at most once per activity instance.
     */
    public boolean ratingDialogShown = false;
    public LinearLayout adMobContainer;

    /**
     * Takes the activity as a parameter instead of using this, so the anonymous dialog listeners
     * can call it with ShareGifActivity.this.
     */
    public static void openPlayStoreRating(ShareGifActivity activity) {
        // When offline, no store intent is sent; an alert is shown instead.
        if (AppConstants.isNetworkAvailable(activity)) {
            activity.shouldRateOnClick = true;
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
            // NEW_DOCUMENT with MULTIPLE_TASK open it in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no app handles the market scheme, the same package id is opened as a web page
                // instead.
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }

        } else {
            // Alert type 3 with a single Ok button. DialogDismissListener receives both the
            // activity and the alert.
            SweetAlertDialog customeAlert = new SweetAlertDialog(activity, 3);
            customeAlert.setTitleText("No Internet Conection Available");
            customeAlert.setConfirmText("Ok");
            customeAlert.setConfirmClickListener(new DialogDismissListener(activity, customeAlert));
            customeAlert.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate but before setContentView, so the inflated layout
        // picks it up.
        setTheme(R.style.hometheme);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with nothing enabled replaces the process-wide VM policy, so no VM checks stay
        // active for the app from here on.
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_share_gif);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        spinKitView = findViewById(R.id.spin_kit);
        shareButton = findViewById(R.id.cv_share);
        // Both click listeners end in the same onClick method, which switches on the view id.
        shareButton.setOnClickListener(this::onClick);

        Intent intent = getIntent();
        String gifPath = intent.getStringExtra("path");
        actualDirectory = intent.getStringExtra("actualdirectory");
        // The default of 0 sends a launch without this extra down the file path branch.
        isFromStudio = intent.getIntExtra("isFromStudio", 0);

        if (isFromStudio == 1) {
            // Studio launches must carry the URI extra, because it is parsed directly with no null
            // check.
            studioUri = Uri.parse(intent.getStringExtra("URI"));
            // Glide is bound to the application context, so this load follows the application's
            // lifecycle rather than this activity's.
            com.bumptech.glide.Glide.with(getApplicationContext()).asGif().load(studioUri).into(spinKitView);
        } else {
            fileUri = Uri.fromFile(new File(actualDirectory + "/" + gifPath));
            com.bumptech.glide.Glide.with(getApplicationContext()).asGif().load(fileUri).into(spinKitView);
        }


        /* If no flag is set for native ads, set a default one */
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals(""))
            AppConstants.innerNative = "1";

        /* Links */
        facebookAdContainer = findViewById(R.id.adView_fads);
        // When the device is offline, the switch below is skipped and neither container gets an
        // ad.
        adMobContainer = findViewById(R.id.adView_gads);

        /* Run the selected ad network */
        if (AppConstants.isNetworkAvailable(this)) {
            // The switch compares against innerNative, which was defaulted to "1" just above, so
            // it is never null here. Any value other than "2" or "3" falls through to Facebook.
            switch (AppConstants.innerNative) {
                case "1" /*Facebook*/:
                    loadFacebookAd();
                    break;
                case "2" /*Admob*/:
                    loadAdMobAd();
                    break;
                case "3" /*Facebook and Admob*/:
                    // Mode 3 alternates networks across screens by flipping the shared static
                    // fbInterstitialNetwork. If it reads fb, this screen loads Facebook and leaves
                    // Google for the next one; any other value loads AdMob and leaves fb. Example:
                    // starting from fb, three screens load Facebook, then AdMob, then Facebook.
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookAd();
                    } else {
                        AppConstants.fbInterstitialNetwork = "fb";
                        loadAdMobAd();
                    }
                    break;
                default:
                    loadFacebookAd();
                    break;
            }
        }

        Window window = this.getWindow();
        // The translucent flag is cleared and the bar-background flag added first, because
        // setStatusBarColor only takes effect with that flag set and translucency off.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    /**
     * Called from onCreate's switch and from AdMob's failure listener. Each call replaces
     * facebookBannerAd, so only the newest request can render.
     */
    public final void loadFacebookAd() {
        try {
            // The colours are reassigned on every call, so the values onAdLoaded reads are always
            // these.
            facebookBackgroundColor = -1;
            facebookTitleColor = -11643291;
            facebookButtonTextColor = -1;
            facebookDescriptionColor = -7301988;
            facebookButtonColor = -12549889;
            // A non-empty fbNativeBanner overrides the built-in placement id fbBannerPlacement4.
            if (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("")) {
                facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
            } else {
                facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
            }

            // Initiate a request to load an ad.
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d(TAG, "onMediaDownloaded");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Drops callbacks when the field is null or holds a different ad, so a stale
                    // load never renders over a newer request.
                    if (facebookBannerAd == null || facebookBannerAd != ad) {
                        return;
                    }
                    // Also returns when the ad reports it is not loaded, which leaves the
                    // container empty.
                    if (!facebookBannerAd.isAdLoaded()) {
                        return;
                    }

                    // ImageLoadHelper builds the base attributes from the container and they are
                    // then coloured; the button border and fill share one colour.
                    NativeAdViewAttributes attributes = ImageLoadHelper.createNativeAdAttributes(facebookAdContainer)
                            .setBackgroundColor(facebookBackgroundColor)
                            .setTitleTextColor(facebookTitleColor)
                            .setDescriptionTextColor(facebookDescriptionColor)
                            .setButtonBorderColor(facebookButtonColor)
                            .setButtonTextColor(facebookButtonTextColor)
                            .setButtonColor(facebookButtonColor);
                    View templateView = NativeBannerAdView.render(ShareGifActivity.this, facebookBannerAd, facebookBannerType, attributes);
                    // Index 0 places the banner before any child the container already holds from
                    // the layout.
                    facebookAdContainer.addView(templateView, 0);
                    // A colour of 0 is fully transparent, so the container's own background no
                    // longer shows around the banner.
                    facebookAdContainer.setBackgroundColor(0);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d(TAG, "onError");
                    // A Facebook failure falls back to AdMob, and AdMob's failure listener falls
                    // back to Facebook. Only the first failure on this screen does so.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadAdMobAd();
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
            }).build());
        } catch (Exception ex) {
            // Any exception while setting up the request is only printed; the screen carries on
            // without a Facebook ad and no fallback is triggered from here.
            ex.printStackTrace();
        }
    }

    /**
     * Called from onCreate's switch and from Facebook's onError. It builds a native ad request,
     * renders each delivered ad into adMobContainer, and tries Facebook once on failure.
     */
    public final void loadAdMobAd() {
        AdLoader.Builder adLoaderBuilder;
        // A non-empty googleNativeBanner overrides the built-in ad unit id bannerAdUnit6.
        if (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals(""))
            adLoaderBuilder = new AdLoader.Builder(this, AppConstants.googleNativeBanner);
        else
            adLoaderBuilder = new AdLoader.Builder(this, AppConstants.bannerAdUnit6);

        // Runs once per delivered native ad, and each run inflates a fresh view.
        adLoaderBuilder.forUnifiedNativeAd((UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) googleNativeAd -> {

            // Inflated with no parent, so the view gets its layout parameters when it is added to
            // adMobContainer.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);

            // The asset views are registered on the ad view before setNativeAd so that the SDK can
            // track clicks on them.
            adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
            adView.setBodyView(adView.findViewById(R.id.tvDescription));
            adView.setCallToActionView(adView.findViewById(R.id.btnAction));
            adView.setIconView(adView.findViewById(R.id.ivLogo));

            // A failure while filling the views is only printed; the ad is still attached below
            // with whatever was already set.
            try {
                ((TextView) adView.getHeadlineView()).setText(googleNativeAd.getHeadline());

                // A missing body or call to action is made INVISIBLE, which keeps its space in the
                // layout, while a missing icon below uses GONE, which removes its space.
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
                    ((ImageView) adView.getIconView()).setImageDrawable(googleNativeAd.getIcon()
                            .getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            adView.setNativeAd(googleNativeAd);
            // Clearing the container first means a later ad replaces the earlier one instead of
            // stacking under it.
            adMobContainer.removeAllViews();
            adMobContainer.addView(adView);
        });

        adLoaderBuilder.withAdListener(new AdListener() {
                              @Override
                              public void onAdFailedToLoad(LoadAdError loadAdError) {
                                  // This is the other half of the fallback with loadFacebookAd's
                                  // onError. Only one fallback is made per screen.
                                  if (!adFallbackDone) {
                                      adFallbackDone = true;
                                      loadFacebookAd();
                                  }
                              }
                          }

        );

        // ImageLoadHelper.loadAdRequest issues the request with the built loader; the two
        // listeners above fire from it.
        ImageLoadHelper.loadAdRequest(adLoaderBuilder.build());
    }

    @Override
    public void onBackPressed() {

        // First press only: the dialog is built here, and any later press skips to finish.
        if (!ratingDialogShown) {
            ratingDialogShown = true;

            // The dialog is built fresh, with the rating layout, the one time it is shown.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_rating);

            // Rating Dialog
            ImageView topImage = dialog.findViewById(R.id.img_top);
            ImageView emotionImage = dialog.findViewById(R.id.img_emotion);
            TextView statusText = dialog.findViewById(R.id.tv_status);
            TextView titleText = dialog.findViewById(R.id.tv_title);
            TextView contentText = dialog.findViewById(R.id.tv_content1);
            ImageView star1 = dialog.findViewById(R.id.star_1);
            ImageView star2 = dialog.findViewById(R.id.star_2);
            ImageView star3 = dialog.findViewById(R.id.star_3);
            ImageView star4 = dialog.findViewById(R.id.star_4);
            ImageView star5 = dialog.findViewById(R.id.star_5);

            // Every star listener updates the same views: the top image switches from top_1 to
            // top_2, an emotion image and a status string for that star count appear, the intro
            // text is hidden, and the stars up to the tapped one get one drawable while the rest
            // get another. Example: tapping star 3 gives stars 1 to 3 the first drawable and stars
            // 4 and 5 the second.
            star1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A low score of 1 to 3 turns the rating button into a thank-you instead of a
                    // store link.
                    shouldRateOnClick = false;
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, R.drawable.top_2, topImage);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231163, emotionImage);
                    statusText.setText(R.string.app_review_1star);
                    titleText.setText("Rate us");
                    emotionImage.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star1);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231169, star2);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231169, star3);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231169, star4);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231169, star5);
                }
            });

            star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldRateOnClick = false;
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, R.drawable.top_2, topImage);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231163, emotionImage);
                    statusText.setText(R.string.app_review_2star);
                    titleText.setText("Rate us");
                    emotionImage.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star1);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star2);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231169, star3);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231169, star4);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231169, star5);
                }
            });

            star3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldRateOnClick = false;
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, R.drawable.top_2, topImage);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231164, emotionImage);
                    statusText.setText(R.string.app_review_3star);
                    titleText.setText("Rate us");
                    emotionImage.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star1);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star2);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star3);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231169, star4);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231169, star5);
                }
            });

            star4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A score of 4 or 5 goes to the store at once and leaves the button set to
                    // open it again.
                    shouldRateOnClick = true;
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, R.drawable.top_2, topImage);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231165, emotionImage);
                    statusText.setText(R.string.app_review_4star);
                    titleText.setText("Rate us");
                    emotionImage.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star1);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star2);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star3);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star4);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231169, star5);

                    openPlayStoreRating(ShareGifActivity.this);
                }
            });

            star5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldRateOnClick = true;
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, R.drawable.top_2, topImage);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231166, emotionImage);
                    statusText.setText(R.string.app_review_5star);
                    titleText.setText("Rate us");
                    emotionImage.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star1);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star2);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star3);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star4);
                    ImageLoadHelper.setShareGifImage(ShareGifActivity.this, 2131231168, star5);

                    openPlayStoreRating(ShareGifActivity.this);
                }
            });

            TextView laterButton = dialog.findViewById(R.id.btn_later);
            TextView ratingButton = dialog.findViewById(R.id.btn_rating);
            // Later dismisses the dialog and closes the activity in one step.
            laterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });

            ratingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store when the last star tapped was 4 or 5, or when no star was
                    // tapped at all. After a low star it thanks the user and sets the flag back to
                    // true.
                    if (shouldRateOnClick) {
                        openPlayStoreRating(ShareGifActivity.this);
                    } else {
                        shouldRateOnClick = true;
                        Toast.makeText(getApplicationContext(), "Thank You!", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog closes either way but the activity stays open; the next back
                    // press finishes it because ratingDialogShown is already true.
                    dialog.dismiss();
                }
            });

            // The starting top image; any star tap swaps it for top_2.
            topImage.setImageResource(R.drawable.top_1);

            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cv_share: {
                // The share intent carries the file of whichever Uri onCreate prepared, as a
                // content Uri that the receiving app may read. The MIME type is fixed to image/gif
                // no matter what file the Uri points to.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/gif");
                if (isFromStudio == 1) {
                    // The studio Uri's path component is treated as a file path, so it must name a
                    // real file. FileProvider throws IllegalArgumentException when the file lies
                    // outside the paths its provider is configured for.
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(studioUri.getPath())));
                } else {
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(fileUri.getPath())));
                }
                // Lets the app picked in the chooser read the content Uri without holding its own
                // storage permission.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sharingIntent, "Share GIF"));
                break;
            }
            // As the last case it needs no break.
            case R.id.img_back: {
                finish();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only asks the VM to collect; it does not force a collection.
        System.gc();
    }
}
