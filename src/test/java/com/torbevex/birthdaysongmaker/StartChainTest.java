package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.launch;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.SplashActivity;
import com.torbevex.birthdaysongmaker.ui.StartActivity;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    @Test
    public void splashLoadsAdConfigThenStartShowsAppsAndOpensHome() throws Exception {
        AppHost.boot();
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        runUntil("the ad config", () -> "standin-fb-native".equals(AppConstants.cachePath));
        runUntil("splash to move on", () -> shadowOf(splash).peekNextStartedActivity() != null);

        StartActivity start = follow(splash, StartActivity.class);
        runUntil("the app list", () -> start.itemList.size() == 3);
        RecyclerView apps = start.findViewById(R.id.recyclerviewinterads);
        assertEquals(3, apps.getAdapter().getItemCount());
        assertEquals("Party Planner", start.itemList.get(0).id);

        shadowOf(start).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        start.findViewById(R.id.img_start).performClick();
        Intent toAd = shadowOf(start).peekNextStartedActivityForResult().intent;
        TestAdActivity ad = launch(TestAdActivity.class, toAd);
        runUntil("the ad to finish", ad::isFinishing);
        AppHost.returnResult(start, ad);

        HomeActivity home = follow(start, HomeActivity.class);
        runUntil("home to show its features", () -> home.findViewById(R.id.recycler_vertical) != null);
        RecyclerView features = home.findViewById(R.id.recycler_vertical);
        assertEquals(8, features.getAdapter().getItemCount());
    }
}
