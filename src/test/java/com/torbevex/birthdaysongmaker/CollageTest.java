/*
 * Drives the collage feature end to end under Robolectric with real drawing. A fake media store
 * holds four photos of one colour each, and home's second tile leads past an ad to the layout
 * pages. Each test picks a layout and photos through pick(), which needs the layouts screen that
 * the @Before step opens; openEditor() builds on pick(), and collageSaved() saves from that
 * editor. The `layouts` and `red` fields carry state from the setup into the tests, and the saved
 * picture is checked by where each photo's colour first shows.
 */
package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.os.Looper;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;
import com.torbevex.birthdaysongmaker.ui.collage.CollageDataShowActivity;
import com.torbevex.birthdaysongmaker.ui.collage.PhotoPickerActivity;
import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;
import com.torbevex.birthdaysongmaker.ui.collage.TextActivity;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.adapter.PuzzleLayoutAdapter;
import app.config.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    /** The album's photos, newest first, as the picker lists them. */
    private static final int[] ALBUM = {Color.YELLOW, Color.BLUE, Color.GREEN, Color.RED};
    /**
     * The layout pages screen, reached in the setup; pick() pages it and taps its first layout.
     */
    private CollageDataShowActivity layouts;
    /**
     * The media Uri of the red photo, kept so a test can hand it back as a picked photo.
     */
    private Uri red;

    @Before
    public void openCollageLayouts() throws Exception {
        DeviceMediaStore photos = DeviceMediaStore.install();
        // Runs from the last index down, so red (index 3) is added first and yellow (index 0)
        // last, which puts each photo at the list position of its ALBUM index.
        for (int i = ALBUM.length - 1; i >= 0; i--) {
            Uri photo = photos.addPhoto("photo" + i, ALBUM[i]);
            if (ALBUM[i] == Color.RED) red = photo;
        }
        // Boots the host, grants storage, makes the app folder and lets a second pass, so the tap
        // below counts.
        HomeActivity home = AppHost.home();
        // Tile position 1 is the one that leads, after the ad, to the collage layouts.
        AppHost.tap(home.findViewById(R.id.recycler_view), 1);
        AppHost.passAd(home);
        layouts = follow(home, CollageDataShowActivity.class);
    }

    /** Picks the first layout of the page for that many photos, then that many photos of the album. */
    private PhotoPickerActivity pick(int photoCount, int picked) throws Exception {
        ViewPager pager = layouts.findViewById(R.id.viewpager);
        // Pages start at two photos: 2 photos gives page 0 and 4 photos gives page 2.
        pager.setCurrentItem(photoCount - 2);
        // Lets the pager attach the page fragments before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager can hold neighbouring pages too, so only the fragment named for this count is
        // tapped, e.g. Collage4Fragment for four photos.
        for (androidx.fragment.app.Fragment page : layouts.getSupportFragmentManager().getFragments()) {
            if (page.getClass().getSimpleName().equals("Collage" + photoCount + "Fragment")) {
                AppHost.tap(page.getView().findViewById(R.id.recycler_data), 0);
            }
        }
        PhotoPickerActivity picker = follow(layouts, PhotoPickerActivity.class);
        // `picked` may be below `photoCount`; the too-few test relies on that.
        AppHost.pickPhotos(picker, picked);
        return picker;
    }

    private TempActivity openEditor(int photoCount) throws Exception {
        PhotoPickerActivity picker = pick(photoCount, photoCount);
        TempActivity editor = follow(picker, TempActivity.class);
        // The editor gets one path per picked photo under "key_list_path".
        assertEquals(photoCount, editor.getIntent().getStringArrayListExtra("key_list_path").size());
        // Turns the looper for up to 20 seconds until the editor has its bitmaps and exactly three
        // sticker paths.
        runUntil("the photos and the sticker list", () -> editor.bitmaps != null && editor.stickerPaths.size() == 3);
        assertEquals(photoCount, editor.bitmaps.size());
        return editor;
    }

    /** Saves the collage; the saved picture holds the picked photos in the layout's order. */
    private Bitmap collageSaved(TempActivity editor, int photoCount) throws Exception {
        // Turns the looper 100 ms so posted work runs before the save tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        editor.findViewById(R.id.fl_save_collage).performClick();
        AppHost.passAd(editor);
        // The share screen starts only after saving ends, so the test waits for a started activity
        // before following it.
        runUntil("the share screen", () -> shadowOf(editor).peekNextStartedActivity() != null);
        ShareActivity share = follow(editor, ShareActivity.class);
        File saved = (File) share.getIntent().getSerializableExtra("imageFile");
        assertTrue(saved.length() > 0);
        // The file must sit in the app folder's Collage subfolder on external storage.
        assertTrue(saved.getPath().startsWith(Environment.getExternalStorageDirectory() + "/" + AppConstants.appFolderName + "/Collage/"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // the square collage alone, with no band of the screen under it
        assertEquals(picture.getWidth(), picture.getHeight());
        // whereColor matches within 24 on each channel, so this rules out any near-black pixel.
        assertEquals(-1, AppHost.whereColor(picture, Color.BLACK));
        // whereColor gives the first match in row order. With 4 photos this checks yellow before
        // blue before green before red; with 1 the loop does not run.
        for (int i = 1; i < photoCount; i++) {
            assertTrue(AppHost.whereColor(picture, ALBUM[i - 1]) < AppHost.whereColor(picture, ALBUM[i]));
        }
        return picture;
    }

    /**
     * The fixed screen size gives views real room in the window, which AppHost.touch needs to hit
     * them.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aLayoutAndATextPickedThroughTheWindowAreSavedAndShared() throws Exception {
        TempActivity editor = openEditor(2);
        // Touching this tool opens the layout chooser list.
        AppHost.touch(editor.findViewById(R.id.linear_layout));
        RecyclerView chooser = editor.findViewById(R.id.recycler_layout);
        PuzzleLayout second = ((PuzzleLayoutAdapter) chooser.getAdapter()).puzzleItems.get(1);
        RectF whole = new RectF(0, 0, 1, 1);
        // Area 1 of both layouts is compared in a unit square, so the change below can be seen.
        assertNotEquals(second.getArea(1, whole), editor.puzzleView.getPuzzleLayout().getArea(1, whole));
        AppHost.touch(chooser.getChildAt(1));
        assertEquals(second.getArea(1, whole), editor.puzzleView.getPuzzleLayout().getArea(1, whole));
        AppHost.touch(editor.findViewById(R.id.img_layout_close));
        // Closing the chooser brings the toolbar back.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.toolbar).getVisibility());

        AppHost.touch(editor.findViewById(R.id.linear_text));
        TextActivity text = follow(editor, TextActivity.class);
        text.contentEditText.setText("Happy");
        // The touch goes to the icon's parent container, not the icon itself.
        AppHost.touch((View) text.findViewById(R.id.ivFontStyle).getParent());
        Typeface font = text.contentTextView.getTypeface();
        AppHost.touch(text.fontViewPager.findViewById(R.id.button_font_1));
        assertNotEquals(font, text.contentTextView.getTypeface());
        AppHost.touch((View) text.findViewById(R.id.ivColor).getParent());
        assertEquals(View.VISIBLE, text.colorMenuView.getVisibility());
        // Touching the middle of the colour bar sets its progress; the colour expected is the
        // palette entry at that progress.
        AppHost.touch(text.colorTempSeekBar);
        int colour = AppConstants.colorPalette[text.colorSeekBar.getProgress()];
        assertEquals(colour, text.contentTextView.getCurrentTextColor());
        AppHost.touch(text.findViewById(R.id.ivDone));
        assertTrue(text.isFinishing());
        // Hands the text screen's result back to the editor, as the system would after it
        // finishes.
        AppHost.returnResult(editor, text);
        // The saved collage holds the chosen text colour somewhere, within whereColor's tolerance.
        assertTrue(AppHost.whereColor(collageSaved(editor, 2), colour) >= 0);
    }

    @Test
    public void fourPhotoCollageIsSavedAndShared() throws Exception {
        // collageSaved checks the four photos' order as yellow, blue, green, red.
        collageSaved(openEditor(4), 4);
    }

    @Test
    public void aPickedPhotoReplacesTheTappedPieceAndAnotherBecomesTheBackground() throws Exception {
        TempActivity editor = openEditor(2);
        // The second piece's area gives the point the taps below aim at.
        RectF second = editor.puzzleView.getPieces().get(1).getArea();
        // A down and an up at the piece's centre select it in the puzzle view.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            editor.puzzleView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, second.centerX(), second.centerY(), 0));
        }
        editor.findViewById(R.id.img_albumb).performClick();
        // Answers the album pick with the red photo, which replaces the selected piece.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(red));
        editor.findViewById(R.id.lin_custom).performClick();
        // The second pick is answered with red too, this time for the background.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(red));
        assertEquals(Color.RED, ((BitmapDrawable) editor.puzzleView.getBackground()).getBitmap().getPixel(0, 0));
        // Passes 1, so only the square and no-black checks run.
        Bitmap picture = collageSaved(editor, 1);
        assertTrue(AppHost.whereColor(picture, Color.RED) >= 0);
        // Blue, the second photo, is gone from the picture since red took its place.
        assertEquals(-1, AppHost.whereColor(picture, ALBUM[1]));
    }

    /** A sticker whose picture can't be fetched adds nothing and leaves the picker open. */
    @Test
    public void aStickerThatCannotBeFetchedAddsNothing() throws Exception {
        TempActivity editor = openEditor(2);
        // Points the first sticker at a host the JVM can't reach.
        editor.stickerPaths.set(0, AppHost.UNREACHABLE);
        editor.findViewById(R.id.linear_sticker).performClick();
        // Gives the sticker container 200 ms to fill its list before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppHost.tap((RecyclerView) editor.stickerContainer.findViewById(R.id.rv_sticker), 0, R.id.ivSticker);
        // No sticker is set and the container stays open.
        assertNull(editor.currentSticker);
        assertEquals(View.VISIBLE, editor.stickerContainer.getVisibility());
    }

    @Test
    public void tooFewPhotosGetThePickersMessage() throws Exception {
        // A four-photo layout with only three photos picked.
        PhotoPickerActivity picker = pick(4, 3);
        assertEquals("Please select 4 photo.", ShadowToast.getTextOfLatestToast());
        // Nothing is started past that point.
        assertEquals(null, shadowOf(picker).peekNextStartedActivity());
    }
}
