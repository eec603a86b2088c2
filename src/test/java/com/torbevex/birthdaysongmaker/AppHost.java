package com.torbevex.birthdaysongmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.collage.PhotoPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.config.AppConstants;
import standin.StandInServer;

/**
 * Does what Android would for the app and no more: brings the back-end stand-in up, mounts the
 * storage, creates the manifest's content providers at start, starts the activity each intent
 * names, hands results back and turns the main looper.
 */
public final class AppHost {
    /** A picture on a host that the test JVM can't reach, as when the network is gone. */
    public static final String UNREACHABLE = "http://unreachable.example/stickers/cake.png";

    private AppHost() {
    }

    public static void boot() throws IOException {
        StandInServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.torbevex.birthdaysongmaker.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torbevex.birthdaysongmaker.com.squareup.picasso");
        // Each test has its own storage folders, and the provider keeps the first ones it saw.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.torbevex.birthdaysongmaker.fileprovider", PackageManager.GET_META_DATA));
    }

    /**
     * Home as a person reaches it: storage granted, the app's folder made (StartActivity makes it
     * on every start), and a second past, since the home tiles ignore a tap in the app's first one.
     */
    public static HomeActivity home() throws IOException {
        boot();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        new File(Environment.getExternalStorageDirectory(), AppConstants.appFolderName).mkdirs();
        HomeActivity home = launch(HomeActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    /** Turns the main looper, letting delayed posts fall due, until the condition holds or time runs out. */
    public static boolean turnUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return true;
    }

    public static void runUntil(String what, BooleanSupplier condition) throws InterruptedException {
        if (!turnUntil(condition, 20_000)) fail("timed out waiting for " + what);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Rebuilds the screen as Android does after a rotation: its state is saved and a new instance starts from it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        Bundle state = new Bundle();
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performSaveInstanceState",
                ReflectionHelpers.ClassParameter.from(Bundle.class, state));
        activity.finish();
        return (T) Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(state).get();
    }

    /** What a share hands the receiving app through the chooser: a content Uri that it may read, not a file path. */
    public static byte[] sharedBytes(Activity from, Intent chooser) throws IOException {
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = from.getContentResolver().openInputStream(stream)) {
            return in.readAllBytes();
        }
    }

    /** True when the next activity asked for was asked for with a result to come back. */
    public static boolean wantsResult(Activity from) {
        ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        return next != null && next.requestCode >= 0;
    }

    /**
     * Starts the activity that was asked for next, as the system would. With -Dscreens.each=true
     * the screen left (as a person saw it at the tap) and the screen reached are written
     * (saveScreen).
     */
    public static Activity startNext(Activity from) throws ClassNotFoundException, IOException {
        saveEach(from);
        ShadowActivity shadow = shadowOf(from);
        Intent next;
        do {
            // Robolectric keeps each start in two lists, one with the request code: both move on.
            // Intents without a component are for other apps (browser, store), which aren't here.
            shadow.getNextStartedActivityForResult();
            next = shadow.getNextStartedActivity();
            assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        } while (next.getComponent() == null);
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = launch(type, next);
        saveEach(reached);
        return reached;
    }

    private static void saveEach(Activity screen) throws IOException {
        if (Boolean.getBoolean("screens.each")) saveScreen(screen, screen.getClass().getSimpleName() + "-" + System.nanoTime());
    }

    /** Like startNext, checking which activity it is. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws ClassNotFoundException, IOException {
        Activity next = startNext(from);
        if (!expected.isInstance(next)) fail(from.getClass().getSimpleName() + " started " + next.getClass().getName());
        return expected.cast(next);
    }

    /** Hands the result of a finished activity back to the one that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(new Intent(caller, finished.getClass()),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Taps the list item at that position, or the view with that id in it, scrolled into view first. */
    public static void tap(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
    }

    public static void tap(RecyclerView list, int position) {
        tap(list, position, 0);
    }

    /** Taps the middle of the view through the window, as a finger would: a view with no room on screen is missed. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ad screen the app puts before most steps: it closes and its result goes back. */
    public static void passAd(Activity from) throws Exception {
        TestAdActivity ad = follow(from, TestAdActivity.class);
        runUntil("the ad to close", ad::isFinishing);
        returnResult(from, ad);
    }

    /** Passes the ad screen, then starts the screen the app asks for after it. */
    public static <T extends Activity> T afterAd(Activity from, Class<T> next) throws Exception {
        passAd(from);
        return follow(from, next);
    }

    /** In the app's photo picker: opens the first album, picks its first photos, starts, passes the ad. */
    public static void pickPhotos(PhotoPickerActivity picker, int count) throws Exception {
        tap(picker.findViewById(R.id.rv_album), 0);
        RecyclerView albumPhotos = picker.findViewById(R.id.rv_album_detail);
        for (int i = 0; i < count; i++) {
            tap(albumPhotos, i, R.id.image_view);
        }
        picker.findViewById(R.id.tv_start).performClick();
        passAd(picker);
    }

    /** In an editor's sticker dialog: taps the first sticker of the first tab, and gives its colour. */
    public static int pickSticker(DialogFragment dialog) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        tap(dialog.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return AppConstants.frameBitmap.getPixel(0, 0);
    }

    /** Where the colour first shows in the picture, row by row, or -1; JPEG shifts colours a little. */
    public static int whereColor(Bitmap picture, int color) {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            if (Math.abs(Color.red(pixels[i]) - Color.red(color)) < 24 && Math.abs(Color.green(pixels[i]) - Color.green(color)) < 24
                    && Math.abs(Color.blue(pixels[i]) - Color.blue(color)) < 24) return i;
        }
        return -1;
    }

    public static boolean holds(File picture, int color) {
        return whereColor(BitmapFactory.decodeFile(picture.getPath()), color) >= 0;
    }

    /** True when the share screen shows the picture of that file. */
    public static boolean shows(ShareActivity share, File file) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img)).getDrawable()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeFile(file.getPath()));
    }

    /** Writes the screen as a PNG and its texts beside it, under target/screens/. */
    public static void saveScreen(Activity activity, String name) throws IOException {
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth(), height = root.getHeight();
        layOut(root, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // the screen goes back to the window's own size, as the app laid it out
        layOut(root, width, height);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Files.write(new File(dir, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void layOut(View root, int width, int height) {
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
