/*
 * Tests the wish-images feature. Setup taps home item 6 and, past an ad, reaches the wish-image
 * categories. Tests open a category, wait for the image grid in its first fragment, and go on to
 * the PhotoFrameEditing editor, then save, share and find the picture under my creations. Other
 * tests cover a screen rotation, a category with no images, and how JsonFetcher handles a reply
 * that is not JSON. Static fields such as PhotoFrameEditing.frameItems, AppConstants.selectedIndex
 * and AppConstants.savedImagePath carry state from one step to the next.
 */
package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.ui.BirthdayPhotoFrameActivity;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.PhotoFrameEditing;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;
import com.torbevex.birthdaysongmaker.ui.wishimage.BirthdayWishesImageActivity;
import com.torbevex.birthdaysongmaker.ui.wishimage.CategoryWishImagesActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.config.AppConstants;
import app.media.JsonFetcher;
import app.ui.wishes.WishImagesFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishImagesTest {
    private BirthdayWishesImageActivity wishes;

    @Before
    public void openWishes() throws Exception {
        HomeActivity home = AppHost.home();
        // Unlike the other taps, this one passes 0 as its third argument for home item 6.
        AppHost.tap(home.findViewById(R.id.recycler_vertical), 6, 0);
        wishes = AppHost.afterAd(home, BirthdayWishesImageActivity.class);
    }

    private CategoryWishImagesActivity openCategory(int position) throws Exception {
        RecyclerView categories = wishes.findViewById(R.id.recyclerView);
        // Waits until both categories are bound before tapping one.
        runUntil("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 2);
        AppHost.tap(categories, position, R.id.card_view);
        return AppHost.afterAd(wishes, CategoryWishImagesActivity.class);
    }

    private RecyclerView images(CategoryWishImagesActivity category) {
        // Idles 200 ms so the first fragment has a view; called again after a recreate, it finds
        // the new fragment's list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return category.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
    }

    /** The editor's frame lists: a reply that isn't JSON gives no list, not the one fetched before it. */
    @Test
    public void aReplyThatIsNotJsonGivesNoFrameList() {
        // A data address built from AppConstants.birthdayDataUrl must give a result.
        assertNotNull(new JsonFetcher().fetch(AppConstants.birthdayDataUrl + "31/0"));
        // The second address returns a page that is not JSON, and fetch must give null for it.
        assertNull(new JsonFetcher().fetch("http://www.1happybirthday.com/HappyBirthday/Alex/"));
    }

    /** After a rotation the category still lists its images, and one opens in the wish-image editor. */
    @Test
    public void aCategoryTurnedWithTheScreenStillOpensItsImages() throws Exception {
        CategoryWishImagesActivity category = openCategory(0);
        RecyclerView before = images(category);
        runUntil("the images", () -> before.getAdapter() != null && before.getAdapter().getItemCount() == 2);
        // AppHost.recreate returns a new activity instance, so the grid is looked up again on it.
        CategoryWishImagesActivity turned = AppHost.recreate(category);
        RecyclerView grid = images(turned);
        runUntil("the images", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.tap(grid, 1, R.id.card_view);
        PhotoFrameEditing editor = AppHost.afterAd(turned, PhotoFrameEditing.class);
        // The which extra tells the editor it was opened from Wish Images.
        assertEquals("Wish Images", editor.getIntent().getStringExtra("which"));
        runUntil("the picture", () -> editor.frameImage.getDrawable() != null);
        // the my-creation tab turned too
        turned.onItemSelected(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        CategoryWishImagesActivity mine = AppHost.recreate(turned);
        assertEquals("Wish Images", ((WishImagesFragment) mine.getSupportFragmentManager().getFragments().get(0)).which);
    }

    @Test
    public void aWishImageIsMadeSavedAndListedInMyCreations() throws Exception {
        // as on a fresh start, the photo-frame screen has not set its width
        BirthdayPhotoFrameActivity.screenWidth = 0;
        CategoryWishImagesActivity category = openCategory(0);
        RecyclerView tabs = category.findViewById(R.id.recyclerView);
        View myCreationTab = tabs.getLayoutManager().findViewByPosition(1);
        // The my-creation tab at position 1 must be laid out and end inside the tab list's width.
        assertTrue(myCreationTab != null && myCreationTab.getRight() <= tabs.getWidth());
        RecyclerView grid = images(category);
        runUntil("the images", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.tap(grid, 1, R.id.card_view);
        PhotoFrameEditing editor = AppHost.afterAd(category, PhotoFrameEditing.class);
        // the editor shows the picture tapped
        runUntil("the editor's pictures", () -> PhotoFrameEditing.frameItems.size() == 2);
        // The editor's selected entry must be labelled with the URL it opened, as in the quotes
        // flow.
        assertEquals(editor.url, PhotoFrameEditing.frameItems.get(AppConstants.selectedIndex).label);
        runUntil("the picture", () -> editor.frameImage.getDrawable() != null);
        editor.findViewById(R.id.done).performClick();
        // Here Done leads to sharing with no passAd step; the test waits for the start to be
        // queued.
        runUntil("the share screen", () -> shadowOf(editor).peekNextStartedActivity() != null);
        follow(editor, ShareActivity.class);
        File saved = new File(AppConstants.savedImagePath);
        // The saved file must not be empty.
        assertTrue(saved.length() > 0);
        assertFalse(AppHost.holds(saved, Color.BLACK));
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConstants.appFolderName + "/Wish Images"),
                saved.getParentFile());

        // Switching to my creations must list the one picture saved above.
        category.onItemSelected(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        GridView mine = category.findViewById(R.id.grid);
        assertEquals(1, mine.getAdapter().getCount());
        // Idles three seconds before the card view is built and checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View card = mine.getAdapter().getView(0, null, mine);
        // The card is half of CategoryWishImagesActivity.screenWidth wide, even though
        // BirthdayPhotoFrameActivity.screenWidth was set to 0.
        assertEquals(CategoryWishImagesActivity.screenWidth / 2, card.findViewById(R.id.card).getLayoutParams().width);
        // Tapping the card's appicon opens the share screen, which must show the same file.
        card.findViewById(R.id.appicon).performClick();
        ShareActivity share = follow(category, ShareActivity.class);
        assertTrue(AppHost.shows(share, saved));
        // "my creation" leads back to the wish images
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Tapping img_my_creation on the share screen must start BirthdayWishesImageActivity.
        share.findViewById(R.id.img_my_creation).performClick();
        follow(share, BirthdayWishesImageActivity.class);
    }

    @Test
    public void aCategoryWithoutImagesShowsNone() throws Exception {
        CategoryWishImagesActivity category = openCategory(1);
        RecyclerView grid = images(category);
        // After two seconds of idling, the grid has either no adapter or an empty one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0);
    }
}
