/*
 * Routes a tap on one of the four home menu rows to HomeFragment.openCategory by name: row 0 opens
 * CreateSong, 1 opens Collage, 2 opens AgeCalculator and 3 opens SongList. A tap within 1000 ms of
 * the fragment's lastClickTime is ignored. Row 0 first asks for storage read permission if it
 * isn't granted. Any other position does nothing.
 */
package app.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torbevex.birthdaysongmaker.fragments.HomeFragment;

public class HomeMenuClickListener implements View.OnClickListener {

    public final HomeMenuAdapter adapter;
    public final int position;

    public HomeMenuClickListener(HomeMenuAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The adapter's listener must be a HomeFragment, or this cast throws.
        HomeFragment fragment = (HomeFragment) adapter.listener;
        if (position == 0) {
            // creating a song needs storage access first
            if (ContextCompat.checkSelfPermission(fragment.context, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                // While the check doesn't return 0 (granted), this only asks for the permission
                // with request code 0 and opens nothing, so the user must tap again afterward.
                ActivityCompat.requestPermissions((Activity) fragment.context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0);
            } else if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                // With lastClickTime at 5000 ms, a tap at 5600 ms gives 600 and is dropped. A tap
                // at 6000 ms passes and sets lastClickTime to 6000.
                fragment.lastClickTime = SystemClock.elapsedRealtime();
                fragment.openCategory("CreateSong");
            }
        }
        if (position == 1 && SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
            fragment.lastClickTime = SystemClock.elapsedRealtime();
            fragment.openCategory("Collage");
        }
        if (position == 2 && SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
            fragment.lastClickTime = SystemClock.elapsedRealtime();
            fragment.openCategory("AgeCalculator");
        }
        if (position == 3 && SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
            fragment.lastClickTime = SystemClock.elapsedRealtime();
            fragment.openCategory("SongList");
        }
    }
}
