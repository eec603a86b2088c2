/*
 * Drives the GIF maker from home's drawer. The setup fills a fake media store with red, green and
 * blue photos, reaches the GIF list, passes the ad, picks all three photos in the library picker
 * and keeps the naming dialog that follows. Each test then types a name through name() and checks
 * the file written, the share, the studio list or the dialog's refusal.
 */
package com.torbevex.birthdaysongmaker;

import static com.torbevex.birthdaysongmaker.AppHost.follow;
import static com.torbevex.birthdaysongmaker.AppHost.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sangcomz.fishbun.PickerActivity;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.gifmaker.GalreNiaActivity;
import com.torbevex.birthdaysongmaker.ui.gifmaker.GifListActivity;
import com.torbevex.birthdaysongmaker.ui.gifmaker.ShareGifActivity;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConstants;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GifMakerTest {
    /**
     * The GIF list screen, reached in the setup; the studio and share flows start from it.
     */
    private GifListActivity gifList;
    /**
     * The naming dialog shown once the picked photos come back.
     */
    private Dialog nameDialog;

    @Before
    public void pickThreePhotos() throws Exception {
        AppHost.boot();
        DeviceMediaStore photos = DeviceMediaStore.install();
        photos.addPhoto("red", Color.RED);
        photos.addPhoto("green", Color.GREEN);
        photos.addPhoto("blue", Color.BLUE);
        // Home is launched directly, not through AppHost.home, so no permission is granted and no
        // folder made here.
        HomeActivity home = launch(HomeActivity.class, new Intent());
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Selects the drawer item in code instead of tapping the drawer.
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.bdaygif));
        gifList = follow(home, GifListActivity.class);

        gifList.findViewById(R.id.cv_image_picker).performClick();
        AppHost.passAd(gifList);
        PickerActivity picker = follow(gifList, PickerActivity.class);
        // The picker's screen is found by position: the grid is the second child and the bar above
        // it the first.
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) screen.getChildAt(1);
        // Clicks the first three cells in order, with the id equal to the position.
        for (int i = 0; i < 3; i++) grid.performItemClick(null, i, i);
        ((ViewGroup) screen.getChildAt(0)).getChildAt(1).performClick();
        // Returning the picker's result makes the list screen show the naming dialog, taken below
        // as the latest dialog.
        AppHost.returnResult(gifList, picker);
        nameDialog = ShadowDialog.getLatestDialog();
    }

    /**
     * Types the name and confirms, as a person would.
     */
    private void name(String name) {
        ((EditText) nameDialog.findViewById(R.id.et_name)).setText(name);
        nameDialog.findViewById(R.id.dialog_ok).performClick();
    }

    @Test
    public void threePhotosBecomeAnAnimatedGifUnderTheGivenName() throws Exception {
        name("Party");
        ShareGifActivity share = follow(gifList, ShareGifActivity.class);
        // The name becomes "SM_" plus the name in lower case: "Party" gives SM_party.gif.
        File gif = new File(Environment.getExternalStorageDirectory(), AppConstants.appFolderName + "/GIF/SM_party.gif");
        // The GIF is read with the JVM's own ImageIO, apart from Android's decoders.
        try (ImageInputStream in = ImageIO.createImageInputStream(new FileInputStream(gif))) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            // Passing true makes the reader scan every frame to count them: three, one per photo.
            assertEquals(3, reader.getNumImages(true));
            assertEquals(160, reader.getWidth(0));
            assertEquals(120, reader.getHeight(0));
            // the picked photos, in the order they were picked
            int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
            // The centre pixel (80, 60) of each frame gives that frame's photo colour.
            for (int i = 0; i < 3; i++) assertEquals(colors[i], reader.read(i).getRGB(80, 60));
        }
        // The share screen gets the file name alone, not its path.
        assertEquals("SM_party.gif", share.getIntent().getStringExtra("path"));
        share.findViewById(R.id.cv_share).performClick();
        // The bytes another app reads through the shared content Uri match the file on disk.
        assertArrayEquals(Files.readAllBytes(gif.toPath()), AppHost.sharedBytes(share, shadowOf(share).getNextStartedActivity()));
    }

    @Test
    public void theStudioListsTheSavedGif() throws Exception {
        name("Party");
        gifList.findViewById(R.id.cv_studio).performClick();
        AppHost.passAd(gifList);
        GalreNiaActivity studio = follow(gifList, GalreNiaActivity.class);
        RecyclerView gifs = studio.findViewById(R.id.gif_list);
        // The studio lists exactly the one GIF just saved.
        assertEquals(1, gifs.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyOrTakenNameGetsTheCodesMessage() throws Exception {
        // A name of spaces only is refused with the alert's title.
        name("  ");
        assertEquals("Please Enter the name", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        // An empty SM_party.gif made beforehand makes "Party" collide with it.
        new File(gifList.getGifFolderPath(), "SM_party.gif").createNewFile();
        name("Party");
        assertEquals("Name is already exist", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        // After both refusals nothing was started and the naming dialog stays up.
        assertNull(shadowOf(gifList).peekNextStartedActivity());
        assertTrue(nameDialog.isShowing());
    }
}
