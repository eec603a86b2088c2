/*
 * Tests of the greeting-card screens, with native graphics so that card pictures are really drawn.
 * Before each test, the app is brought to home and tile 1 is tapped; passing the ad then reaches
 * the greeting home. openInvitations finds the invitation page's list of kinds and opens the kind
 * at a given position. One test makes a card, saves it, shares it and deletes it, counting the
 * files in the card folder at each step. The other test checks that the second kind lists no
 * cards.
 */
package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.greetingcard.CardDataShowActivity;
import com.torbevex.birthdaysongmaker.ui.greetingcard.CreationShareActivity;
import com.torbevex.birthdaysongmaker.ui.greetingcard.EditActivity;
import com.torbevex.birthdaysongmaker.ui.greetingcard.GreetingHomeActivity;
import com.torbevex.birthdaysongmaker.ui.greetingcard.StudioActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import app.config.AppConstants;
import app.ui.greeting.InvitationFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingCardsTest {
    private GreetingHomeActivity greetings;

    @Before
    public void openGreetingCards() throws Exception {
        HomeActivity home = AppHost.home();
        AppHost.tap(home.findViewById(R.id.recycler_vertical), 1);
        greetings = AppHost.afterAd(home, GreetingHomeActivity.class);
    }

    private CardDataShowActivity openInvitations(int position) throws Exception {
        // This lets the pages' posted work run before their views are searched for the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView categories = null;
        // If no page is an InvitationFragment, categories stays null and the wait below throws on
        // it.
        for (Fragment page : greetings.getSupportFragmentManager().getFragments()) {
            if (page instanceof InvitationFragment) categories = page.getView().findViewById(R.id.rv_invitation);
        }
        // The lambda below needs an effectively final copy of the variable.
        RecyclerView list = categories;
        // Waiting for exactly two kinds makes positions 0 and 1 the two kinds these tests use.
        runUntil("the invitation kinds", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        AppHost.tap(list, position);
        return follow(greetings, CardDataShowActivity.class);
    }

    @Test
    public void aCardIsMadeSavedThenDeletedInTheStudio() throws Exception {
        CardDataShowActivity cards = openInvitations(0);
        RecyclerView grid = cards.findViewById(R.id.rv_datalist);
        // The first kind has two cards. Tapping card 0 passes an ad before the editor starts.
        runUntil("the cards", () -> grid.getAdapter().getItemCount() == 2);
        AppHost.tap(grid, 0);
        EditActivity editor = AppHost.afterAd(cards, EditActivity.class);
        runUntil("the card picture", () -> editor.findViewById(R.id.btn_save) != null);
        // One more second of delayed posts runs before save is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.btn_save).performClick();
        StudioActivity studio = follow(editor, StudioActivity.class);
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.appFolderName + "/Greeting Card/Photos");
        // With exactly one file saved, listFiles()[0] below is that card.
        assertEquals(1, folder.list().length);
        RecyclerView saved = studio.findViewById(R.id.rv_creation);
        assertEquals(1, saved.getAdapter().getItemCount());

        AppHost.tap(saved, 0);
        CreationShareActivity share = AppHost.afterAd(studio, CreationShareActivity.class);
        share.findViewById(R.id.Share).performClick();
        // The ad after the share tap must be passed before the scanner's list is checked.
        AppHost.passAd(share);
        // Sharing goes through the media scanner, whose answer opens the chooser.
        File card = folder.listFiles()[0];
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(card.getPath()));
        share.findViewById(R.id.img_delete).performClick();
        AppHost.passAd(share);
        // After the delete tap and its ad, the latest dialog is the confirmation, and button_check
        // confirms the deletion.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_check).performClick();
        assertEquals(0, folder.list().length);
    }

    @Test
    public void aCategoryWithoutCardsShowsNone() throws Exception {
        CardDataShowActivity cards = openInvitations(1);
        RecyclerView grid = cards.findViewById(R.id.rv_datalist);
        // An empty list gives no count to wait on, so two seconds of delayed posts simply run
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, grid.getAdapter().getItemCount());
    }
}
