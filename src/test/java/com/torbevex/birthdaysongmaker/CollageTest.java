package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.Environment;

import androidx.viewpager.widget.ViewPager;

import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;
import com.torbevex.birthdaysongmaker.ui.collage.CollageDataShowActivity;
import com.torbevex.birthdaysongmaker.ui.collage.PhotoPickerActivity;
import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {
    private CollageDataShowActivity layouts;

    @Before
    public void openCollageLayouts() throws Exception {
        DeviceMediaStore photos = DeviceMediaStore.install();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < colors.length; i++) photos.addPhoto("photo" + i, colors[i]);
        HomeActivity home = AppHost.home();
        AppHost.tap(home.findViewById(R.id.recycler_view), 1);
        AppHost.passAd(home);
        layouts = follow(home, CollageDataShowActivity.class);
    }

    /** Picks the first layout of the page for that many photos, then that many photos of the album. */
    private PhotoPickerActivity pick(int photoCount, int picked) throws Exception {
        ViewPager pager = layouts.findViewById(R.id.viewpager);
        pager.setCurrentItem(photoCount - 2);
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment page : layouts.getSupportFragmentManager().getFragments()) {
            if (page.getClass().getSimpleName().equals("Collage" + photoCount + "Fragment")) {
                AppHost.tap(page.getView().findViewById(R.id.recycler_data), 0);
            }
        }
        PhotoPickerActivity picker = follow(layouts, PhotoPickerActivity.class);
        AppHost.pickPhotos(picker, picked);
        return picker;
    }

    private void collageSaved(int photoCount) throws Exception {
        PhotoPickerActivity picker = pick(photoCount, photoCount);
        TempActivity editor = follow(picker, TempActivity.class);
        assertEquals(photoCount, editor.getIntent().getStringArrayListExtra("key_list_path").size());
        runUntil("the photos and the sticker list", () -> editor.bitmaps != null && editor.stickerPaths.size() == 3);
        assertEquals(photoCount, editor.bitmaps.size());
        editor.findViewById(R.id.fl_save_collage).performClick();
        AppHost.passAd(editor);
        runUntil("the share screen", () -> shadowOf(editor).peekNextStartedActivity() != null);
        ShareActivity share = follow(editor, ShareActivity.class);
        File saved = (File) share.getIntent().getSerializableExtra("imageFile");
        assertTrue(saved.length() > 0);
        assertTrue(saved.getPath().startsWith(Environment.getExternalStorageDirectory() + "/" + AppConstants.appFolderName + "/Collage/"));
    }

    @Test
    public void twoPhotoCollageIsSavedAndShared() throws Exception {
        collageSaved(2);
    }

    @Test
    public void fourPhotoCollageIsSavedAndShared() throws Exception {
        collageSaved(4);
    }

    @Test
    public void tooFewPhotosGetThePickersMessage() throws Exception {
        PhotoPickerActivity picker = pick(4, 3);
        assertEquals("Please select 4 photo.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(picker).peekNextStartedActivity());
    }
}
