/*
 * Shows two swipeable tabs, invitations and greeting cards, in a ViewPager, plus one native banner
 * ad from either the Facebook ads SDK or Google Mobile Ads. onCreate picks the network from the
 * static AppConstants.innerNative setting and, when a network connection is reported, calls
 * loadFacebookBanner or loadGoogleBanner. Each loader's failure callback calls the other loader
 * once, guarded by the shared adFallbackDone flag. The tab strip and the pager are linked both
 * ways, so a swipe moves the tab and a tab tap moves the page. Back goes to HomeActivity instead
 * of the previous screen.
 */
package com.torbevex.birthdaysongmaker.ui.greetingcard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;

import app.util.ImageLoadHelper;
import app.config.AppConstants;
import app.ui.greeting.GreetingFragment;
import app.ui.greeting.InvitationFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class GreetingHomeActivity extends AppCompatActivity
{
    /**
     * Set by the first ad failure, so the two loaders fall back to each other at most once per
     * activity instance: Facebook fails, the flag turns true and Google is requested; if Google
     * then fails, the flag is already true and nothing more is loaded.
     */
    private boolean adFallbackDone;

    /**
     * The colour fields are ARGB ints assigned in loadFacebookBanner and read only when the
     * Facebook banner is rendered in onAdLoaded.
     */
    public int backgroundColor;
    @Nullable
    public NativeBannerAd facebookBannerAd;

    /**
     * Fixed size variant passed to NativeBannerAdView.render for every Facebook banner on this
     * screen.
     */
    public NativeBannerAdView.Type adType = NativeBannerAdView.Type.HEIGHT_120;

    public int descriptionColor;

    /**
     * Receives the rendered Facebook banner, inserted at index 0.
     */
    public ViewGroup facebookAdContainer;

    public int buttonColor;

    public int titleColor;

    public int buttonTextColor;

    /**
     * Cleared before each Google ad view is added, so it holds at most one view from this code.
     */
    public LinearLayout googleAdContainer;


    /**
     * Zero; used below as a layout orientation, where it equals LinearLayoutManager.HORIZONTAL.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Indexed by pager position in TabPagerAdapter.getPageTitle, so its length must cover the page
     * count, which is 2 here.
     */
    public String[] tabTitles = new String[]{"Invitations", "Greeting Cards"};
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A null or empty setting is written back as "1" into the static field, so this screen and
        // any later screen reading it take the Facebook branch.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals(""))
        {
            AppConstants.innerNative = "1";
        }

        facebookAdContainer = (ViewGroup) findViewById(R.id.adView_fads);
        googleAdContainer = (LinearLayout) findViewById(R.id.adView_gads);


        // With no connection reported, no ad is requested at all, so neither loader's fallback
        // ever runs.
        if (AppConstants.isNetworkAvailable(this))
            switch (AppConstants.innerNative)
            {

                case "2":
                    loadGoogleBanner();
                    break;

                // Mode "3" alternates networks through the static fbInterstitialNetwork, which
                // other screens share: if it holds "fb" it is flipped to "Google" and Facebook
                // loads now; the next screen that reaches this switch sees "Google", flips it back
                // to "fb" and loads Google.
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

                // "1" and any value not matched above, for example "5", load the Facebook banner.
                case "1":
                default:
                    loadFacebookBanner();
                    break;
            }

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);

        // Both tabs must exist before the adapter is built, because its page count is read from
        // getTabCount(), which is 2 after these two adds.
        final TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("Invitations");
        // The second argument marks the tab as selected; tabTitles[0] is "Invitations", so this
        // first tab is selected.
        tabLayout.addTab(tab, tabTitles[0].equals("Invitations"));

        final TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Greeting Cards");
        // The count is already 1 here, so this second tab is added unselected.
        tabLayout.addTab(tab2, tabLayout.getTabCount() == 0);


        GreetingHomeActivity context = this;
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Replaces the VERTICAL orientation given to the constructor with HORIZONTAL.
        layoutManager.setOrientation(DEFAULT_INDEX);
        // The page count is 2 from the tabs added above; moving the tab setup after this line
        // would give the pager zero pages.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the labels shown
        // come from tabTitles rather than from the texts set above.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tapping a tab moves the pager to that tab's position; the page-change listener added
        // above covers the other direction, a swipe updating the selected tab.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Requests a Facebook native banner. If it fails, onError falls through to the Google banner,
     * which in turn falls back here on its own failure, once per screen.
     */
    public final void loadFacebookBanner()
    {
        try
        {
            // The colours are set on each call before the request, and the listener reads these
            // fields only when the ad arrives.
            backgroundColor = -1;
            titleColor = -11643291;
            buttonTextColor = -1;
            descriptionColor = -7301988;
            buttonColor = -12549889;

            // A non-empty fbNativeBanner takes priority as the placement id, otherwise
            // fbBannerPlacement4 is used.
            if (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals(""))
                facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
            else
                facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);

            // Callbacks for this single request; only onError and onAdLoaded change the screen,
            // the others just log.
            NativeAdListener loadAdConfig = new NativeAdListener()
            {
                @Override
                public void onError(Ad ad, AdError adError)
                {
                    Log.d("Tag", "onError");
                    // Only the first failure on this screen switches to Google; a Facebook error
                    // after a Google failure has already handed over here does nothing.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadGoogleBanner();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    // The field is read at callback time; if loadFacebookBanner ran again
                    // meanwhile, it holds the newer ad and the identity check below skips this
                    // older one.
                    NativeAdBase nativeAd = facebookBannerAd;

                    // Inflate Native Banner Ad into Container
                    if (nativeAd != null && nativeAd == ad && nativeAd.isAdLoaded())
                    {
                        // Base attributes come from ImageLoadHelper for this container, then the
                        // colour fields are layered on; the button border and the button fill both
                        // use buttonColor.
                        final NativeAdViewAttributes builder = ImageLoadHelper.createNativeAdAttributes(facebookAdContainer);

                        NativeAdViewAttributes attrs = builder.setBackgroundColor(backgroundColor)
                                .setTitleTextColor(titleColor)
                                .setDescriptionTextColor(descriptionColor)
                                .setButtonBorderColor(buttonColor)
                                .setButtonTextColor(buttonTextColor)
                                .setButtonColor(buttonColor);


                        View adView = NativeBannerAdView.render(GreetingHomeActivity.this, facebookBannerAd, adType, attrs);
                        // Index 0 places the banner before any views already in the container; the
                        // container's background is cleared once the banner is in.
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

            // The built config is passed to loadAd, so this listener is given to the request.
            facebookBannerAd.loadAd(facebookBannerAd
                    .buildLoadAdConfig()
                    .withAdListener(loadAdConfig).build());

        } catch (Exception e)
        {
            // An exception while building the ad or starting the load is only printed; onError is
            // not called, so no Google fallback follows.
            e.printStackTrace();
        }
    }

    /**
     * Requests a Google unified native ad with the unit id from fbBannerPlacement1 when it is
     * non-empty, else bannerAdUnit6, and starts the load through ImageLoadHelper.loadAdRequest; a
     * load failure falls back to loadFacebookBanner once per screen.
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
                        // Inflated with no parent; it is attached to googleAdContainer only after
                        // every asset has been bound.
                        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);

                        // The asset views are registered before setNativeAd below, so the ad is
                        // tied to these views when it is set.
                        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.tvHeader));
                        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.tvDescription));
                        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.btnAction));
                        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ivLogo));
                        try
                        {
                            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                            // A missing body hides its view but keeps the space (INVISIBLE); a
                            // missing icon below uses GONE instead and frees its space.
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
                            // A binding failure, such as a view of an unexpected type, is printed,
                            // and the ad is still set and shown below with whatever was bound.
                            e.printStackTrace();
                        }

                        unifiedNativeAdView.setNativeAd(nativeAd);

                        // Clearing first means a later ad replaces the current one instead of
                        // stacking under it.
                        googleAdContainer.removeAllViews();
                        googleAdContainer.addView(unifiedNativeAdView);
                    }

                });

        AdListener adListener = new AdListener()
        {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadError)
            {
                // Shares adFallbackDone with the Facebook path, so a Google failure starts
                // Facebook at most once, and not at all after Facebook has already handed over.
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadFacebookBanner();
                }
            }
        };
        // The listener has to be attached before build(), because the built loader is what makes
        // the request.
        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        ImageLoadHelper.loadAdRequest(adLoader);
    }

    @Override
    public void onBackPressed()
    {
        // Back opens HomeActivity and finishes this screen instead of returning to whatever was
        // shown before.
        Intent intent=new Intent(GreetingHomeActivity.this,HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Serves a fixed number of pages, each created by getItem when first needed;
     * FragmentPagerAdapter keeps created pages in the fragment manager for reuse.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public int pageCount;

        public TabPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 and 1 map to the two titles; a page count larger than tabTitles would
            // throw ArrayIndexOutOfBoundsException here.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new InvitationFragment();
                case 1:
                    return new GreetingFragment();

                // Any position past 1 falls back to the invitations page.
                default:
                    return new InvitationFragment();
            }
        }
    }
}
