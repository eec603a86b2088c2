/*
 * Exercises the tree-frame feature. Setup fills the device media store with three single-colour
 * photos (red, green, then blue) and opens the tree-frame home screen. From there the tests reach
 * the online frame list, the filter editor, the multi-photo tree frame and its album. They answer
 * gallery pick intents by hand and pass editor results back with AppHost.returnResult. Saved
 * output is checked by its folder on external storage and by searching its pixels for the photo
 * colours, the frame colour or black. ShadowGPUImage records the last GPUImage filter, so the
 * tests can check which filter was chosen.
 */
package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;
import com.torbevex.birthdaysongmaker.ui.collage.PhotoPickerActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.EditorActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.FilterEditor;
import com.torbevex.birthdaysongmaker.ui.treeframe.FrameCollageActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.FrameListActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.ImageEditorActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.TreeFrameActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.TreeFrameAlbumActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.TreeFrameHomeActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.config.AppConstants;
import app.touch.FilterHistory;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGPUImage.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public class TreeFrameTest {
    private TreeFrameHomeActivity treeHome;
    private ShareActivity share;
    /**
     * The last photo added in setup, the blue one; every gallery pick in these tests returns it.
     */
    private Uri photo;

    @Before
    public void openTreeFrameHome() throws Exception {
        DeviceMediaStore photos = DeviceMediaStore.install();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        // The loop leaves photo holding the third photo added, the blue one.
        for (int i = 0; i < colors.length; i++) photo = photos.addPhoto("photo" + i, colors[i]);
        HomeActivity home = AppHost.home();
        AppHost.tap(home.findViewById(R.id.recycler_vertical), 0);
        // Home item 0 shows an ad before the tree-frame home screen starts.
        AppHost.passAd(home);
        treeHome = follow(home, TreeFrameHomeActivity.class);
    }

    /** The gallery app's part: the activity asked to pick a photo, and gets this one. */
    private void pickFromGallery(Activity activity) {
        // Takes the pick intent off the queue of started activities, so a later follow sees only
        // the next screen.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Sends RESULT_OK back with the blue photo's URI as its data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    private File sharedFile(Activity from) throws Exception {
        // The share screen is started only after saving ends, so this polls until an activity
        // start is queued.
        runUntil("the share screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        share = follow(from, ShareActivity.class);
        File saved = new File(AppConstants.savedImagePath);
        // Tree-frame output is saved directly under AppConstants.treeFrameFolderValue on external
        // storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConstants.treeFrameFolderValue), saved.getParentFile());
        return saved;
    }

    @Test
    public void anOnlineFrameOverAPhotoIsSavedAndShared() throws Exception {
        treeHome.findViewById(R.id.btn_frames).performClick();
        FrameListActivity frames = follow(treeHome, FrameListActivity.class);
        RecyclerView list = frames.findViewById(R.id.rv_more);
        runUntil("the frames", () -> list.getAdapter().getItemCount() == 3);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_frame).performClick();
        AppHost.passAd(frames);
        FrameCollageActivity collage = follow(frames, FrameCollageActivity.class);
        // The first frame's URL reaches the collage screen as the key_url_frame extra.
        assertEquals("http://media-host.example/frames/roses_300x400.png", collage.getIntent().getStringExtra("key_url_frame"));
        runUntil("the frame picture", () -> collage.frameImage.getDrawable() != null);
        // The frame's top-left pixel colour is kept so it can be found again in the saved picture.
        int frame = ((BitmapDrawable) collage.frameImage.getDrawable()).getBitmap().getPixel(0, 0);
        collage.findViewById(R.id.btn_gallery).performClick();
        pickFromGallery(collage);
        // Gives the picked photo 100 ms to reach the collage before Save is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        collage.findViewById(R.id.btn_save).performClick();
        File saved = sharedFile(collage);
        // The saved collage must hold both the frame's colour and the blue photo.
        assertTrue(AppHost.holds(saved, frame));
        assertTrue(AppHost.holds(saved, Color.BLUE));
    }

    @Test
    public void aPhotoEditedWithAFilterIsSavedAndShared() throws Exception {
        treeHome.findViewById(R.id.btn_editor).performClick();
        pickFromGallery(treeHome);
        EditorActivity editor = follow(treeHome, EditorActivity.class);
        editor.findViewById(R.id.txtFilter).performClick();
        FilterEditor filters = follow(editor, FilterEditor.class);
        // Taps the position of Grayscale in FilterHistory.filterLabels, so the tap follows that
        // list's order.
        AppHost.tap(filters.findViewById(R.id.rv_filter), FilterHistory.filterLabels.indexOf("Grayscale"));
        assertTrue(ShadowGPUImage.lastFilter instanceof GPUImageGrayscaleFilter);
        filters.findViewById(R.id.tv_filter_done).performClick();
        // The filter screen's result is passed back to the editor before its Save menu item is
        // used.
        AppHost.returnResult(editor, filters);
        shadowOf(editor).clickMenuItem(R.id.action_save);
        File saved = sharedFile(editor);
        assertTrue(AppHost.holds(saved, Color.BLUE));
        // The share screen must show this same saved file.
        assertTrue(AppHost.shows(share, saved));
    }

    /** Each frame option replaces the last one on the photo; the fourth is the plain border. */
    @Test
    public void aFrameOptionReplacesTheLastOne() throws Exception {
        treeHome.findViewById(R.id.btn_editor).performClick();
        pickFromGallery(treeHome);
        EditorActivity editor = follow(treeHome, EditorActivity.class);
        // W, the picked photo's width, is the base for the frame widths below.
        int width = editor.originalBitmap.getWidth();
        editor.findViewById(R.id.rl_3).performClick();
        editor.findViewById(R.id.rl_3).performClick();
        // Two taps on rl_3 leave the picture W + 40 wide, not W + 80, so the second framing
        // replaces the first instead of adding to it.
        assertEquals(width + 40, editor.workingBitmap.getWidth());
        editor.findViewById(R.id.rl_4).performClick();
        assertTrue(editor.findViewById(R.id.rl_4).isSelected());
        // rl_4, the plain border, replaces the rl_3 frame: a 300-pixel photo becomes 320 wide,
        // rl_4 is marked selected, and the corner pixel has editor.borderColor.
        assertEquals(width + 20, editor.workingBitmap.getWidth());
        assertEquals(editor.workingBitmap.getPixel(0, 0), editor.borderColor);
    }

    /** The sticker picker open on that screen, once the sticker list is in. */
    private RecyclerView stickers(androidx.fragment.app.FragmentActivity screen) {
        // 200 ms of idling lets the sticker fragment be added and its list filled before it is
        // looked up by its StickerFragment tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return screen.getSupportFragmentManager().findFragmentByTag("StickerFragment").getView().findViewById(R.id.rv_sticker);
    }

    /** A sticker whose picture can't be fetched adds nothing and leaves the picker open, in the photo editor and in a frame. */
    @Test
    public void aStickerThatCannotBeFetchedAddsNothing() throws Exception {
        treeHome.findViewById(R.id.btn_editor).performClick();
        pickFromGallery(treeHome);
        EditorActivity editor = follow(treeHome, EditorActivity.class);
        // Waits for three sticker paths, then points the first one at AppHost.UNREACHABLE so its
        // fetch fails.
        runUntil("the sticker list", () -> editor.stickerPaths.size() == 3);
        editor.stickerPaths.set(0, AppHost.UNREACHABLE);
        editor.findViewById(R.id.txtSticker).performClick();
        AppHost.tap(stickers(editor), 0, R.id.ivSticker);
        // No sticker is set in the photo editor.
        assertEquals(null, editor.currentSticker);
        assertTrue(stickers(editor).isShown());

        // The same check in a one-photo tree frame, where createdBitmaps must stay empty.
        TreeFrameActivity frame = openFrame(1);
        runUntil("the sticker list", () -> frame.stickerPaths.size() == 3);
        frame.stickerPaths.set(0, AppHost.UNREACHABLE);
        frame.findViewById(R.id.ll_sticker_3d).performClick();
        AppHost.tap(stickers(frame), 0, R.id.ivSticker);
        assertTrue(frame.createdBitmaps.isEmpty());
        assertTrue(stickers(frame).isShown());
    }

    private TreeFrameActivity openFrame(int photoCount) throws Exception {
        treeHome.findViewById(R.id.btn_tree_frame).performClick();
        PhotoPickerActivity picker = follow(treeHome, PhotoPickerActivity.class);
        // pickPhotos chooses photoCount photos, and the picker then starts the tree-frame screen.
        AppHost.pickPhotos(picker, photoCount);

        TreeFrameActivity frame = follow(picker, TreeFrameActivity.class);
        // imageBitmaps stays null until the chosen photos load; its size must then equal
        // photoCount.
        runUntil("the photos in the frame", () -> frame.imageBitmaps != null);
        assertEquals(photoCount, frame.imageBitmaps.size());
        return frame;
    }

    private File saveFrame(TreeFrameActivity frame) throws Exception {
        frame.findViewById(R.id.fl_save_collage).performClick();
        // Saving a frame goes through an ad before the share screen opens.
        AppHost.passAd(frame);
        File saved = sharedFile(frame);
        assertTrue(AppHost.shows(share, saved));
        assertFalse(AppHost.holds(saved, Color.BLACK));
        return saved;
    }

    @Test
    public void onePhotoFrameIsSavedAndShared() throws Exception {
        // the album lists the newest photo first
        assertTrue(AppHost.holds(saveFrame(openFrame(1)), Color.BLUE));
    }

    @Test
    public void anEditedPhotoKeepsItsPlaceWhenTheTemplateChanges() throws Exception {
        // With the newest photo first, the two picks are blue and green.
        TreeFrameActivity frame = openFrame(2);
        // Opens the second photo slot in the image editor and returns it with no changes.
        frame.findViewById(R.id.iv_Image2).performClick();
        ImageEditorActivity editor = follow(frame, ImageEditorActivity.class);
        editor.findViewById(R.id.fl_done_editor).performClick();
        AppHost.returnResult(frame, editor);
        frame.findViewById(R.id.ll_template_3d).performClick();
        // Changes the template to the first one; the saved frame must still hold both colours, so
        // neither photo was lost in the change.
        AppHost.tap(frame.findViewById(R.id.rv_template_unique), 0);
        File saved = saveFrame(frame);
        assertTrue(AppHost.holds(saved, Color.BLUE));
        assertTrue(AppHost.holds(saved, Color.GREEN));
    }

    @Test
    public void anEffectPickedForAPhotoReachesGpuImageAndThePhotoComesBack() throws Exception {
        TreeFrameActivity frame = openFrame(1);
        frame.findViewById(R.id.iv_Image).performClick();
        ImageEditorActivity editor = follow(frame, ImageEditorActivity.class);
        editor.findViewById(R.id.ll_effect_3d).performClick();
        // The Invert entry is found by its label, so the test does not depend on list positions.
        int invert = FilterHistory.filterLabels.indexOf("Invert");
        RecyclerView effects = editor.findViewById(R.id.rv_filter);
        AppHost.tap(effects, invert);
        assertTrue(ShadowGPUImage.lastFilter instanceof GPUImageColorInvertFilter);
        editor.findViewById(R.id.fl_done_editor).performClick();
        AppHost.returnResult(frame, editor);
        // The frame's first slot must show the exact bitmap object that the editor left in the
        // static ImageEditorActivity.resultBitmap.
        assertSame(ImageEditorActivity.resultBitmap,
                ((BitmapDrawable) ((ImageView) frame.findViewById(R.id.iv_Image)).getDrawable()).getBitmap());
    }

    @Test
    public void threePhotoFrameIsSavedAndTheAlbumListsIt() throws Exception {
        File saved = saveFrame(openFrame(3));
        treeHome.findViewById(R.id.btn_album).performClick();
        TreeFrameAlbumActivity album = follow(treeHome, TreeFrameAlbumActivity.class);
        RecyclerView frames = album.findViewById(R.id.rv_library);
        // a date header and the frame
        assertEquals(2, frames.getAdapter().getItemCount());
        // Clearing frameBitmap means the share screen opened from the album can only show the
        // saved file itself.
        AppConstants.frameBitmap = null;
        // Position 1 is the frame, which comes after the date header.
        AppHost.tap(frames, 1, R.id.iv_photo);
        assertTrue(AppHost.shows(AppHost.afterAd(album, ShareActivity.class), saved));
    }
}
