/*
 * Follows the launch chain from SplashActivity through StartActivity to HomeActivity, once online
 * and once offline. Online, the splash loads the ad config into AppConstants and then starts
 * StartActivity. StartActivity fills its list with the back-end's six apps, and with storage
 * permissions granted, its start button leads past an ad to a HomeActivity with 8 features and 4
 * row items. Offline, the splash has already put its defaults in place when launch returns, and it
 * still moves on to StartActivity.
 */
package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.launch;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.SplashActivity;
import com.torbevex.birthdaysongmaker.ui.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @Test
    public void onlineSplashLoadsAdConfigAndStartShowsTheBackendsAppsThenHome() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // The config arrives before the splash moves on, so the two waits run in this order.
        runUntil("the ad config", () -> "standin-fb-native".equals(AppConstants.fbNative));
        runUntil("splash to move on", () -> shadowOf(splash).peekNextStartedActivity() != null);

        StartActivity start = follow(splash, StartActivity.class);
        runUntil("the app list", () -> start.itemList.size() == 6);
        RecyclerView apps = start.findViewById(R.id.recyclerviewinterads);
        assertEquals(6, apps.getAdapter().getItemCount());
        // The first entry checks the order of the back-end's list as well as its size.
        assertEquals("Party Planner", start.itemList.get(0).id);

        // Both storage permissions are granted on the activity before the start button is tapped,
        // and in this test the tap goes on to Home.
        shadowOf(start).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        start.findViewById(R.id.img_start).performClick();
        AppHost.passAd(start);

        HomeActivity home = follow(start, HomeActivity.class);
        RecyclerView features = home.findViewById(R.id.recycler_vertical);
        RecyclerView rowItems = home.findViewById(R.id.recycler_view);
        assertEquals(8, features.getAdapter().getItemCount());
        assertEquals(4, rowItems.getAdapter().getItemCount());
    }

    @Test
    public void offlineSplashTakesItsDefaultsAndMovesOn() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Checked straight after launch without waiting, so the default for fbNative is in place
        // by the time launch returns.
        assertEquals(AppConstants.fbBannerPlacement1, AppConstants.fbNative);
        runUntil("splash to move on", () -> shadowOf(splash).peekNextStartedActivity() != null);
        follow(splash, StartActivity.class);
    }
}
