/*
 * Handles the Volley response that carries the remote ad configuration for the splash screen. A
 * non-empty body is parsed as an object whose "data" array holds ad settings. Each element's
 * values are copied into static AppConstants fields that SplashAdLoader and SplashShowAdRunnable
 * later read. For each element, a SplashAdLoader is posted to run one second later and start the
 * splash ad. An empty body or a parse failure falls back to prepareAdsAndSchedule.
 */
package app.ui.listeners;

import android.os.Handler;

import com.torbevex.birthdaysongmaker.ui.SplashActivity;

import app.config.AppConstants;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashConfigListener implements Response.Listener {
    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        if (responseString != null && !responseString.equals("")) {
            try {
                JSONArray jArray = new JSONObject(responseString).getJSONArray("data");
                int i = 0;
                // An empty "data" array runs no iteration, so no loader is posted and
                // prepareAdsAndSchedule is not called either.
                while (i < jArray.length()) {
                    JSONObject jsonObject = jArray.getJSONObject(i);
                    // Each element overwrites the same static fields, so with two elements the
                    // second element's values win. getString throws JSONException if any listed
                    // key is missing.
                    AppConstants.fbNativeBannerExitScreenFirst = jsonObject.getString("fb_native_banner_exit_screen_first");
                    AppConstants.fbNativeBannerExitScreenSecond = jsonObject.getString("fb_native_banner_exit_screen_second");
                    AppConstants.googleNativeExitScreenFirst = jsonObject.getString("google_native_exit_screen_first");
                    AppConstants.googleNativeExitScreenSecond = jsonObject.getString("google_native_exit_screen_second");
                    AppConstants.fbInterstitialExit = jsonObject.getString("fb_interstial_exit");
                    AppConstants.googleInterstitialExit = jsonObject.getString("google_interstial_exit");
                    AppConstants.googleInterstitialSplash = jsonObject.getString("google_interstial_splash");
                    AppConstants.googleNativeLargeExitScreenFirst = jsonObject.getString("google_native_large_exit_screen_first");
                    AppConstants.googleNativeLargeExitScreenSecond = jsonObject.getString("google_native_large_exit_screen_second");
                    AppConstants.fbNativeExitScreenFirst = jsonObject.getString("fb_native_exit_screen_first");
                    AppConstants.fbNativeExitScreenSecond = jsonObject.getString("fb_native_exit_screen_second");
                    AppConstants.fbInterstitialType = jsonObject.getString("fb_Interstitial_type");
                    AppConstants.fbInterstitialExitType = jsonObject.getString("fb_interstial_exit_type");
                    AppConstants.googleInterstitialSplashType = jsonObject.getString("google_interstial_splash_type");
                    AppConstants.googleInterstitialExitType = jsonObject.getString("google_interstial_exit_type");
                    AppConstants.googleInterstitialType = jsonObject.getString("google_interstial_type");
                    AppConstants.fbInterstitialSplash = jsonObject.getString("fb_Interstitial_splash");
                    AppConstants.fbInterstitialSplashType = jsonObject.getString("fb_interstial_spalsh_type");
                    AppConstants.fbNative = jsonObject.getString("fb_native");
                    AppConstants.fbNativeBanner = jsonObject.getString("fb_native_banner");
                    AppConstants.fbInterstitial = jsonObject.getString("fb_Interstitial");
                    AppConstants.googleInterstitial = jsonObject.getString("google_interstial");
                    AppConstants.googleNative = jsonObject.getString("google_native");
                    // googleNative and googleNativeBanner are both filled from the same "google_native"
                    // key.
                    AppConstants.googleNativeBanner = jsonObject.getString("google_native");
                    String appListUrl = AppConstants.appListUrl;
                    AppConstants.frontNative = jsonObject.getString("front_native");
                    AppConstants.innerNative = jsonObject.getString("inner_native");
                    AppConstants.interstitialPriority = jsonObject.getString("interstitial_priority");
                    // fbBannerNetwork and fbInterstitialNetwork are set to the fixed value "fb"
                    // rather than read from the response.
                    AppConstants.fbBannerNetwork = "fb";
                    AppConstants.splashInterstitialType = jsonObject.getString("spalsh_interstial_type");
                    AppConstants.exitInterstitialType = jsonObject.getString("exit_interstial_type");
                    AppConstants.fbInterstitialNetwork = "fb";
                    // One loader is posted per element, and each runs a second later, after this
                    // loop has finished. For example, two elements give two loaders that both read
                    // the second element's settings.
                    new Handler().postDelayed(new SplashAdLoader(this), 1000);
                    i++;
                }
            } catch (JSONException e) {
                // Fields assigned and loaders posted before the failing key stay in effect, and
                // prepareAdsAndSchedule is still called.
                e.printStackTrace();
                this.activity.prepareAdsAndSchedule();
            }
        } else {
            // No configuration received
            this.activity.prepareAdsAndSchedule();
        }
    }
}
