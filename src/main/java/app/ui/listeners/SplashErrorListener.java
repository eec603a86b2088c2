/*
 * Volley error listener for the splash configuration request; any failure falls back to
 * prepareAdsAndSchedule, as an empty or unparsable response does.
 */
package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.SplashActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.prepareAdsAndSchedule();
    }
}
