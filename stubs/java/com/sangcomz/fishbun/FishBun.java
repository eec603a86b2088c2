// Stand-in for the FishBun image picker (com.sangcomz:FishBun, not served by the registries here):
// README, "Stand-ins". Written from the app's calls: pick photos from the device's gallery.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

import com.sangcomz.fishbun.adapter.image.ImageAdapter;

/**
 * Opens the picker for a result: request code 27, the picked pictures as an ArrayList of Uri under
 * "intent_path".
 */
public final class FishBun {
    public static final int FISHBUN_REQUEST_CODE = 27;
    public static final String INTENT_PATH = "intent_path";

    static ImageAdapter imageAdapter;
    private final Activity activity;
    private int maxCount = 10;
    private int minCount = 1;
    private boolean exceptGif;
    private int actionBarColor = 0xFF3F51B5;
    private int actionBarTitleColor = 0xFFFFFFFF;

    private FishBun(Activity activity) {
        this.activity = activity;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    public FishBun setImageAdapter(ImageAdapter adapter) {
        imageAdapter = adapter;
        return this;
    }

    public FishBun setMaxCount(int count) {
        maxCount = count;
        return this;
    }

    public FishBun setMinCount(int count) {
        minCount = count;
        return this;
    }

    public FishBun exceptGif(boolean except) {
        exceptGif = except;
        return this;
    }

    /**
     * statusBarColor and lightStatusBar are ignored here; the real FishBun also colours the status
     * bar with them.
     */
    public FishBun setActionBarColor(int color, int statusBarColor, boolean lightStatusBar) {
        actionBarColor = color;
        return this;
    }

    public FishBun setActionBarTitleColor(int color) {
        actionBarTitleColor = color;
        return this;
    }

    public void startAlbum() {
        Intent intent = new Intent(activity, PickerActivity.class)
                .putExtra(PickerActivity.EXTRA_MAX, maxCount)
                .putExtra(PickerActivity.EXTRA_MIN, minCount)
                .putExtra(PickerActivity.EXTRA_EXCEPT_GIF, exceptGif)
                .putExtra(PickerActivity.EXTRA_BAR_COLOR, actionBarColor)
                .putExtra(PickerActivity.EXTRA_TITLE_COLOR, actionBarTitleColor);
        activity.startActivityForResult(intent, FISHBUN_REQUEST_CODE);
    }
}
