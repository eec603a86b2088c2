/*
 * Drives the app through the quotes feature under Robolectric. Each test starts on the home screen
 * and opens the quote categories. It then moves from screen to screen with AppHost helpers,
 * waiting for each list to fill before tapping it. The main test takes a quote onto a picture,
 * adds a sticker in the photo-frame editor, saves, and checks the file and the my-creations grid;
 * the other checks that an empty category lists nothing. State passes between steps through static
 * fields such as PhotoFrameEditing.frameItems, AppConstants.selectedIndex and
 * AppConstants.savedImagePath, so the steps must run in this order.
 */
package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.ui.BirthdayPhotoFrameActivity;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;
import com.torbevex.birthdaysongmaker.ui.quotes.CategoriesPictureActivity;
import com.torbevex.birthdaysongmaker.ui.quotes.CategoriesQuotesActivity;
import com.torbevex.birthdaysongmaker.ui.quotes.PhotoFrameEditing;
import com.torbevex.birthdaysongmaker.ui.quotes.PicturesActivity;
import com.torbevex.birthdaysongmaker.ui.quotes.QuotesActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.config.AppConstants;
import app.ui.tabs.TabFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuotesTest {
    /**
     * Set before each test; the main test comes back to it after sharing to check its my-creations
     * tab.
     */
    private CategoriesQuotesActivity categories;

    @Before
    public void openQuotes() throws Exception {
        HomeActivity home = AppHost.home();
        // Position 7 of the home list leads, past an ad, to the quote categories screen that
        // afterAd returns.
        AppHost.tap(home.findViewById(R.id.recycler_vertical), 7);
        categories = AppHost.afterAd(home, CategoriesQuotesActivity.class);
    }

    private QuotesActivity openCategory(int position) throws Exception {
        RecyclerView circle = categories.findViewById(R.id.circle_rv);
        // Waits until all three categories are bound, so a tap at positions 0 to 2 finds a view
        // holder.
        runUntil("the quote categories", () -> circle.getAdapter() != null && circle.getAdapter().getItemCount() == 3);
        AppHost.tap(circle, position, R.id.ringtone_cate_card);
        return AppHost.afterAd(categories, QuotesActivity.class);
    }

    @Test
    public void aQuoteOnAPictureIsSavedAndShared() throws Exception {
        // as on a fresh start, the photo-frame screen has not set its width
        BirthdayPhotoFrameActivity.screenWidth = 0;
        // Category 0 has two quotes, and the second one, at position 1, is the one put on a
        // picture.
        QuotesActivity quotes = openCategory(0);
        RecyclerView list = quotes.findViewById(R.id.recyclerView);
        runUntil("the quotes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        AppHost.tap(list, 1, R.id.quotes_card);
        CategoriesPictureActivity pictureKinds = AppHost.afterAd(quotes, CategoriesPictureActivity.class);
        RecyclerView kinds = pictureKinds.findViewById(R.id.rv_categories);
        runUntil("the picture categories", () -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() == 2);
        AppHost.tap(kinds, 0, R.id.ringtone_cate_card);
        PicturesActivity pictures = AppHost.afterAd(pictureKinds, PicturesActivity.class);
        RecyclerView grid = pictures.findViewById(R.id.recyclerView);
        runUntil("the pictures", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // Runs one second of posted main-looper work before the picture is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.tap(grid, 1, R.id.card_view);
        PhotoFrameEditing editor = AppHost.afterAd(pictures, PhotoFrameEditing.class);
        // the editor shows the picture tapped
        runUntil("the editor's pictures", () -> PhotoFrameEditing.frameItems.size() == 2);
        // AppConstants.selectedIndex must point into the static frameItems at the entry labelled
        // with the editor's URL, so the editor starts on the tapped picture and not on the first
        // one.
        assertEquals(editor.url, PhotoFrameEditing.frameItems.get(AppConstants.selectedIndex).label);
        editor.findViewById(R.id.sticker).performClick();
        // The sticker button shows an ad first, so passAd is needed before the dialog appears.
        AppHost.passAd(editor);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After 200 ms of queued work, the sticker dialog must hold two tabs.
        assertEquals(2, PhotoFrameEditing.stickerDialog.tabLayout.getTabCount());
        // a sticker whose picture can't be fetched adds nothing, and the dialog stays open
        TabFragment cakes = (TabFragment) PhotoFrameEditing.stickerDialog.getChildFragmentManager().getFragments().get(0);
        // Pointing the second sticker of the first tab at AppHost.UNREACHABLE makes its fetch
        // fail.
        cakes.items.get(1).image_url = AppHost.UNREACHABLE;
        AppHost.tap(cakes.getView().findViewById(R.id.recycler_view), 1);
        assertTrue(PhotoFrameEditing.stickerDialog.isAdded());
        // pickSticker then picks a sticker that does load and returns its colour, which is looked
        // for later in the saved file; picking it must close the dialog.
        int sticker = AppHost.pickSticker(PhotoFrameEditing.stickerDialog);
        assertFalse(PhotoFrameEditing.stickerDialog.isAdded());
        // The editor's buttons ignore a tap within a second of the last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Done saves the edited picture and, past another ad, opens the share screen.
        editor.findViewById(R.id.done).performClick();
        AppHost.passAd(editor);
        follow(editor, ShareActivity.class);
        File saved = new File(AppConstants.savedImagePath);
        // The file goes into the Birthday Quotes subfolder of the app folder on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConstants.appFolderName + "/Birthday Quotes"), saved.getParentFile());
        assertTrue(AppHost.holds(saved, sticker));
        assertFalse(AppHost.holds(saved, Color.BLACK));

        // Item 1 of the categories screen's tab list switches to my creations, which must now hold
        // the one saved picture.
        AppHost.tap(categories.findViewById(R.id.recyclerView), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        android.widget.GridView myCreations = categories.findViewById(R.id.grid);
        assertEquals(1, myCreations.getAdapter().getCount());
        // Each creation card is half of CategoriesQuotesActivity.screenWidth wide; because
        // BirthdayPhotoFrameActivity.screenWidth was reset to 0, this check also shows the card
        // does not take that zero width.
        assertEquals(CategoriesQuotesActivity.screenWidth / 2,
                myCreations.getAdapter().getView(0, null, myCreations).findViewById(R.id.card).getLayoutParams().width);
    }

    @Test
    public void aCategoryWithoutQuotesListsNone() throws Exception {
        // Category 2 has no quotes.
        QuotesActivity quotes = openCategory(2);
        RecyclerView list = quotes.findViewById(R.id.recyclerView);
        // After two seconds of idling, the list has either no adapter or an empty one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
    }
}
