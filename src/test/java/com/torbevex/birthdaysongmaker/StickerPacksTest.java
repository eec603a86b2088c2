/*
 * Covers the sticker pack list that home's drawer opens. The setup launches HomeActivity directly,
 * selects the bdaysticker drawer item, follows to StickerPackListActivity and waits until the
 * back-end's two packs are listed. The tests read the row titles, download the first pack's files,
 * ask WhatsApp to add the second pack, and open the first pack's details after an ad. The row
 * helper relies on the setup's final idle, which lays out the rows.
 */
package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.launch;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.stickermaker.StickerPackDetailsActivity;
import com.torbevex.birthdaysongmaker.ui.stickermaker.StickerPackListActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.media.sticker.StickerPackStorage;

@RunWith(RobolectricTestRunner.class)
public class StickerPacksTest {
    private StickerPackListActivity packs;
    private RecyclerView list;

    @Before
    public void openPacks() throws Exception {
        AppHost.boot();
        HomeActivity home = launch(HomeActivity.class, new Intent());
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The item is passed straight to the navigation callback, without opening the drawer.
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.bdaysticker));
        packs = follow(home, StickerPackListActivity.class);
        list = packs.findViewById(R.id.sticker_pack_list);
        runUntil("the packs", () -> list.getAdapter().getItemCount() == 2);
        // Lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition returns null
        // for any row that is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Works only for positions the setup laid out, which here means 0 and 1.
     */
    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theListShowsThePacksOfTheBackend() {
        assertEquals("Party Time", ((TextView) row(0).findViewById(R.id.sticker_pack_title)).getText().toString());
        assertEquals("Balloons", ((TextView) row(1).findViewById(R.id.sticker_pack_title)).getText().toString());
    }

    @Test
    public void downloadWritesTheStickerFiles() throws Exception {
        row(0).findViewById(R.id.download_button_on_list).performClick();
        File folder = new File(StickerPackStorage.stickerDirectory);
        // Four files are one tray image plus three stickers. folder.list() is null until the
        // directory exists, hence the null check.
        runUntil("the tray and three stickers", () -> folder.list() != null && folder.list().length == 4);
    }

    @Test
    public void addAsksWhatsAppToAddThePack() {
        row(1).findViewById(R.id.add_button_on_list).performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue, so each started
        // intent can be read only once.
        Intent add = shadowOf(packs).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        // The pack id is sent as a string; the second row's pack has id "2".
        assertEquals("2", add.getStringExtra("sticker_pack_id"));
        assertEquals("Balloons", add.getStringExtra("sticker_pack_name"));
    }

    @Test
    public void aRowOpensThePackDetailsAfterTheAd() throws Exception {
        row(0).performClick();
        AppHost.passAd(packs);
        StickerPackDetailsActivity details = follow(packs, StickerPackDetailsActivity.class);
        assertEquals("Party Time", ((TextView) details.findViewById(R.id.sticker_pack_title)).getText().toString());
        // The details screen lists the same three stickers that the download test writes.
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.sticker_list)).getAdapter().getItemCount());
    }
}
