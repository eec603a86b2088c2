/*
 * Decides where the app goes after the splash screen. When online, onCreate sends a GET for ad
 * settings and leaves the next step to the listeners it passes; when offline it shows a toast and
 * calls prepareAdsAndSchedule. That method writes default ad ids and flags into the static
 * AppConstants fields, preloads a splash interstitial when online, and after 5000 ms shows it,
 * opens TestAdActivity, or opens StartActivity. Closing an interstitial or a load error also leads
 * to StartActivity through openStartActivity, which finishes the splash.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.torbevex.birthdaysongmaker.R;

import app.config.AppConstants;
import app.ui.listeners.SplashConfigListener;
import app.ui.listeners.SplashErrorListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class SplashActivity extends AppCompatActivity {
	/**
	 * Request code for TestAdActivity; onActivityResult opens StartActivity only for this code.
	 */
	private static final int OPEN_TEST_AD = 1000;
	public InterstitialAd interstitialAd;
	public com.google.android.gms.ads.InterstitialAd fullscreenAd;

	/**
	 * Finishing right after the start removes the splash, so back does not return to it.
	 */
	public static void openStartActivity(SplashActivity activity) {
		activity.startActivity(new Intent(activity, StartActivity.class));
		activity.finish();
	}

	/**
	 * Starts TestAdActivity for a result, with the splash flag set and the exit flag cleared.
	 */
	public static void openTestAd(SplashActivity activity, String where) {
		Intent intent = new Intent(activity, TestAdActivity.class);
		intent.putExtra("where", where);
		intent.putExtra("issplash", true);
		intent.putExtra("isexit", false);
		activity.startActivityForResult(intent, OPEN_TEST_AD);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		data.getStringExtra("where");
		// Any result code for this request leads on to StartActivity.
		if (requestCode == OPEN_TEST_AD) {
			Intent intent = new Intent(this, StartActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		if (AppConstants.isNetworkAvailable(this)) {
			// When online, the listeners passed in handle what happens next, and this method does
			// not schedule anything.
			StringRequest jsObjRequest = new StringRequest(Request.Method.GET, AppConstants.adDataUrl, new SplashConfigListener(this), new SplashErrorListener(this));
			com.android.volley.toolbox.Volley.newRequestQueue(this).add(jsObjRequest);
			return;
		}
		Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
		prepareAdsAndSchedule();
	}

	public final void prepareAdsAndSchedule() {
		// Each placement and unit slot is filled from built-in ids and the type and network flags
		// get fixed defaults; other screens read these static fields later, for example
		// SongListActivity reads innerNative, fbNativeBanner and fbInterstitialNetwork.
		AppConstants.fbNative = AppConstants.fbBannerPlacement1;
		AppConstants.fbNativeBanner = AppConstants.fbBannerPlacement4;
		AppConstants.fbNativeBannerExitScreenFirst = AppConstants.fbBannerPlacement5;
		AppConstants.fbNativeBannerExitScreenSecond = AppConstants.fbBannerPlacement6;
		AppConstants.fbInterstitialSplash = AppConstants.fbInterstitialPlacement1;
		AppConstants.fbInterstitial = AppConstants.fbInterstitialPlacement2;
		AppConstants.fbInterstitialExit = AppConstants.fbInterstitialPlacement3;
		AppConstants.fbInterstitialSplashType = "0";
		AppConstants.fbInterstitialType = "0";
		AppConstants.fbInterstitialExitType = "0";
		AppConstants.googleNative = AppConstants.bannerAdUnit1;
		AppConstants.googleNativeExitScreenFirst = AppConstants.bannerAdUnit4;
		AppConstants.googleNativeExitScreenSecond = AppConstants.bannerAdUnit5;
		AppConstants.googleNativeBanner = AppConstants.bannerAdUnit6;
		AppConstants.googleInterstitialSplash = AppConstants.interstitialAdUnit1;
		AppConstants.googleInterstitial = AppConstants.interstitialAdUnit2;
		AppConstants.googleInterstitialExit = AppConstants.interstitialAdUnit3;
		AppConstants.googleInterstitialSplashType = "0";
		AppConstants.googleInterstitialType = "0";
		AppConstants.googleInterstitialExitType = "0";
		AppConstants.googleNativeLargeExitScreenFirst = AppConstants.bannerAdUnit2;
		AppConstants.googleNativeLargeExitScreenSecond = AppConstants.bannerAdUnit3;
		AppConstants.fbNativeExitScreenFirst = AppConstants.fbBannerPlacement2;
		AppConstants.fbNativeExitScreenSecond = AppConstants.fbBannerPlacement3;
		AppConstants.frontNative = "1";
		AppConstants.innerNative = "1";
		AppConstants.interstitialPriority = "1";
		AppConstants.exitInterstitialType = "1";
		AppConstants.splashInterstitialType = "1";
		AppConstants.fbBannerNetwork = "fb";
		AppConstants.fbInterstitialNetwork = "fb";
		Handler handler;
		if (AppConstants.isNetworkAvailable(this)) {
			// With the defaults just assigned, splashInterstitialType is "1" and
			// fbInterstitialSplashType is "0", so this call loads the Facebook interstitial.
			if (AppConstants.splashInterstitialType.equals("1")) {
				// fbInterstitialSplashType "1" would send the user to the test-ad screen instead, so no
				// interstitial is loaded in that case.
				if (!AppConstants.fbInterstitialSplashType.equals("1")) {
					this.interstitialAd = new InterstitialAd(this, AppConstants.fbInterstitialPlacement1);
					InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
						public void onAdClicked(Ad ad) {
						}

						public void onAdLoaded(Ad ad) {
						}

						// Both a load error and closing the ad move on to StartActivity, so the
						// user does not stay on the splash.
						public void onError(Ad ad, AdError adError) {
							openStartActivity(SplashActivity.this);
						}

						public void onInterstitialDismissed(Ad ad) {
							openStartActivity(SplashActivity.this);
						}

						public void onInterstitialDisplayed(Ad ad) {
						}

						public void onLoggingImpression(Ad ad) {
						}
					};
					this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
				}
			} else if (!AppConstants.googleInterstitialSplashType.equals("1")) {
				// The Google path works like the Facebook one: a load failure or closing the ad
				// opens StartActivity.
				this.fullscreenAd = new com.google.android.gms.ads.InterstitialAd(this);
				this.fullscreenAd.setAdUnitId(AppConstants.interstitialAdUnit1);
				AdRequest adRequest = new AdRequest.Builder().build();
				this.fullscreenAd.loadAd(adRequest);
				AdListener adListenerFull = new AdListener() {
					public void onAdLoaded() {
					}

					public void onAdOpened() {
					}

					public void onAdFailedToLoad(int i) {
						openStartActivity(SplashActivity.this);
					}

					public void onAdClosed() {
						openStartActivity(SplashActivity.this);
					}
				};
				this.fullscreenAd.setAdListener(adListenerFull);
			}
			handler = new Handler();
			// After the splash delay show the loaded interstitial, otherwise go straight to the start screen
			Runnable runnableFullAd = new Runnable() {
				public void run() {
					SplashActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							// When the delay ends, the same flags choose the action: a test-ad
							// type of "1" opens TestAdActivity, a loaded interstitial is shown and
							// its listener moves on once it closes, and otherwise StartActivity
							// opens at once.
							if (AppConstants.splashInterstitialType.equals("1")) {
								if (AppConstants.fbInterstitialSplashType.equals("1")) {
									SplashActivity.openTestAd(SplashActivity.this, "");
									return;
								} else if (SplashActivity.this.interstitialAd != null && SplashActivity.this.interstitialAd.isAdLoaded()) {
									SplashActivity.this.interstitialAd.show();
									return;
								}
								openStartActivity(SplashActivity.this);
								return;
							} else if (AppConstants.googleInterstitialSplashType.equals("1")) {
								SplashActivity.openTestAd(SplashActivity.this, "");
								return;
							} else if (SplashActivity.this.fullscreenAd == null || !SplashActivity.this.fullscreenAd.isLoaded()) {
								openStartActivity(SplashActivity.this);
								return;
							} else {
								SplashActivity.this.fullscreenAd.show();
								return;
							}
						}
					});
				}
			};
			// The 5000 ms delay gives the interstitial time to load before the check runs.
			handler.postDelayed(runnableFullAd, 5000);
			return;
		}
		// Offline, no ad is loaded and StartActivity opens after the same 5000 ms delay.
		handler = new Handler();
		Runnable runnableFullAd2 = new Runnable() {
			public void run() {
				openStartActivity(SplashActivity.this);
			}
		};
		handler.postDelayed(runnableFullAd2, 5000);
	}
}
