package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.SplashActivity;

import f.i.b.b.a.c_2;

/**
 * Leaves splash either when the ad closes or when it fails with any code.
 */
public class SplashAdCallback extends c_2 {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void b() {
        SplashActivity.openStartActivity(this.activity);
    }

    @Override
    public void c(int i) {
        // The error code is ignored; every failure opens the start screen.
        SplashActivity.openStartActivity(this.activity);
    }

    @Override
    public void g() {
    }

    @Override
    public void h() {
    }
}
