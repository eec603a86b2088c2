/*
 * Covers the birthday-song-with-a-name flow, starting from CreateSongActivity, which the setup
 * reaches through home's first row item and an ad. create() types a name, taps create and passes
 * the ad that follows. A name the back-end knows is downloaded into the app folder's
 * BirthdaySongWithName directory and handed to PlayScreenActivity, and an unknown name brings up
 * messages and starts nothing. The My Songs tests put files into that same directory before
 * opening the screen, then drive each row's popup menu to set a song as ringtone, play it and
 * delete it.
 */
package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torbevex.birthdaysongmaker.ui.CreateSongActivity;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.MySongCreationActivity;
import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.listeners.WriteSettingsDialog;

import app.config.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SongsTest {
    private CreateSongActivity createSong;

    @Before
    public void openCreateSong() throws Exception {
        HomeActivity home = AppHost.home();
        // Position 0 of home's horizontal list opens the create-song screen.
        AppHost.tap(home.findViewById(R.id.recycler_view), 0);
        AppHost.passAd(home);
        createSong = follow(home, CreateSongActivity.class);
    }

    private void create(String name) throws Exception {
        ((EditText) createSong.findViewById(R.id.edt_wishname)).setText(name);
        createSong.findViewById(R.id.btn_create).performClick();
        AppHost.passAd(createSong);
    }

    @Test
    public void aNameTheServerKnowsDownloadsTheSongAndPlaysIt() throws Exception {
        create("Alex");
        // The play screen is started only after the download ends, so a pending started activity
        // marks the point where the file is complete.
        runUntil("the play screen", () -> shadowOf(createSong).peekNextStartedActivity() != null);
        File song = new File(Environment.getExternalStorageDirectory(),
                AppConstants.appFolderName + "/BirthdaySongWithName/Alex.mp3");
        // Comparing the length with the file in the back-end's data folder checks that the whole
        // body was saved, not just part of it.
        assertEquals(new File("stubs/backend/data/songs.example/audio/Alex.mp3").length(), song.length());
        PlayScreenActivity play = follow(createSong, PlayScreenActivity.class);
        assertEquals(song.getPath(), play.audioPath);
    }

    /**
     * Builds a fresh view for row 0 with getView and clicks its more button, then takes the popup
     * from ShadowPopupMenu. Each call therefore returns the menu for whichever song is first at
     * that moment.
     */
    private android.widget.PopupMenu songMenu(MySongCreationActivity mySongs) {
        ListView list = mySongs.findViewById(R.id.lsaudio);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.more).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /**
     * Files.copy without REPLACE_EXISTING throws if Alex.mp3 is already there, so this helper
     * needs a folder that does not yet hold that file. After the copy, the list has at least this
     * song.
     */
    private MySongCreationActivity openMySongs() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.appFolderName + "/BirthdaySongWithName");
        folder.mkdirs();
        Files.copy(Paths.get("stubs/backend/data/songs.example/audio/Alex.mp3"), new File(folder, "Alex.mp3").toPath());
        createSong.findViewById(R.id.btn_my_creation).performClick();
        AppHost.passAd(createSong);
        return follow(createSong, MySongCreationActivity.class);
    }

    @Test
    public void mySongsListsTheSavedSongAndPlaysSetsAndDeletesIt() throws Exception {
        MySongCreationActivity mySongs = openMySongs();
        // Opening My Songs brings up a WriteSettingsDialog, and its OK button must close it before
        // the list is used.
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof WriteSettingsDialog && settings.isShowing());
        settings.findViewById(R.id.tv_ok).performClick();
        assertTrue(!settings.isShowing());
        String song = new File(Environment.getExternalStorageDirectory(),
                AppConstants.appFolderName + "/BirthdaySongWithName/Alex.mp3").getPath();
        assertEquals(1, ((ListView) mySongs.findViewById(R.id.lsaudio)).getAdapter().getCount());

        android.widget.PopupMenu menu = songMenu(mySongs);
        // The menu item is fired through the popup's listener instead of a tap. Choosing ringtone
        // sends the song's path to the media scanner, which the shadow records.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.ringtone));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(song));

        menu = songMenu(mySongs);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.play));
        PlayScreenActivity play = follow(mySongs, PlayScreenActivity.class);
        assertEquals(song, play.audioPath);

        menu = songMenu(mySongs);
        // Delete must remove both the file and its row, taking the count from 1 to 0.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        assertTrue(!new File(song).exists());
        assertEquals(0, ((ListView) mySongs.findViewById(R.id.lsaudio)).getAdapter().getCount());
    }

    @Test
    public void aLongNamedSongPlaysFromItsOwnFileAndSurvivesDeletingAnother() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.appFolderName + "/BirthdaySongWithName");
        folder.mkdirs();
        File longSong = new File(folder, "Happy Birthday Alexandra Smith.mp3");
        Files.copy(Paths.get("stubs/backend/data/songs.example/audio/Alex.mp3"), longSong.toPath());
        MySongCreationActivity mySongs = openMySongs();
        ListView list = mySongs.findViewById(R.id.lsaudio);
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(longSong.getPath(), mySongs.audioFile.getPath());

        android.widget.PopupMenu menu = songMenu(mySongs);
        // Delete acts on row 0, which is Alex. The long-named file must stay on disk, and the list
        // drops from 2 rows to 1.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        assertTrue(longSong.exists());
        assertEquals(1, list.getAdapter().getCount());

        menu = songMenu(mySongs);
        // Once Alex is gone, row 0 is the long-named song, so play must open that song's own path.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.play));
        assertEquals(longSong.getPath(), follow(mySongs, PlayScreenActivity.class).audioPath);
    }

    @Test
    public void aNameTheServerDoesNotKnowGetsTheCodesMessage() throws Exception {
        // No audio file exists for this name in the back-end data, so the server has no song to
        // return.
        create("Zzyzx");
        runUntil("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        // showedToast matches any toast shown so far, while the next line checks the latest one.
        // Both messages must appear, and the not-found message must come last.
        assertTrue(ShadowToast.showedToast("Please Enter Valid Name"));
        assertEquals("Sorry name not found Please enter right name!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(createSong).peekNextStartedActivity());
    }
}
