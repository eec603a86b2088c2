/*
 * Drives the photo-frame kinds reached from home's vertical tiles. A fake media store holds a cyan
 * and a magenta photo, and home opens as a person reaches it. makePicture() walks one kind from
 * tile to share screen: ad, frame list, frame download, ad, an optional photo pick, editor,
 * sticker and save, then checks the saved file's colours, folder and gallery row. It leaves the
 * kind's screen in `kind`, which the tests use afterwards for tabs and My Creations.
 */
package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.ui.BirthdayPhotoFrameActivity;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.PhotoFrameEditing;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.config.AppConstants;
import app.ui.creation.MyCreationFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFramesTest {
    /**
     * Home, opened once per test; each picture starts from its tiles.
     */
    private HomeActivity home;
    /**
     * The frame-kind screen last opened, set by makePicture and the rotation test.
     */
    private BirthdayPhotoFrameActivity kind;
    /**
     * Media Uris of the two photos, handed back when a kind asks for a photo.
     */
    private Uri cyan, magenta;

    @Before
    public void openHome() throws Exception {
        DeviceMediaStore photos = DeviceMediaStore.install();
        cyan = photos.addPhoto("sky", Color.CYAN);
        magenta = photos.addPhoto("friend", Color.MAGENTA);
        home = AppHost.home();
    }

    /** The first tab's frame grid, once its two frames are in. */
    private RecyclerView frames(BirthdayPhotoFrameActivity kind) throws Exception {
        // Lets the tab fragments attach before the first one's grid is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView frames = kind.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // The frame list fills later, so the test waits until it holds two frames.
        runUntil("the frames", () -> frames.getAdapter() != null && frames.getAdapter().getItemCount() == 2);
        return frames;
    }

    /**
     * Opens the home tile of that kind, picks its first frame (and the photo of that colour where it
     * takes one, 0 where not), adds a sticker, saves; the saved picture holds the frame, the photo
     * and the sticker.
     */
    private ShareActivity makePicture(int tile, int photo) throws Exception {
        // The tile position picks the kind: positions 2, 3 and 4 are used below.
        AppHost.tap(home.findViewById(R.id.recycler_vertical), tile);
        kind = AppHost.afterAd(home, BirthdayPhotoFrameActivity.class);
        AppHost.tap(frames(kind), 0);
        // Tapping a frame downloads it before anything is started, so the test waits for a started
        // activity.
        runUntil("the frame download", () -> shadowOf(kind).peekNextStartedActivity() != null);
        AppHost.passAd(kind);
        // Kinds that take a photo start a pick first; it is answered with the Uri of the colour
        // asked for, and 0 skips it.
        if (photo != 0) {
            Intent pick = shadowOf(kind).getNextStartedActivity();
            shadowOf(kind).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo == Color.CYAN ? cyan : magenta));
        }
        PhotoFrameEditing editor = follow(kind, PhotoFrameEditing.class);
        runUntil("the frame", () -> editor.frameImage.getDrawable() != null);
        // The frame's top-left pixel colour, later looked for in the saved file.
        int frame = ((BitmapDrawable) editor.frameImage.getDrawable()).getBitmap().getPixel(0, 0);
        editor.findViewById(R.id.sticker).performClick();
        AppHost.passAd(editor);
        // pickSticker gives the colour of the sticker it tapped.
        int sticker = AppHost.pickSticker(PhotoFrameEditing.stickerDialog);
        editor.findViewById(R.id.done).performClick();
        runUntil("the share screen", () -> shadowOf(editor).peekNextStartedActivity() != null);
        ShareActivity share = follow(editor, ShareActivity.class);
        // AppConstants.savedImagePath holds the path of the last picture saved.
        File saved = new File(AppConstants.savedImagePath);
        assertTrue(AppHost.holds(saved, frame));
        assertTrue(AppHost.holds(saved, sticker));
        // With a photo, its colour must show; without one, magenta must not.
        assertEquals(photo != 0, AppHost.holds(saved, photo == 0 ? Color.MAGENTA : photo));
        // where nothing is drawn the picture is white, as on the screen
        assertFalse(AppHost.holds(saved, Color.BLACK));
        // Each kind saves into the app folder's subfolder named by the editor's `which`.
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConstants.appFolderName + "/" + editor.which),
                saved.getParentFile());
        // the gallery lists the saved picture
        try (Cursor row = share.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                "_data = ?", new String[] {saved.getPath()}, null)) {
            // Exactly one gallery row has the saved file's path as its data.
            assertEquals(1, row.getCount());
        }
        return share;
    }

    /** Each frame once, after a rotation too; the frame tapped then opens in its editor. */
    @Test
    public void aFrameListTurnedWithTheScreenStillOpensItsEditor() throws Exception {
        // Tile 2 is the kind whose first frame is "NameOnCake", as checked below.
        AppHost.tap(home.findViewById(R.id.recycler_vertical), 2);
        kind = AppHost.afterAd(home, BirthdayPhotoFrameActivity.class);
        frames(kind);
        // Saves the screen's state and builds a new instance from it, as after a rotation.
        BirthdayPhotoFrameActivity turned = AppHost.recreate(kind);
        AppHost.tap(frames(turned), 0);
        runUntil("the frame download", () -> shadowOf(turned).peekNextStartedActivity() != null);
        AppHost.passAd(turned);
        PhotoFrameEditing editor = follow(turned, PhotoFrameEditing.class);
        assertEquals("NameOnCake", editor.getIntent().getStringExtra("frame"));
        runUntil("the frame", () -> editor.frameImage.getDrawable() != null);
        // the my-creation tab turned too
        turned.onItemSelected(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        BirthdayPhotoFrameActivity mine = AppHost.recreate(turned);
        // The rebuilt tab still knows its folder, "On Cake".
        assertEquals("On Cake", ((MyCreationFragment) mine.getSupportFragmentManager().getFragments().get(0)).folderName);
    }

    @Test
    public void aPhotoInAPhotoFrameIsSavedAndListedInMyCreations() throws Exception {
        makePicture(4, Color.MAGENTA);
        // Kept now, since the next save overwrites savedImagePath.
        File first = new File(AppConstants.savedImagePath);
        // Closes the first kind's screen before the same tile is opened again.
        kind.finish();
        makePicture(4, Color.CYAN);
        // Tab 1 shows the kind's saved pictures in a grid.
        kind.onItemSelected(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        android.widget.GridView mine = kind.findViewById(R.id.grid);
        assertEquals(2, mine.getAdapter().getCount());
        // Lets three seconds pass on the looper's clock before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MyCreationFragment fragment = (MyCreationFragment) kind.getSupportFragmentManager().getFragments().get(0);
        // Finds the first picture's row through the fragment's path list, builds its view and taps
        // its icon.
        mine.getAdapter().getView(fragment.imagePaths.indexOf(first.getPath()), null, mine).findViewById(R.id.appicon).performClick();
        runUntil("the share screen", () -> shadowOf(kind).peekNextStartedActivity() != null);
        // The share screen shows exactly that file's pixels.
        assertTrue(AppHost.shows(follow(kind, ShareActivity.class), first));
    }

    @Test
    public void aGreetingCardIsSavedAndItsShareButtonSharesIt() throws Exception {
        // Tile 3 makes the greeting card, with the magenta photo.
        ShareActivity share = makePicture(3, Color.MAGENTA);
        // A tap counts once three seconds have passed on the app's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        share.findViewById(R.id.more).performClick();
        // The chooser is started 400 ms after the tap, so the looper is turned first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        byte[] shared = AppHost.sharedBytes(share, chooser);
        // The shared picture has the frame bitmap's width.
        assertEquals(AppConstants.frameBitmap.getWidth(), BitmapFactory.decodeByteArray(shared, 0, shared.length).getWidth());
    }

    @Test
    public void aNameOnACakeIsSaved() throws Exception {
        // Tile 2 takes no photo.
        makePicture(2, 0);
        // the third tab, MyCreation, shows its picture in place of its text
        android.widget.ImageView mine = ((RecyclerView) kind.findViewById(R.id.recyclerView)).getChildAt(2).findViewById(R.id.img_creation);
        // The picture must have a drawable, be shown and have room on screen.
        assertTrue(mine.getDrawable() != null && mine.isShown() && mine.getWidth() > 0 && mine.getHeight() > 0);
    }
}
