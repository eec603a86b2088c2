package app.ui.listeners;

import android.os.Handler;

import com.torbevex.birthdaysongmaker.ui.SplashActivity;

import app.config.AppConstants;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the remote ad config into AppConstants and starts ad loading once it is stored.
 */
public class SplashConfigListener implements Response.Listener {
    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        // A null or empty response skips parsing and goes straight to the fallback at the bottom.
        if (responseString != null && !responseString.equals("")) {
            try {
                JSONArray jArray = new JSONObject(responseString).getJSONArray("data");
                int i = 0;
                // Every element overwrites the same fields, so with several elements only the last
                // one's values survive.
                while (i < jArray.length()) {
                    JSONObject jsonObject = jArray.getJSONObject(i);
                    AppConstants.errorMessage = jsonObject.getString("fb_native_banner_exit_screen_first");
                    AppConstants.fontName = jsonObject.getString("fb_native_banner_exit_screen_second");
                    AppConstants.titleText = jsonObject.getString("google_native_exit_screen_first");
                    AppConstants.shareText = jsonObject.getString("google_native_exit_screen_second");
                    AppConstants.keyword = jsonObject.getString("fb_interstial_exit");
                    AppConstants.senderName = jsonObject.getString("google_interstial_exit");
                    AppConstants.nameSuffix = jsonObject.getString("google_interstial_splash");
                    AppConstants.songName = jsonObject.getString("google_native_large_exit_screen_first");
                    AppConstants.wishText = jsonObject.getString("google_native_large_exit_screen_second");
                    AppConstants.greetingText = jsonObject.getString("fb_native_exit_screen_first");
                    AppConstants.hintText = jsonObject.getString("fb_native_exit_screen_second");
                    AppConstants.messageText = jsonObject.getString("fb_Interstitial_type");
                    AppConstants.nameText = jsonObject.getString("fb_interstial_exit_type");
                    AppConstants.dateText = jsonObject.getString("google_interstial_splash_type");
                    AppConstants.shareBody = jsonObject.getString("google_interstial_exit_type");
                    AppConstants.shareSubject = jsonObject.getString("google_interstial_type");
                    AppConstants.imagePath = jsonObject.getString("fb_Interstitial_splash");
                    AppConstants.languageCode = jsonObject.getString("fb_interstial_spalsh_type");
                    AppConstants.cachePath = jsonObject.getString("fb_native");
                    AppConstants.dataPath = jsonObject.getString("fb_native_banner");
                    AppConstants.jsonData = jsonObject.getString("fb_Interstitial");
                    AppConstants.recipientName = jsonObject.getString("google_interstial");
                    AppConstants.categoryName = jsonObject.getString("google_native");
                    // categoryName and shareFile are both filled from the same "google_native"
                    // key.
                    AppConstants.shareFile = jsonObject.getString("google_native");
                    String appListUrl = AppConstants.appListUrl;
                    AppConstants.enabledFlag1 = jsonObject.getString("front_native");
                    AppConstants.enabledFlag2 = jsonObject.getString("inner_native");
                    AppConstants.enabledFlag3 = jsonObject.getString("interstitial_priority");
                    AppConstants.fbBannerNetwork = "fb";
                    AppConstants.enabledFlag5 = jsonObject.getString("spalsh_interstial_type");
                    AppConstants.enabledFlag4 = jsonObject.getString("exit_interstial_type");
                    AppConstants.fbInterstitialNetwork = "fb";
                    // One loader is scheduled per array element, each 1000 ms later; an empty
                    // "data" array schedules none.
                    new Handler().postDelayed(new SplashAdLoader(this), 1000);
                    i++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.activity.prepareAdsAndSchedule();
            }
        } else {
            // No configuration received
            this.activity.prepareAdsAndSchedule();
        }
    }
}
