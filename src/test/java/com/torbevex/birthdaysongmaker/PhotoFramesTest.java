package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFramesTest {
    private HomeActivity home;
    private BirthdayPhotoFrameActivity kind;
    private Uri photo;

    @Before
    public void openHome() throws Exception {
        photo = DeviceMediaStore.install().addPhoto("friend", Color.MAGENTA);
        home = AppHost.home();
    }

    /** Opens the home tile of that kind, picks its first frame (and a photo where it takes one), saves. */
    private ShareActivity makePicture(int tile, boolean withPhoto) throws Exception {
        AppHost.tap(home.findViewById(R.id.recycler_vertical), tile);
        kind = AppHost.afterAd(home, BirthdayPhotoFrameActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView frames = kind.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        runUntil("the frames", () -> frames.getAdapter() != null && frames.getAdapter().getItemCount() == 2);
        AppHost.tap(frames, 0);
        runUntil("the frame download", () -> shadowOf(kind).peekNextStartedActivity() != null);
        AppHost.passAd(kind);
        if (withPhoto) {
            Intent pick = shadowOf(kind).getNextStartedActivity();
            shadowOf(kind).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        }
        PhotoFrameEditing editor = follow(kind, PhotoFrameEditing.class);
        editor.findViewById(R.id.done).performClick();
        runUntil("the share screen", () -> shadowOf(editor).peekNextStartedActivity() != null);
        ShareActivity share = follow(editor, ShareActivity.class);
        File saved = new File(AppConstants.fontPath);
        assertTrue(saved.length() > 0);
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConstants.appFolderName + "/" + editor.which),
                saved.getParentFile());
        return share;
    }

    @Test
    public void aPhotoInAPhotoFrameIsSavedAndListedInMyCreations() throws Exception {
        makePicture(4, true);
        kind.onItemSelected(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        android.widget.GridView mine = kind.findViewById(R.id.grid);
        assertEquals(1, mine.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        mine.getAdapter().getView(0, null, mine).findViewById(R.id.appicon).performClick();
        runUntil("the share screen", () -> shadowOf(kind).peekNextStartedActivity() != null);
        follow(kind, ShareActivity.class);
    }

    @Test
    public void aGreetingCardIsSavedAndItsShareButtonSharesIt() throws Exception {
        ShareActivity share = makePicture(3, true);
        // A tap counts once three seconds have passed on the app's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        share.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void aNameOnACakeIsSaved() throws Exception {
        makePicture(2, false);
    }
}
