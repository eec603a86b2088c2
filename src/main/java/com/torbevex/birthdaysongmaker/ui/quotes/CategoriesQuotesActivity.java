/*
 * Hosts the birthday-quotes screen: a horizontal menu of tabs above a fragment container, with a
 * native banner ad loaded alongside. onCreate reads the "which" extra into type, fills tabTitles
 * for the "quotes" type, binds them through MenuAdapter and shows SelectQuotesFragment first.
 * MenuAdapter reports taps back through onItemSelected, which swaps the fragment via showFragment.
 * The first banner network comes from AppConstants.innerNative, and loadFacebookBanner and
 * loadGoogleBanner each fall back to the other on failure, sharing the adFallbackDone flag so the
 * chain stops after one switch. Leaving this screen restarts HomeActivity and finishes.
 */
package com.torbevex.birthdaysongmaker.ui.quotes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;

import app.adapter.MenuAdapter;
import app.config.AppConstants;
import app.ui.quotes.MyCreationQuotesFragment;
import app.ui.quotes.SelectQuotesFragment;
import app.listener.ItemSelectListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

public class CategoriesQuotesActivity extends AppCompatActivity implements View.OnClickListener, ItemSelectListener {
    /**
     * Set by whichever ad failure handler runs first, so one failed network triggers at most one
     * load from the other network; it is never reset, so this holds for the life of this activity
     * instance.
     */
    private boolean adFallbackDone;
    public RecyclerView recyclerView;
    public String type;
    public TextView titleText;
    public MenuAdapter adapter;
    public ImageView backButton;
    /**
     * Static, so it is shared across instances and keeps the last pixel width written by onCreate.
     */
    public static int screenWidth;

    public LinearLayout googleAdContainer;
    public ViewGroup facebookAdContainer;
    /**
     * Menu labels handed to MenuAdapter; their order matches the positions onItemSelected switches
     * on (0 for category quotes, 1 for my creation).
     */
    public ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Colours applied when the Facebook banner is rendered; loadFacebookBanner assigns them before
     * each load so the listener reads fixed values.
     */
    public int backgroundColor;
    public int titleColor;
    public int buttonTextColor;
    public int descriptionColor;
    public int buttonColor;
    public NativeBannerAd facebookBannerAd;
    /**
     * Height variant passed to NativeBannerAdView.render.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;

    /**
     * Replaces whatever fragment sits in fragment_container with fr and commits; no back-stack
     * entry is added, so only the latest tab's fragment stays in place.
     */
    public final void showFragment(Fragment fr) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fr, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onItemSelected(int position) {
        // Without a network, a tap only shows a toast and leaves the title and the fragment
        // unchanged.
        if (!AppConstants.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Start Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        Fragment fragment = null;
        // Only the "quotes" type has tabs, so for any other type a tap does nothing. Positions
        // other than 0 and 1 return before showFragment, so fragment is never null when it is
        // shown.
        if (type.equals("quotes")) {
            switch (position) {
                case 0:
                    titleText.setText("Category Quotes");
                    fragment = new SelectQuotesFragment(type, "quotes");
                    break;
                case 1:
                    titleText.setText("MyCreation");
                    fragment = new MyCreationQuotesFragment(type);
                    break;
                default:
                    return;
            }
            showFragment(fragment);
        }
    }


    /**
     * Loads a Facebook native banner into facebookAdContainer. The colours are ARGB ints, and -1
     * is opaque white. A non-empty fbNativeBanner overrides the default placement id.
     */
    public final void loadFacebookBanner() {
        try {
            Context context = this;
            backgroundColor = -1;
            titleColor = -11643291;
            buttonTextColor = -1;
            descriptionColor = -7301988;
            buttonColor = -12549889;
            facebookBannerAd =
                    AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("") ? new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner) :
                            new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d("TAG", "onMediaDownloaded");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Falls back to the Google banner. The Google failure handler falls back here
                    // in turn, once per screen.
                    Log.d("TAG", "onError");
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadGoogleBanner();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for any ad other than the one currently held in
                    // facebookBannerAd, for example an earlier request replaced by a later
                    // loadFacebookBanner call.
                    if (facebookBannerAd == null || facebookBannerAd != ad) {
                        return;
                    }
                    // Check if ad is loaded
                    if (!facebookBannerAd.isAdLoaded()) {
                        return;
                    }
                    NativeAdViewAttributes attributes = app.util.ImageLoadHelper.createNativeAdAttributes(facebookAdContainer)
                            .setBackgroundColor(backgroundColor)
                            .setTitleTextColor(titleColor)
                            .setDescriptionTextColor(descriptionColor)
                            .setButtonBorderColor(buttonColor)
                            .setButtonTextColor(buttonTextColor)
                            .setButtonColor(buttonColor);
                    View adView = NativeBannerAdView.render(context, facebookBannerAd, bannerType, attributes);
                    // Inserted at index 0, ahead of any children already in the container; the
                    // container background is then set to 0, which is fully transparent in ARGB.
                    facebookAdContainer.addView(adView, 0);
                    facebookAdContainer.setBackgroundColor(0);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("TAG", "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("TAG", "onLoggingImpression");
                }
            };
            // Loading is asynchronous and results arrive through the listener above. An exception
            // while building or starting the request is printed and swallowed, leaving the
            // container empty.
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig()
                    .withAdListener(listener).build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads a Google native ad. A non-empty googleNativeBanner overrides the default ad unit. On failure it
     * falls back to Facebook.
     */
    public final void loadGoogleBanner() {
        AdLoader.Builder builder;
        if (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals("")) {
            builder = new AdLoader.Builder(this, AppConstants.googleNativeBanner);
        } else {
            builder = new AdLoader.Builder(this, AppConstants.bannerAdUnit6);
        }
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd googleNativeAd) {
                // Inflated without a parent, filled by popolateUnifiedNativeAdView, and only then
                // placed in googleAdContainer.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native_banner, null);

                popolateUnifiedNativeAdView(googleNativeAd, adView);
                googleAdContainer.removeAllViews();    // Ensure no duplicate AdView
                googleAdContainer.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Shares adFallbackDone with the Facebook listener. Example: innerNative "2" and
                // Google fails, so this sets the flag and loads Facebook; if Facebook then fails
                // too, its check sees the flag already set and stops, so the two never loop.
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadFacebookBanner();
                }
            }
        });

        // Start loading the ad now.
        app.util.ImageLoadHelper.loadAdRequest(builder.build());
    }

    /**
     * Binds the inflated google_native_banner views to the ad's assets. A missing body or
     * call-to-action leaves its slot INVISIBLE, keeping its space, while a missing icon is GONE,
     * collapsing its space. setNativeAd runs after the try block, so the ad is attached to the
     * view even if filling a field throws.
     */
    private void popolateUnifiedNativeAdView(UnifiedNativeAd googleNativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));
        try {
            ((TextView) adView.getHeadlineView()).setText(googleNativeAd.getHeadline());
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
                ((ImageView) adView.getIconView()).setImageDrawable(
                        googleNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        adView.setNativeAd(googleNativeAd);
    }

    @Override
    public void onBackPressed() {
        // Starts HomeActivity and finishes this one, instead of returning to whatever activity was
        // below it.
        Intent start = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(start);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Routes img_back to onBackPressed; any other id is ignored.
        switch (v.getId()) {

            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout picks up its
        // attributes.
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_categories_quotes);
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A missing or empty innerNative defaults to "1", which selects the Facebook banner below.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }

        facebookAdContainer = findViewById(R.id.adView_fads);
        googleAdContainer = findViewById(R.id.adView_gads);
        if (AppConstants.isNetworkAvailable(this)) {

            // Chooses the first ad network: "2" is Google, while "1" or any unrecognised value is
            // Facebook. "3" alternates through the shared AppConstants.fbInterstitialNetwork: when
            // it reads "fb", this screen loads Facebook and flips it to "Google", so the next
            // screen that reads it loads Google.
            switch (AppConstants.innerNative) {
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
                case "1":
                default:
                    loadFacebookBanner();
                    break;
            }
        }


        // Measures the default display's width in pixels into the static screenWidth.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        Intent intent = getIntent();

        if (intent != null) {
            // type decides both the tabs and the first fragment; only "quotes" fills either.
            type = intent.getStringExtra("which");
        }
        recyclerView = findViewById(R.id.recyclerView);
        titleText = (TextView) findViewById(R.id.txt_name);
        if (type.equals("quotes")) {
            titleText.setText("Birthday Quotes");
            tabTitles.add("Category Quotes");
            tabTitles.add("MyCreation");
        }

        // The activity itself is passed as the ItemSelectListener, so taps in MenuAdapter arrive
        // in onItemSelected with the tab position.
        adapter = new MenuAdapter(getApplicationContext(), tabTitles, type, CategoriesQuotesActivity.this);
        recyclerView.setAdapter(adapter);
        // 0 = horizontal orientation
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        recyclerView.setHasFixedSize(true);

        // Opens the first tab's fragment without changing the title, which keeps reading "Birthday
        // Quotes" until a tab is tapped.
        if (type.equals("quotes")) {
            Fragment fragment = new SelectQuotesFragment(type, "quotes");
            showFragment(fragment);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after teardown; the runtime is free to ignore the hint.
        System.gc();
    }

}
