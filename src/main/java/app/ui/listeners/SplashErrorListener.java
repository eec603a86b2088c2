package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.SplashActivity;

import f.b.b.p_2;
import f.b.b.t;

/**
 * Network failure for the splash config falls back to the same path as an empty response.
 */
public class SplashErrorListener implements p_2.a {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void a(t error) {
        SplashActivity splashActivity = this.activity;
        int i = SplashActivity.NO_VALUE;
        splashActivity.prepareAdsAndSchedule();
    }
}
