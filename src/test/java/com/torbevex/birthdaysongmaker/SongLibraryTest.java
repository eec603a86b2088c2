/*
 * Covers the song library that home opens from its fourth row item: the setup goes through the ad
 * to SongListActivity and waits until the first category lists two songs. The tests then play a
 * song inline, download the first song and make it the phone's ringtone, give that ringtone to one
 * contact, share the downloaded file to WhatsApp from the player, and open a category with no
 * songs. setFirstSongAsRingtone is the shared first step of three tests, and each of them installs
 * DeviceMediaStore and grants WRITE_EXTERNAL_STORAGE and WRITE_SETTINGS before calling it.
 */
package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.ui.AudioShareActivity;
import com.torbevex.birthdaysongmaker.ui.ChooseContactActivity;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.PlayerActivity;
import com.torbevex.birthdaysongmaker.ui.SongListActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.config.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SongLibraryTest {
    /**
     * Base of the song URLs. Robolectric's ShadowMediaPlayer only prepares a data source
     * registered with addMediaInfo, so each test builds the exact URL the app will pass to the
     * player from this base plus the song's file name.
     */
    private static final String SONGS = "http://media.example//public/songs/birthday_song_with_name_maker_app/birthday_song_all/";
    private SongListActivity library;
    private RecyclerView songs;

    @Before
    public void openLibrary() throws Exception {
        HomeActivity home = AppHost.home();
        // Position 3 of home's horizontal list is the item that leads to the song library.
        AppHost.tap(home.findViewById(R.id.recycler_view), 3);
        AppHost.passAd(home);
        library = follow(home, SongListActivity.class);
        songs = library.findViewById(R.id.rv_songlist);
        // The list is filled asynchronously, so this waits until it holds both songs of the first
        // category. The 100 ms idle that follows lets the RecyclerView lay out its rows;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, and every
        // test reaches into a row.
        runUntil("the first category", () -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void aCategoryListsItsSongsAndOnePlaysInline() {
        // MediaInfo(30_000, 0) describes a 30-second song with no preparation delay, so the player
        // becomes ready as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONGS + "Maya.mp3"),
                new ShadowMediaPlayer.MediaInfo(30_000, 0));
        // Position 1 is Maya's row, which the next line shows through the header text.
        songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_play).performClick();
        assertEquals("Happy Birthday Maya", ((TextView) library.findViewById(R.id.txt_name)).getText().toString());
        // Preparing and starting the player runs as main-looper work, so isPlaying is only true
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(library.mediaPlayer.isPlaying());
    }

    /** The first song's share screen: "set as ringtone" downloads it and makes it the ringtone. */
    private AudioShareActivity setFirstSongAsRingtone() throws Exception {
        // Row 0 is Alex's song, which is why later tests expect Alex.mp3 on storage.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONGS + "Alex.mp3"), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_more).performClick();
        AudioShareActivity share = follow(library, AudioShareActivity.class);
        share.findViewById(R.id.set_ringtone_card).performClick();
        // The success toast is the only signal the test waits on; it means the download finished
        // and the ringtone was written.
        runUntil("the ringtone", () -> "Ringtone Set Successfully".equals(ShadowToast.getTextOfLatestToast()));
        return share;
    }

    @Test
    public void aSongIsDownloadedAndSetAsTheRingtone() throws Exception {
        DeviceMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.WRITE_SETTINGS");
        AudioShareActivity share = setFirstSongAsRingtone();
        // Reads back the system default ringtone and looks up its file path through the media
        // store's _data column.
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(share, RingtoneManager.TYPE_RINGTONE);
        try (Cursor row = share.getContentResolver().query(ringtone, new String[] {"_data"}, null, null, null)) {
            row.moveToFirst();
            // The path must end in the app folder's Birthday Song subfolder, which shows that the
            // downloaded copy became the ringtone.
            assertTrue(row.getString(0).endsWith(AppConstants.appFolderName + "/Birthday Song/Alex.mp3"));
        }
    }

    @Test
    public void aSongSetAsASoundBecomesAContactsRingtone() throws Exception {
        DeviceMediaStore.install();
        // Two contacts are added so that the search below has one row to filter out; only Maya's
        // id is kept, because she is the contact who gets the ringtone.
        DevicePhoneBook phoneBook = DevicePhoneBook.install();
        phoneBook.addContact("Alex Smith");
        long maya = phoneBook.addContact("Maya Jones");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.WRITE_SETTINGS", "android.permission.READ_CONTACTS");
        AudioShareActivity share = setFirstSongAsRingtone();
        Uri song = RingtoneManager.getActualDefaultRingtoneUri(share, RingtoneManager.TYPE_RINGTONE);

        share.findViewById(R.id.set_ringtone_contact).performClick();
        ChooseContactActivity contacts = follow(share, ChooseContactActivity.class);
        // onQueryTextChange is called directly instead of typing into a search view; "Maya" should
        // leave exactly one row once the looper has idled.
        contacts.onQueryTextChange("Maya");
        RecyclerView list = contacts.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the trailing row ids of the two URIs are compared, so the check holds whatever
        // prefix each URI string carries.
        assertEquals(ContentUris.parseId(song), ContentUris.parseId(Uri.parse(phoneBook.ringtoneOf(maya))));
    }

    @Test
    public void thePlayerSharesTheDownloadedSongToWhatsApp() throws Exception {
        DeviceMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.WRITE_SETTINGS");
        // The song is downloaded first, so the player finds Alex.mp3 on storage to share.
        setFirstSongAsRingtone();
        AppHost.tap(songs, 0);
        PlayerActivity player = follow(library, PlayerActivity.class);
        player.findViewById(R.id.img_whats).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The started activity is a chooser, and the real share intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(player).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        // The stream must be the downloaded local file, not the remote song URL.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Birthday Song/Alex.mp3"));
    }

    @Test
    public void aCategoryWithoutSongsGetsTheCodesMessage() throws Exception {
        // The instrumental category has no songs, so the list empties to zero rows and the app
        // shows its no-data toast.
        library.findViewById(R.id.btn_instrumental_song).performClick();
        runUntil("the message", () -> "No Data Available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, songs.getAdapter().getItemCount());
    }
}
