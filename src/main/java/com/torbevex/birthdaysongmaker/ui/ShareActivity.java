/*
 * Shows the image held in AppConstants.frameBitmap and lets the user share it, set it as
 * wallpaper, or leave through a rating dialog. Share and wallpaper actions hide the button bar
 * and, 300 ms later, write the bitmap to social.jpg in the external cache and send it through a
 * FileProvider URI, either to one fixed package or to a general chooser; onResume and onPause show
 * the bar again. onCreate also starts loading one native ad, Facebook or Google, chosen from
 * shared AppConstants flags that it may flip for the next visit. The first back press opens the
 * rating dialog, and a later one goes to HomeActivity.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.collage.CollageDataShowActivity;
import com.torbevex.birthdaysongmaker.ui.quotes.CategoriesQuotesActivity;
import com.torbevex.birthdaysongmaker.ui.wishimage.BirthdayWishesImageActivity;

import app.config.AppConstants;
import app.ui.listeners.ShareLoggingAdListener;
import app.ui.listeners.ShareQuietAdListener;
import app.util.ImageLoadHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = CollageDataShowActivity.class.getSimpleName();
    public WallpaperManager wallpaperManager;
    /**
     * Time, from SystemClock.elapsedRealtime, of the last tap that onClick accepted. Starting at 0
     * lets the first tap through unless the device booted less than three seconds before it.
     */
    public long lastClickTime = 0;
    public ImageView shareImage;
    /**
     * Value of the "which" extra from the starting intent; onClick compares it to "quotes" and
     * "Wish Images" to choose the screen that the my-creation button reopens.
     */
    public String sourceType;
    /**
     * Set by the first back press, so each instance of this activity shows the rating dialog at
     * most once; later back presses go straight to HomeActivity.
     */
    public boolean ratingShown = false;
    public LinearLayout facebookButton, whatsappButton, twitterButton, instagramButton, moreButton,googleAdContainer;
    public RelativeLayout buttonLayout;
    public ProgressDialog progressDialog;
    public FloatingActionMenu fabMenu;
    public FloatingActionButton fabWallpaper, fabShare,fabWhatsapp;
    public ImageView homeImage,myCreationImage;
    /**
     * Decides what the dialog's rating button does: true opens the store page through rateApp,
     * false only shows a thank-you toast. Stars one to three clear it, and stars four and five and
     * rateApp set it.
     */
    public boolean rateMode = true;
    public ViewGroup facebookAdContainer;
    //facebook Ad
    public NativeBannerAd nativeBannerAd;
    /**
     * Colors for the Facebook banner. onCreate assigns them before the load starts, and
     * showFacebookBanner reads them when it renders the ad.
     */
    public int backgroundColor, titleTextColor, descriptionTextColor, buttonColor, buttonTextColor;
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * Shared by the three floating buttons: fab1 sets the wallpaper, fab2 opens the share chooser
     * at once, and fab3 sends the image to one fixed package after a delay.
     */
    public View.OnClickListener fabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Handler handler;
            switch (v.getId()) {
                case R.id.fab1: {
                    Context context = getApplicationContext();
                    // A result of 0 is PackageManager.PERMISSION_GRANTED. Both storage permissions
                    // must be granted before the wallpaper is set. Otherwise the request below
                    // asks for both storage permissions, under request code 1, which
                    // onRequestPermissionsResult checks.
                    boolean iR = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0;
                    boolean    iW = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
                    // With both permissions granted, the bar is hidden and the wallpaper work runs
                    // 300 ms later on this thread's looper. onResume and onPause make the bar
                    // visible again.
                    if (iR && iW) {
                        buttonLayout.setVisibility(View.GONE);
                        handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                                shareImage.setDrawingCacheEnabled(true);

                                // The wallpaper comes from the shared AppConstants.frameBitmap,
                                // the same bitmap onCreate shows in shareImage.
                                final Bitmap bitmap = Bitmap.createBitmap(AppConstants.frameBitmap);
                                shareImage.setDrawingCacheEnabled(false);

                                try {
                                    wallpaperManager.setBitmap(bitmap);
                                    // The desired size comes from the screen dimensions held in
                                    // HomeActivity's static fields.
                                    wallpaperManager.suggestDesiredDimensions(HomeActivity.screenWidth, HomeActivity.screenHeight);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(ShareActivity.this, "Set Wallpaper successfully", Toast.LENGTH_SHORT).show();
                            }
                        }, 300);
                    } else {
                        ActivityCompat.requestPermissions(ShareActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    }
                    break;
                }
                // Unlike the other two buttons, fab2 neither hides the bar nor waits before
                // sharing.
                case R.id.fab2:
                    OnClickShare(v);
                    break;
                case R.id.fab3:
                    buttonLayout.setVisibility(View.GONE);
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shareImage.setDrawingCacheEnabled(true);
                            shareImage.buildDrawingCache();
                            final Bitmap bitmap = Bitmap.createBitmap(AppConstants.frameBitmap);
                            shareImage.setDrawingCacheEnabled(false);
                            // Goes through shareBitmapToApp, so an uninstalled target ends in the
                            // "App not Installed" toast.
                            shareBitmapToApp("com.whatsapp", bitmap);
                        }
                    }, 300);
                    break;
            }
        }
    };

    /**
     * Opens this app's store page only when a network is available; offline it shows a toast and
     * leaves rateMode unchanged. The market: URI is tried first, and if no activity can handle it,
     * the ActivityNotFoundException switches to the web URL for the same package id. Static and
     * given the activity, it is called from the four- and five-star handlers and from the dialog's
     * rating button.
     */
    public static void rateApp(ShareActivity shareActivity) {
        if (AppConstants.isNetworkAvailable(shareActivity)) {
            shareActivity.rateMode = true;
            Uri uri = Uri.parse(ImageLoadHelper.createStringBuilder1("market://details?id=").append(shareActivity.getPackageName()).toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen off the back stack once the user leaves it, and
            // MULTIPLE_TASK with NEW_DOCUMENT opens it in a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                shareActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                shareActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ImageLoadHelper.createStringBuilder1("http://play.google.com/store/apps/details?id=").append(shareActivity.getPackageName()).toString())));
            }
        } else {
            Toast.makeText(shareActivity.getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Renders the loaded Facebook banner with the colors stored in onCreate and inserts it as the
     * first child of facebookAdContainer. While nativeBannerAd is null or still loading, the call
     * has no effect.
     */
    public static void showFacebookBanner(ShareActivity shareActivity) {
        NativeAdBase nativeAd = shareActivity.nativeBannerAd;
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            NativeAdViewAttributes nativeAdViewAttributes = ImageLoadHelper.createNativeAdAttributes(shareActivity.facebookAdContainer);
            nativeAdViewAttributes.setBackgroundColor(shareActivity.backgroundColor)
                    .setTitleTextColor(shareActivity.titleTextColor)
                    .setDescriptionTextColor(shareActivity.descriptionTextColor)
                    .setButtonBorderColor(shareActivity.buttonColor)
                    .setButtonTextColor(shareActivity.buttonTextColor)
                    .setButtonColor(shareActivity.buttonColor);
            View render = NativeBannerAdView.render(shareActivity, shareActivity.nativeBannerAd, shareActivity.bannerType, nativeAdViewAttributes);
            shareActivity.facebookAdContainer.addView(render, 0);
            // Color 0 is fully transparent, so the container's own background no longer shows
            // behind the banner.
            shareActivity.facebookAdContainer.setBackgroundColor(0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(R.style.hometheme);
        // Replaces the process-wide VM policy with one built from an empty builder, so StrictMode
        // reports no VM-level checks from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_share);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves sourceType null, and a null intent skips this read.
            sourceType = intent.getStringExtra("which");
        }
        buttonLayout = (RelativeLayout) findViewById(R.id.layout_btn);
        progressDialog = new ProgressDialog(getApplicationContext());
        fabMenu = (FloatingActionMenu) findViewById(R.id.menu_red);
        fabWallpaper = (FloatingActionButton) findViewById(R.id.fab1);
        fabShare = (FloatingActionButton) findViewById(R.id.fab2);
        fabWhatsapp = (FloatingActionButton) findViewById(R.id.fab3);
        shareImage = (ImageView) findViewById(R.id.img);
        facebookButton = (LinearLayout) findViewById(R.id.fb);
        whatsappButton = (LinearLayout) findViewById(R.id.wa);
        twitterButton = (LinearLayout) findViewById(R.id.twit);
        instagramButton = (LinearLayout) findViewById(R.id.insta);
        moreButton = (LinearLayout) findViewById(R.id.more);
        homeImage = (ImageView) findViewById(R.id.img_home);
        myCreationImage = (ImageView) findViewById(R.id.img_my_creation);
        homeImage.setOnClickListener(this);
        myCreationImage.setOnClickListener(this);
        // The cast requires shareImage to sit directly in a RelativeLayout; any other parent would
        // throw a ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareImage.getLayoutParams();
        layoutParams.addRule(13);
        shareImage.setLayoutParams(layoutParams);
        // The preview and every share and wallpaper action use this one shared bitmap.
        shareImage.setImageBitmap(AppConstants.frameBitmap);
        buttonLayout.setVisibility(View.VISIBLE);
        facebookButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        fabMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the menu button opens or closes the floating menu with animation.
                boolean menuStatus = fabMenu.isOpened();
                fabMenu.toggle(true);
            }
        });
        fabWallpaper.setOnClickListener(fabClickListener);
        fabShare.setOnClickListener(fabClickListener);
        fabWhatsapp.setOnClickListener(fabClickListener);
        //Ads
        facebookAdContainer=findViewById(R.id.adView_fads);
        googleAdContainer=findViewById(R.id.adView_gads);
        // Ads load only when online. innerNative "1" forces a Facebook banner and "2" forces a
        // Google native ad. Any other value alternates between the two networks on each visit by
        // flipping the shared AppConstants.fbInterstitialNetwork. A null innerNative or a null
        // fbInterstitialNetwork would throw here, outside the try blocks.
        if (AppConstants.isNetworkAvailable(this)) {
            if (AppConstants.innerNative.equals("1")) {
                try {
                    // The colors are stored before loadAd so that they are in place whenever
                    // showFacebookBanner renders the ad.
                    backgroundColor = Color.WHITE;
                    titleTextColor = -11643291;
                    buttonTextColor = Color.WHITE;
                    descriptionTextColor = -7301988;
                    buttonColor = -12549889;

                    // A null placement id is replaced so that the constructor never receives null.
                    if (AppConstants.fbNativeBanner == null) {
                        nativeBannerAd = new NativeBannerAd(getApplicationContext(), "");
                    } else {
                        nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
                    }
                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new ShareLoggingAdListener(this)).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(AppConstants.innerNative.equals("2")){
                    loadGoogleNativeAd();
            }
                else {
                // Any value other than "fb" takes the Google branch. Example: with "fb" this visit
                // loads the Facebook banner with ShareQuietAdListener and stores "Google"; the
                // next visit sees "Google", stores "fb" and loads the Google ad.
                if(AppConstants.fbInterstitialNetwork.equals("fb")){
                    AppConstants.fbInterstitialNetwork="Google";
                    try {
                        backgroundColor = Color.WHITE;
                        titleTextColor = -11643291;
                        buttonTextColor = Color.WHITE;
                        descriptionTextColor = -7301988;
                        buttonColor = -12549889;

                        if (AppConstants.fbNativeBanner == null) {
                            nativeBannerAd = new NativeBannerAd(getApplicationContext(), "");
                        } else {
                            nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
                        }
                        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new ShareQuietAdListener(this)).build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    AppConstants.fbInterstitialNetwork="fb";
                    loadGoogleNativeAd();
                }
            }
        }
    }

    /**
     * Writes frameBitmap to social.jpg and offers it to every app that accepts an image through a
     * chooser. The view argument is not read. Any exception, from writing the file to starting the
     * chooser, is only printed, and the user sees nothing.
     */
    public void OnClickShare(final View view) {
        try {
            shareImage.setDrawingCacheEnabled(true);
            final Bitmap bitmap = Bitmap.createBitmap(AppConstants.frameBitmap);
            shareImage.setDrawingCacheEnabled(false);

            // Uses the same file name as shareBitmapToApp, so each share overwrites the previous
            // image.
            File file = new File(getExternalCacheDir(), "social.jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Makes the file world-readable, on top of the read grant on the content URI below.
            file.setReadable(true, false);

            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority is the package name plus ".fileprovider" and must match a provider the
            // app declares. getUriForFile throws if the external cache directory is not among that
            // provider's paths.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share image via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap to social.jpg, checks that packageName is installed, and then sends the
     * image only to that package's share targets. The file is written before the check, so a
     * missing app still leaves a fresh social.jpg behind. Every exception, including a failed
     * write, ends in the same "App not Installed" toast.
     */
    public void shareBitmapToApp(String packageName, Bitmap bitmap) {
        PackageManager pm = getPackageManager();
        try {
            File file = new File(getExternalCacheDir(), "social.jpg");
            FileOutputStream fileoutputstream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileoutputstream);
            fileoutputstream.flush();
            fileoutputstream.close();
            file.setReadable(true, false);
            // Throws when the target app is not installed
            pm.getPackageInfo(packageName, 128);
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            // setPackage limits the chooser to activities of this one package, so the user only
            // picks among that app's share targets.
            shareIntent.setPackage(packageName);
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "App not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and starts a Google native ad request. A null AppConstants.googleNativeBanner is replaced with
     * an empty string. The loaded ad replaces whatever is already in googleAdContainer. Load
     * errors are ignored by the empty callback, and exceptions thrown while building the request
     * are only printed.
     */
    public final void loadGoogleNativeAd() {
        try {
            AdLoader.Builder builder = null;
            if(AppConstants.googleNativeBanner==null){
                 builder = new AdLoader.Builder(this, "");
            }else {
                builder = new AdLoader.Builder(this, AppConstants.googleNativeBanner);
            }


            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    // Show the ad.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.google_native_banner, null);
                    populateUnifiedNativeAdView(nativeAd, adView);
                    // Clearing the container first keeps at most one Google ad in it if this
                    // callback runs again.
                    googleAdContainer.removeAllViews();
                    googleAdContainer.addView(adView);
                }
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the ad's text, button and icon to the views in google_native_banner.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            // If the ad has no icon, the exception raised here is caught. The text assets already
            // set stay in place, and setNativeAd still runs.
            Drawable d = nativeAd.getIcon().getDrawable();
            ((ImageView) adView.getIconView()).setImageDrawable(d);
        }catch(Exception e){
            e.printStackTrace();
        }
        // setNativeAd comes after the asset views are registered, so the ad is attached to views
        // that are already bound.
        adView.setNativeAd(nativeAd);
    }
    @Override
    public void onBackPressed() {
        // The first press shows the dialog, and this activity stays open until the user picks
        // Later or presses back again.
        if (!ratingShown) {
            ratingShown = true;
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_rating);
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
            // Each star handler sets rateMode, switches the top and emotion images and the status
            // text, and hides the intro text. It gives the tapped star and every star before it
            // one image id and the rest another, so a tap on star three changes stars one to
            // three. Stars one to three only set rateMode to false.
            star1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateMode = false;
                    ImageLoadHelper.setShareImage(ShareActivity.this, R.drawable.top_2, topImage);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231163, emotionImage);
                    statusText.setText(R.string.app_review_1star);
                    titleText.setText("Rate us");
                    emotionImage.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star1);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231169, star2);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231169, star3);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231169, star4);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231169, star5);
                }
            });
            star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateMode = false;
                    ImageLoadHelper.setShareImage(ShareActivity.this, R.drawable.top_2, topImage);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231163, emotionImage);
                    statusText.setText(R.string.app_review_2star);
                    titleText.setText("Rate us");
                    emotionImage.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star1);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star2);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231169, star3);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231169, star4);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231169, star5);
                }
            });
            star3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateMode = false;
                    ImageLoadHelper.setShareImage(ShareActivity.this, R.drawable.top_2, topImage);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231164, emotionImage);
                    statusText.setText(R.string.app_review_3star);
                    titleText.setText("Rate us");
                    emotionImage.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star1);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star2);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star3);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231169, star4);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231169, star5);
                }
            });
            star4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From four stars up, rateMode is true and rateApp runs right away, before the
                    // user taps the rating button.
                    rateMode = true;
                    ImageLoadHelper.setShareImage(ShareActivity.this, R.drawable.top_2, topImage);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231165, emotionImage);
                    statusText.setText(R.string.app_review_4star);
                    titleText.setText("Rate us");
                    emotionImage.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star1);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star2);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star3);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star4);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231169, star5);
                    rateApp(ShareActivity.this);
                }
            });
            star5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateMode = true;
                    ImageLoadHelper.setShareImage(ShareActivity.this, R.drawable.top_2, topImage);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231166, emotionImage);
                    statusText.setText(R.string.app_review_5star);
                    titleText.setText("Rate us");
                    emotionImage.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.GONE);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star1);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star2);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star3);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star4);
                    ImageLoadHelper.setShareImage(ShareActivity.this, 2131231168, star5);
                    rateApp(ShareActivity.this);
                }
            });
            Dialog dialog1 = dialog;
            // Later dismisses the dialog and leaves to HomeActivity, just like a second back
            // press.
            TextView laterView = dialog1.findViewById(R.id.btn_later);
            TextView ratingView = dialog1.findViewById(R.id.btn_rating);
            laterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            ratingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rateMode is still true when no star was tapped, so the rating button alone
                    // opens the store. After stars one to three it only thanks the user and sets
                    // rateMode back to true, so a second tap opens the store.
                    if(rateMode){
                        rateApp(ShareActivity.this);
                    }else{
                        rateMode=true;
                        Toast.makeText(getApplicationContext(), "Thank You!", Toast.LENGTH_SHORT).show();
                    }
                    // Dismissing here keeps this activity open. ratingShown is already true, so
                    // the next back press goes straight to HomeActivity.
                    dialog1.dismiss();
                }
            });
            // top_1 is the picture shown before any star is tapped; every star handler switches it
            // to top_2.
            topImage.setImageResource(R.drawable.top_1);
            dialog.show();
        } else {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Ignore taps that come within three seconds of the last one
        if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
            // Example: a tap at 10,000 ms is accepted; taps at 11,000 and 12,500 fall within 3,000
            // ms of it and return here; a tap at 13,000 is accepted.
            return;
        }
        // Only accepted taps update this time, so ignored taps do not extend the wait. It covers
        // all seven buttons this listener handles.
        lastClickTime = SystemClock.elapsedRealtime();
        Handler handler;
        switch (v.getId()) {
            case R.id.img_home:
                // Home goes through onBackPressed, so its first use shows the rating dialog
                // instead of leaving.
                onBackPressed();
                break;
            case R.id.img_my_creation:
                Intent intent=null;
                // "quotes" reopens the quotes categories and "Wish Images" the wish-image screen.
                // Any other value opens BirthdayPhotoFrameActivity.
                if (sourceType.equals("quotes")){
                    intent = new Intent(this, CategoriesQuotesActivity.class);
                }
                else if (sourceType.equals("Wish Images")){
                    intent = new Intent(this, BirthdayWishesImageActivity.class);

                }
                else{
                    intent = new Intent(this, BirthdayPhotoFrameActivity.class);

                }
                // Passing "which" on lets the reopened screen receive the same source type, and
                // finish closes this screen.
                intent.putExtra("which", sourceType);
                startActivity(intent);
                finish();
                break;
            case R.id.fb:
                // Each of the four app buttons hides the bar and, 300 ms later, passes frameBitmap
                // to shareBitmapToApp with one fixed package name. onResume and onPause restore
                // the bar.
                buttonLayout.setVisibility(View.GONE);
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shareBitmapToApp("com.facebook.katana", AppConstants.frameBitmap);
                    }
                }, 300);
                break;
            case R.id.wa:
                buttonLayout.setVisibility(View.GONE);
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shareBitmapToApp("com.whatsapp", AppConstants.frameBitmap);
                    }
                }, 300);
                break;
            case R.id.twit:
                buttonLayout.setVisibility(View.GONE);
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shareBitmapToApp("com.twitter.android", AppConstants.frameBitmap);
                    }
                }, 300);
                break;
            case R.id.insta:
                buttonLayout.setVisibility(View.GONE);
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shareBitmapToApp("com.instagram.android", AppConstants.frameBitmap);
                    }
                }, 300);
                break;
            case R.id.more:
                buttonLayout.setVisibility(View.GONE);
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // More uses the general chooser in OnClickShare, so it works without any
                        // particular app installed.
                        OnClickShare(v);
                    }
                }, 300);
                break;
        }

    }

    @Override
    public void onDestroy() {
        ProgressDialog progressDialog = this.progressDialog;
        // The dialog is dismissed only when it exists and is showing.
        if (!(this.progressDialog == null || !progressDialog.isShowing())) {
            this.progressDialog.dismiss();
        }
        super.onDestroy();
        // System.gc only asks for a collection, and the runtime may ignore the request.
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing, for example when the chooser opens, puts back the bar that the delayed share
        // and wallpaper actions hid.
        buttonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, from the wallpaper button, is handled, and only the first result,
        // for READ_EXTERNAL_STORAGE, is checked. When it is granted nothing else runs, so the user
        // taps the wallpaper button again.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] != 0) {
            Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a share target also shows the bar again, so no path leaves it hidden
        // once the user returns.
        buttonLayout.setVisibility(View.VISIBLE);
    }
}
