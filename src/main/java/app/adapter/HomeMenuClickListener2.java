/*
 * Maps the tapped position in the home grid to an action on HomeFragment. Positions 0 to 4, 6 and
 * 7 open a named category through openCategory, and position 5 opens the store listing of another
 * app. All category opens share fragment.lastClickTime, so a tap on any category within 1000 ms of
 * the last accepted one is dropped. Other positions do nothing.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.torbevex.birthdaysongmaker.fragments.HomeFragment;

import app.listener.RefreshMarker;

public class HomeMenuClickListener2 implements View.OnClickListener {
    public final HomeGridAdapter adapter;
    public final int position;

    public HomeMenuClickListener2(HomeGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        RefreshMarker listener = adapter.listener;
        // Without a listener nothing happens; with one, it must be a HomeFragment or the cast
        // throws.
        if (listener != null) {
            int position = this.position;
            HomeFragment fragment = (HomeFragment) listener;
            // Each category opens at most once per second
            if (position == 0 && SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                // The time is updated only when a tap is accepted. For example, with the last
                // accepted tap at 5000 ms, a tap at 5600 is dropped and a tap at 6000 is accepted.
                fragment.lastClickTime = SystemClock.elapsedRealtime();
                fragment.openCategory("Treeframe");
            }
            if (position == 1 && SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                fragment.lastClickTime = SystemClock.elapsedRealtime();
                fragment.openCategory("Greeting");
            }
            if (position == 2 && SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                fragment.lastClickTime = SystemClock.elapsedRealtime();
                fragment.openCategory("On Cake");
            }
            if (position == 3 && SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                fragment.lastClickTime = SystemClock.elapsedRealtime();
                fragment.openCategory("Greeting Card");
            }
            if (position == 4 && SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                fragment.lastClickTime = SystemClock.elapsedRealtime();
                fragment.openCategory("Photoframe");
            }
            // The store link neither checks nor updates lastClickTime. It first tries the market
            // scheme and, if no app handles it, opens the store's web page instead.
            if (position == 5) {
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.example.partyclips")));
                } catch (ActivityNotFoundException e) {
                    fragment.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.partyclips")));
                }
            }
            if (position == 6 && SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                fragment.lastClickTime = SystemClock.elapsedRealtime();
                fragment.openCategory("wishesimage");
            }
            if (position == 7 && SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000L) {
                fragment.lastClickTime = SystemClock.elapsedRealtime();
                fragment.openCategory("quotes");
            }
        }
    }
}
