/*
 * Lets the user pick images, turns them into an animated GIF saved in the app's external-storage
 * GIF folder, and shows one native banner ad. Tapping the picker or studio view first launches
 * TestAdActivity with request code 1000, and its result opens either the FishBun album or
 * GalreNiaActivity. Image results arriving as request 23 or 27 are decoded into frames and encoded
 * in memory. A name dialog then saves the bytes as "SM_<name>.gif" and opens ShareGifActivity. Ads
 * start in onCreate from Facebook or AdMob, and each loader can fall back once to the other
 * through the shared adFallbackDone flag.
 */
package com.torbevex.birthdaysongmaker.ui.gifmaker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.collage.CollageDataShowActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.config.AppConstants;
import app.shared.core.gif.GifEncoder;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own click listener for the back, image picker and studio views, and onClick routes
 * by view id.
 */
public class GifListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by both ad loaders' error callbacks and false on each new instance, so the first
     * failure on this screen triggers the other network and any later failure ends there.
     */
    private boolean adFallbackDone;

    /**
     * Null until getGifFolderPath runs; the save step calls that method while opening the output
     * file, so the field is set before it is passed as "actualdirectory".
     */
    public String gifDirectoryPath = null;
    public NativeBannerAd facebookBannerAd;
    /**
     * Size variant handed to NativeBannerAdView.render when the Facebook ad loads.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;

    public static final String ACTIVITY_TAG = CollageDataShowActivity.class.getSimpleName();
    public ImageView backButton;

    public LinearLayout iconLayout;
    public ImageView imagePickerView, studioView;
    /**
     * ARGB colours assigned in loadFacebookAd and read later in its onAdLoaded callback to style
     * the rendered banner.
     */
    public int backgroundColor, titleTextColor, descriptionTextColor, buttonColor, buttonTextColor;
    public LinearLayout googleAdContainer;
    public ViewGroup facebookAdContainer;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Images picked with the media picker
        if (requestCode == 23 && resultCode == RESULT_OK) {
            List<Uri> mSelected;

            // Assumes data is present whenever the result is RESULT_OK; the list holds content
            // Uris of the chosen images.
            mSelected = data.getParcelableArrayListExtra("extra_result_selection");
            // Receives the whole encoded GIF, which stays in memory and is captured by the
            // dialog's click listener until a name is accepted.
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GifEncoder par = new GifEncoder();
            par.start(bos);
            par.repeat = 2;
            // 2 * 33.333332f is 66.666664, which the cast truncates to a frame delay of 66.
            int delay = (int) (2 * 33.333332f);
            par.delay = delay;
            // Frames are added in the order the picker returned them.
            for (int index = 0; index < mSelected.size(); ++index) {
                String path = getFilePathFromUri(mSelected.get(index));
                // decodeFile returns null when getFilePathFromUri yields null or an unreadable
                // path; such images are skipped.
                Bitmap src1 = BitmapFactory.decodeFile(path);
                if (src1 == null) {
                    continue;
                }
                // Each frame is re-encoded as JPEG at quality 70 and decoded back, so the encoder
                // gets the compressed copy rather than the original bitmap.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                src1.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                Bitmap src = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                par.addFrame(src);
            }
            // finish completes the GIF in bos before the dialog is shown, so the bytes saved later
            // are final.
            par.finish();
            generateRandomString();
            final Dialog dialog = new Dialog(GifListActivity.this);
            dialog.setContentView(R.layout.dialog_view);
            // Non-cancelable so the user must enter a name; the dialog only closes once a new name
            // is saved, or its save has failed.
            dialog.setCancelable(false);
            final EditText nameInput = dialog.findViewById(R.id.et_name);
            Button btnDialogOk = dialog.findViewById(R.id.dialog_ok);
            btnDialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Input is trimmed and lowercased before the extension is added, so " Party "
                    // becomes "party.gif"; an empty field yields just ".gif", which the check
                    // below rejects.
                    String GifName = nameInput.getText().toString().trim().toLowerCase() + ".gif";
                    // Same directory getGifFolderPath builds; listFiles returns null when it does
                    // not exist yet, and that case is treated as having no name clashes.
                    File folder = new File(Environment.getExternalStorageDirectory(), "/" + AppConstants.appFolderName + "/GIF");
                    final File[] files = folder.listFiles();
                    List<String> pathList = new ArrayList<>();

                    /*check for the exist name in gif folder*/
                    if (!GifName.equals(".gif")) {
                        if (files == null) {
                            dialog.dismiss();
                            try {
                                // getGifFolderPath creates the folder if needed and sets
                                // gifDirectoryPath, which the intent below reads.
                                FileOutputStream o = new FileOutputStream(getGifFolderPath() + "/" + "SM_" + GifName);
                                o.write(bos.toByteArray());
                                o.close();
                            } catch (Exception e) {
                                // The dialog closes first; a failed write is logged without
                                // opening ShareGifActivity for a missing file.
                                e.printStackTrace();
                                return;
                            }

                            // ShareGifActivity receives the file name alone under "path" and the
                            // folder separately under "actualdirectory".
                            Intent intent = new Intent(GifListActivity.this, ShareGifActivity.class);
                            intent.putExtra("path", "SM_" + GifName);
                            intent.putExtra("actualdirectory", gifDirectoryPath);
                            startActivity(intent);
                        } else {
                            Boolean isAvailable = false;
                            // Every "SM_" occurrence is stripped and the stored name is lowercased
                            // before comparing, so an existing "SM_Party.gif" blocks the input
                            // "party".
                            for (File names : files) {
                                pathList.add(names.getName().replace("SM_", ""));
                            }

                            for (int i = 0; i < pathList.size(); i++) {
                                if (GifName.equals(pathList.get(i).toLowerCase())) {
                                    isAvailable = true;
                                    break;
                                }
                            }
                            if (!isAvailable) {
                                dialog.dismiss();
                                try {
                                    FileOutputStream o = new FileOutputStream(getGifFolderPath() + "/" + "SM_" + GifName);
                                    o.write(bos.toByteArray());
                                    o.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }

                                Intent intent = new Intent(GifListActivity.this, ShareGifActivity.class);
                                intent.putExtra("path", "SM_" + GifName);
                                intent.putExtra("actualdirectory", gifDirectoryPath);
                                startActivity(intent);
                            } else {
                                // The name dialog stays open behind this alert so the user can
                                // type another name.
                                final SweetAlertDialog dg = new SweetAlertDialog(GifListActivity.this, 3);
                                dg.setTitleText("Name is already exist");
                                dg.setConfirmText("Ok");
                                dg.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        dg.dismiss();
                                    }
                                });
                                dg.show();
                            }
                        }
                    } else {
                        // Shown when the trimmed input is empty; the name dialog stays open.
                        final SweetAlertDialog dg = new SweetAlertDialog(GifListActivity.this, 3);
                        dg.setTitleText("Please Enter the name");
                        dg.setConfirmText("Ok");
                        dg.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dg.dismiss();
                            }
                        });
                        dg.show();
                    }

                }
            });
            dialog.show();
        }
        // Images picked with the multi image selector
        if (requestCode == 27 && resultCode == RESULT_OK) {
            ArrayList<Parcelable> mResults;

            // This branch reads results under the "intent_path" key as generic Parcelables and
            // rebuilds a Uri from each one's string form.
            mResults = data.getParcelableArrayListExtra("intent_path");
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GifEncoder par = new GifEncoder();
            par.start(bos);

            par.repeat = 2;
            int delay = (int) (2 * 33.333332f);
            par.delay = delay;
            for (int index = 0; index < mResults.size(); ++index) {
                String path = mResults.get(index).toString();
                File file = new File(path);
                Uri i = Uri.parse(file.toString());
                String s = String.valueOf(i);
                s = s.replace("content:/", "content://");
                Uri myPath = Uri.parse(s);
                Bitmap src = BitmapFactory.decodeFile(getFilePathFromUri(myPath));
                par.addFrame(src);
            }
            // Unlike the request-23 branch, frames here are the bitmaps decoded straight from disk
            // without JPEG re-encoding.
            par.finish();
            generateRandomString();
            final Dialog dialog = new Dialog(GifListActivity.this);
            dialog.setContentView(R.layout.dialog_view);
            dialog.setCancelable(false);
            final EditText nameInput = dialog.findViewById(R.id.et_name);
            Button btnDialogOk = dialog.findViewById(R.id.dialog_ok);
            // Same naming, duplicate check and save flow as the request-23 dialog, writing this
            // branch's bos.
            btnDialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String GifName = nameInput.getText().toString().trim().toLowerCase() + ".gif";
                    File folder = new File(Environment.getExternalStorageDirectory(), "/" + AppConstants.appFolderName + "/GIF");
                    final File[] files = folder.listFiles();
                    List<String> pathList = new ArrayList<>();

                    /*check for the exist name in gif folder*/
                    if (!GifName.equals(".gif")) {
                        if (files == null) {
                            dialog.dismiss();
                            try {
                                FileOutputStream o = new FileOutputStream(getGifFolderPath() + "/" + "SM_" + GifName);
                                o.write(bos.toByteArray());
                                o.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }

                            Intent intent = new Intent(GifListActivity.this, ShareGifActivity.class);
                            intent.putExtra("path", "SM_" + GifName);
                            intent.putExtra("actualdirectory", gifDirectoryPath);
                            startActivity(intent);
                        } else {
                            Boolean isAvailable = false;
                            for (File names : files) {
                                pathList.add(names.getName().replace("SM_", ""));
                            }

                            for (int i = 0; i < pathList.size(); i++) {
                                if (GifName.equals(pathList.get(i).toLowerCase())) {
                                    isAvailable = true;
                                    break;
                                }
                            }
                            if (!isAvailable) {
                                dialog.dismiss();
                                try {
                                    FileOutputStream o = new FileOutputStream(getGifFolderPath() + "/" + "SM_" + GifName);
                                    o.write(bos.toByteArray());
                                    o.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }

                                Intent intent = new Intent(GifListActivity.this, ShareGifActivity.class);
                                intent.putExtra("path", "SM_" + GifName);
                                intent.putExtra("actualdirectory", gifDirectoryPath);
                                startActivity(intent);
                            } else {
                                final SweetAlertDialog dg = new SweetAlertDialog(GifListActivity.this, 3);
                                dg.setTitleText("Name is already exist");
                                dg.setConfirmText("Ok");
                                dg.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        dg.dismiss();
                                    }
                                });
                                dg.show();
                            }
                        }
                    } else {
                        final SweetAlertDialog dg = new SweetAlertDialog(GifListActivity.this, 3);
                        dg.setTitleText("Please Enter the name");
                        dg.setConfirmText("Ok");
                        dg.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dg.dismiss();
                            }
                        });
                        dg.show();
                    }

                }
            });
            dialog.show();
        }

        // Runs for any result code as long as data is returned; the "where" extra picks the next
        // step, and values other than "image" and "galrenia" do nothing.
        if (requestCode == 1000 && data != null) {
            String where = data.getStringExtra("where");
            if (where.equals("image")) {
                int maxSelect = 50;

                int greenSea = Color.parseColor("#128c7e");
                int greenSea1 = Color.parseColor("#128c7e");

                // The album allows 2 to 50 images and hides GIFs, and its selection comes back
                // through onActivityResult.
                FishBun.with(this)
                        .setImageAdapter(new GlideAdapter())
                        .setMaxCount(maxSelect)
                        .setMinCount(2)
                        .exceptGif(true)
                        .setActionBarColor(greenSea, greenSea1, false)
                        .setActionBarTitleColor(Color.parseColor("#ffffff"))
                        .startAlbum();
            } else if (where.equals("galrenia")) {
                Intent i = new Intent(GifListActivity.this, GalreNiaActivity.class);
                startActivity(i);
            }
        }
    }

    /**
     * Every picker tap goes through TestAdActivity first, and request code 1000 ties its result to
     * the branch in onActivityResult that reads its "where" extra.
     */
    public final void launchTestAd(String isFrom) {
        Intent i_ad = new Intent(GifListActivity.this, TestAdActivity.class);
        i_ad.putExtra("where", isFrom);
        i_ad.putExtra("issplash", false);
        i_ad.putExtra("isexit", false);
        startActivityForResult(i_ad, 1000);
    }

    @SuppressLint("ShowToast")
    public String getFilePathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        String s = null;
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) {
            s = "Something Went Wrong.";
        } else if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return cursor.getString(columnIndex);
        } else {
            s = "No Image Found on SD Card.";
        }
        Toast.makeText(this, s, Toast.LENGTH_LONG);
        return null;
    }

    /**
     * Draws code points from 48 to 122 and keeps letters and digits until it has 5. Values 58–64
     * and 91–96 are punctuation and are discarded, so results mix 0–9, A–Z and a–z. Stream ints
     * need API 24, so older devices get null.
     */
    public String generateRandomString() {
        if (Build.VERSION.SDK_INT >= 24) {
            Random random = new Random();
            String generatedString = random.ints(48, 123)
                    // keep only letters and digits
                    .filter(codePoint -> Character.isLetterOrDigit(codePoint))
                    .limit(5)
                    .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append)
                    .toString();
            return generatedString;
        } else {
            return null;
        }
    }

    /**
     * Facebook and Google loaders fall back to each other on error, once per screen, so if both
     * keep failing no further loads are started.
     */
    public final void loadFacebookAd() {

        /* Load the Facebook native banner ad */
        try {

            // -0x1 is 0xFFFFFFFF, opaque white, used for the background and the button text.
            backgroundColor = -0x1;
            titleTextColor = 0xFF4E5665;
            buttonTextColor = -0x1;
            descriptionTextColor = 0xFF90949C;
            buttonColor = 0xFF4080FF;

            // A configured fbNativeBanner placement overrides the default placement id.
            if (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("")) {
                facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
            } else {
                facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
            }
            // loadAd returns at once; success and failure arrive later through this listener.
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.d(ACTIVITY_TAG, "onMediaDownloaded");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.d(ACTIVITY_TAG, "onError");

                    /*if Facebook banner ads are failed to load then we call loadGoogleAd() method
                    to show Google Native Banner Ad */
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadGoogleAd();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    if (facebookBannerAd == null || facebookBannerAd != ad) {
                        return;
                    }

                    // Inflate Native Banner Ad into Container
                    if (facebookBannerAd.isAdLoaded()) {
                        NativeAdViewAttributes attributes = new NativeAdViewAttributes(facebookAdContainer.getContext())
                                .setBackgroundColor(backgroundColor)
                                .setTitleTextColor(titleTextColor)
                                .setDescriptionTextColor(descriptionTextColor)
                                .setButtonBorderColor(buttonColor)
                                .setButtonTextColor(buttonTextColor)
                                .setButtonColor(buttonColor);

                        // render builds the banner view from bannerType and the colours set at the
                        // start of this method.
                        View adView = NativeBannerAdView.render(GifListActivity.this, facebookBannerAd, bannerType, attributes);
                        // Inserted at index 0 so it sits before any existing children, and the
                        // container's placeholder background is then cleared.
                        facebookAdContainer.addView(adView, 0);
                        facebookAdContainer.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d(ACTIVITY_TAG, "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d(ACTIVITY_TAG, "onLoggingImpression");
                }
            }).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds <external storage>/<appFolderName>/GIF and creates missing parents. A failed mkdirs
     * is only logged, and the path is still returned and cached in gifDirectoryPath.
     */
    public String getGifFolderPath() {
        File file = new File(Environment.getExternalStorageDirectory(), "/" + AppConstants.appFolderName + "/GIF");
        if (!file.exists() && !file.mkdirs()) {
            Log.e("TravellerLog :: ", "Problem creating Image folder");
        }

        gifDirectoryPath = file.getAbsolutePath();

        return file.getAbsolutePath();
    }

    public final void loadGoogleAd() {

        /* Load the AdMob native banner ad */
        com.google.android.gms.ads.AdLoader.Builder builder;
        // A configured googleNativeBanner ad unit overrides the default unit.
        if (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals("")) {
            builder = new com.google.android.gms.ads.AdLoader.Builder(GifListActivity.this, AppConstants.googleNativeBanner);
        } else {
            builder = new com.google.android.gms.ads.AdLoader.Builder(GifListActivity.this, AppConstants.bannerAdUnit6);
        }
        // Each loaded ad replaces whatever the AdMob container held, so repeated loads do not
        // stack views.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd googleNativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native_banner, null);

                populateUnifiedNativeAdView(googleNativeAd, adView);

                googleAdContainer.removeAllViews();
                googleAdContainer.addView(adView);
            }
        });
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                /*if Google banner ads are failed to load then we call loadFacebookAd() method
                            to show Facebook Native Banner Ad */

                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadFacebookAd();
                }

            }
        });
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        // Nothing appears in googleAdContainer until onUnifiedNativeAdLoaded fires.
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /*This method is used to populate the every ad base view values */
    private void populateUnifiedNativeAdView(UnifiedNativeAd googleNativeAd, UnifiedNativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));

        try {
            ((TextView) adView.getHeadlineView()).setText(googleNativeAd.getHeadline());


            if (googleNativeAd.getBody() == null) {
                // INVISIBLE keeps the body's space in the layout, while a missing icon below uses
                // GONE and collapses its slot.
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
                ((ImageView) adView.getIconView())
                        .setImageDrawable(googleNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        adView.setNativeAd(googleNativeAd);
    }

    @Override
    public void onClick(View view) {
        // Both picker views go through launchTestAd with a tag that comes back as the "where"
        // value in onActivityResult.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.cv_image_picker:
                launchTestAd("image");
                break;
            case R.id.cv_studio:
                launchTestAd("galrenia");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_gif_list);
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        // Missing or empty config defaults to "1", which loads Facebook first.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }
        // Both containers are bound before any ad load starts, since the load callbacks add views
        // to them.
        facebookAdContainer = (ViewGroup) findViewById(R.id.adView_fads);
        googleAdContainer = (LinearLayout) findViewById(R.id.adView_gads);

        // With no network no ad load is started, and the fallback flag stays unused.
        if (AppConstants.isNetworkAvailable(this)) {
            /* Choose the ad network to load from the configured flag */

            switch (AppConstants.innerNative) {
                case "1":
                    loadFacebookAd();
                    break;
                case "2":
                    loadGoogleAd();
                    break;
                case "3":
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookAd();
                    } else {
                        AppConstants.fbInterstitialNetwork = "fb";
                        loadGoogleAd();
                    }
                    break;
                default:
                    loadFacebookAd();
                    break;
            }
        }

        iconLayout = (LinearLayout) findViewById(R.id.layout_icon);
        imagePickerView = (ImageView) findViewById(R.id.cv_image_picker);
        studioView = (ImageView) findViewById(R.id.cv_studio);

        imagePickerView.setOnClickListener(this);
        studioView.setOnClickListener(this);
        Window window = this.getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // set the status bar color to the primary dark color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this,
                    R.color.colorPrimaryDark));
        }

        // Thresholds use raw pixels: 1080x2160 gets a 500 px icon row, 1080x1920 gets 400, and
        // 720x1280 falls to 250.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int wight = dm.widthPixels;
        if (height >= 2116 && wight >= 1080) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) iconLayout.getLayoutParams();
            param.height = 500;
            iconLayout.setLayoutParams(param);
        } else if (height >= 1920 && wight >= 1080) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) iconLayout.getLayoutParams();
            param.height = 400;
            iconLayout.setLayoutParams(param);
        } else {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) iconLayout.getLayoutParams();
            param.height = 250;
            iconLayout.setLayoutParams(param);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only requests a collection; the runtime decides whether to run one.
        System.gc();
    }
}
