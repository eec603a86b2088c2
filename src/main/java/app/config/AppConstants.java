/*
 * Holds app-wide mutable static state: backend endpoint strings, ad unit and placement ids with
 * network choices, font name tables, a color palette, bitmaps and the current selection, plus four
 * stateless helpers. Most fields are public non-final statics, so any code can read or overwrite
 * them, and those without an initializer stay null (selectedIndex stays 0). Static initializers
 * run in textual order at class load, so derived strings such as appFolderName and categoriesUrl
 * must come after the fields they read. The helpers format media durations, check connectivity and
 * installed packages, and draw a palette color behind the hint_fg drawable.
 */
package app.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Layout;

import com.torbevex.birthdaysongmaker.R;

import app.model.QuadText;
import app.model.misc.CardItem;

import java.util.ArrayList;

public class AppConstants {

    /**
     * Each endpoint is a host string joined with a path once, at class load; adDataUrl below is a
     * single full literal instead.
     */
    public static String appListUrl = "http://backend.example/" + "GetData/get_app_list";

    public static String birthdayFramesUrl = "http://backend.example/" + "/Birthday_song_with_name_app/getdata_frames/";

    public static String birthdayDataUrl = "http://backend.example/" + "/Birthday_song_with_name_app/getdata/";

    public static String privacyUrl = "http://backend.example/" + "/privacy";

    public static String birthdayAppUrl = "http://backend.example/" + "/birthday_song_with_name_app";

    public static String quoteCategoryListUrl = "http://backend.example/" + "/pictures_quotes/get_picture_quotes_category_list";

    public static String quoteTextUrl = "http://backend.example/" + "/pictures_quotes/getdata_text/";

    public static String quotesBaseUrl = "http://backend.example/" + "/pictures_quotes/";

    public static String quoteFramesUrl = "http://backend.example/" + "/pictures_quotes/getdata_frames/";

    public static String quoteDataUrl = "http://backend.example/" + "/pictures_quotes/getdata/";

    public static String birthdaySongsUrl = "http://backend.example/" + "/birthday_song_with_name_app/get_all_birthday_songs/";

    public static String stickerMakerUrl = "http://backend.example/" + "/sticker_maker_gif_maker/";

    public static String stickerMaterialUrl = "http://backend.example/" + "/collage_maker_pictmix/sticker_pictmix_material";

    public static String greetingCardUrl = "http://backend.example/" + "Greeting_card_maker";

    public static String greetingCardCategoryUrl = "http://backend.example/" + "Greeting_card_maker/category_greeting_card";

    public static String adDataUrl = "http://backend.example/app_add_id/real_ad_data/16";

    /**
     * This and every other ad id field without an initializer starts as null until some code
     * assigns it.
     */
    public static String fbNativeExitScreenSecond;

    public static String fbInterstitialType;

    public static String fbNativeBanner;

    public static String fbInterstitial;

    public static String appTitle = "15 in 1 App_Birthday Wishes";

    public static String fbNative;

    public static String googleNative;

    public static String savedImagePath;

    /**
     * Copies the reference appTitle holds at class load, so reassigning appTitle later leaves this
     * value unchanged.
     */
    public static String appFolderName = appTitle;

    public static String emptyText1 = "";

    public static String fbInterstitialSplashType;

    public static String fbInterstitialExit;

    public static String googleInterstitial;

    public static String googleInterstitialExit;

    public static String googleInterstitialType;

    /**
     * All six banner slots start with the same string, as do the three interstitial slots below.
     */
    public static String bannerAdUnit1 = "YOUR_BANNER_AD_UNIT_ID";

    public static String bannerAdUnit2 = "YOUR_BANNER_AD_UNIT_ID";

    public static String bannerAdUnit3 = "YOUR_BANNER_AD_UNIT_ID";

    public static String bannerAdUnit4 = "YOUR_BANNER_AD_UNIT_ID";

    public static String bannerAdUnit5 = "YOUR_BANNER_AD_UNIT_ID";

    public static String bannerAdUnit6 = "YOUR_BANNER_AD_UNIT_ID";

    public static String interstitialAdUnit1 = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static String interstitialAdUnit2 = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static String interstitialAdUnit3 = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Each of these five starts as the string "1"; being Strings, any check on them compares text,
     * not numbers.
     */
    public static String frontNative = "1";

    public static String innerNative = "1";

    public static String interstitialPriority = "1";

    public static String exitInterstitialType = "1";

    public static String splashInterstitialType = "1";

    public static String fbNativeExitScreenFirst;

    public static String emptyText2 = "";

    public static String googleInterstitialSplash;

    public static String fbInterstitialSplash;

    public static ArrayList<QuadText> textItems;

    public static String googleNativeLargeExitScreenSecond;

    public static String googleNativeExitScreenFirst;

    public static String googleNativeExitScreenSecond;

    public static String fbInterstitialExitType;

    /**
     * Being a primitive int, it starts at 0 rather than null before any assignment.
     */
    public static int selectedIndex;

    public static String googleInterstitialSplashType;

    /**
     * Both networks start as "fb"; the six banner placements hold two distinct strings split three
     * and three, and the three interstitial placements share a third.
     */
    public static String fbBannerNetwork = "fb";

    public static String fbInterstitialNetwork = "fb";

    public static String fbBannerPlacement1 = "YOUR_FB_PLACEMENT_ID_1";

    public static String fbBannerPlacement2 = "YOUR_FB_PLACEMENT_ID_1";

    public static String fbBannerPlacement3 = "YOUR_FB_PLACEMENT_ID_1";

    public static String fbBannerPlacement4 = "YOUR_FB_PLACEMENT_ID_2";

    public static String fbBannerPlacement5 = "YOUR_FB_PLACEMENT_ID_2";

    public static String fbBannerPlacement6 = "YOUR_FB_PLACEMENT_ID_2";

    public static String fbInterstitialPlacement1 = "YOUR_FB_PLACEMENT_ID_3";

    public static String fbInterstitialPlacement2 = "YOUR_FB_PLACEMENT_ID_3";

    public static String fbInterstitialPlacement3 = "YOUR_FB_PLACEMENT_ID_3";

    public static Bitmap backgroundBitmap;

    public static Bitmap hintBitmap;

    public static String treeFrameFolder;

    /**
     * Built from appTitle at class load, so it does not follow later changes to appTitle;
     * treeFrameFolder above starts null.
     */
    public static String treeFrameFolderValue = appTitle + "/TreeFrame";

    public static Bitmap frameBitmap;

    public static String googleInterstitialExitType;

    /**
     * Not final, so the whole table can be replaced at runtime; some names keep upper-case
     * extensions exactly as written.
     */
    public static String[] fontFiles = {
            "font1.TTF",
            "font2.TTF",
            "font3.ttf",
            "font4.ttf",
            "font5.ttf",
            "font6.ttf",
            "font7.TTF",
            "font8.ttf",
            "font9.ttf",
            "font10.ttf",
            "font11.ttf",
            "font12.ttf",
            "font13.ttf",
            "font14.ttf",
            "font15.ttf",
            "font16.ttf",
            "font17.ttf",
            "font18.ttf",
            "font19.ttf",
            "font20.ttf"
    };

    public static String googleNativeBanner;

    public static Layout.Alignment textAlignment;

    public static String captionText;

    public static String spaceText = " ";

    /**
     * final fixes only the array reference; elements can still be overwritten by index.
     */
    public static final String[] fontNames = new String[]
            {
                    "Alex_Brush_ROB.ttf",
                    "ALLEGRO.TTF",
                    "always_forever.ttf",
                    "AmaticSC_Regular.ttf",
                    "Barrio_Regular.otf",
                    "BAUHS93.TTF",
                    "BEBAS.TTF",
                    "BebasNeue_Light.otf",
                    "Blackout_Two_AM.ttf",
                    "Brain_Flower.ttf",
                    "Canter_Light.otf",
                    "CevicheOne-Regular.ttf",
                    "CheekyRabbit.ttf",
                    "Condiment-Regular.ttf",
                    "Escuela.ttf",
                    "FaracoHand.ttf",
                    "Helvetica.ttf",
                    "Infinity.ttf",
                    "Inkburrow.ttf",
                    "JoshHandwriting.ttf",
                    "MarcelleScript.ttf",
                    "Ostrich_Bold.ttf",
                    "Playball.ttf",
                    "Metropolis1920.otf",
                    "Salamander_Script.otf",
                    "StraightBaller.ttf",
                    "TheMockingBird.ttf",
                    "Tommaso.ttf"
            };

    public static String fbNativeBannerExitScreenFirst;

    /**
     * Forty-one ints read as Paint colors by createColorSwatch through selectionIndex, so valid
     * indices run 0 to 40; final protects the reference, not the entries.
     */
    public static final int[] colorPalette = new int[]{
            1,
            -2500135,
            -5723992,
            -11250604,
            -14277082,
            -16777216,
            -6094848,
            -65536,
            -43776,
            -29696,
            -23808,
            -25009,
            -12439,
            -256,
            -107,
            -3342545,
            -7667968,
            -16727803,
            -16017354,
            -16752098,
            -16758223,
            -10431616,
            -9708289,
            -16661505,
            -16741633,
            -16750849,
            -16761157,
            -16766287,
            -12255007,
            -12451712,
            -10747726,
            -6408449,
            -4325145,
            -3538782,
            -49447,
            -53388,
            -37999,
            -29256,
            -8820409,
            -9948416,
            -12574976
    };

    /**
     * Relies on birthdayAppUrl being initialized earlier in the file; moving that field below
     * would fail to compile with a simple name, or read null if written as
     * AppConstants.birthdayAppUrl.
     */
    public static String categoriesUrl = birthdayAppUrl + "/get_category_list";

    public static String fbNativeBannerExitScreenSecond;

    public static String googleNativeLargeExitScreenFirst;

    public static String defaultFlag;

    public static Bitmap selectedBitmap;

    public static String selectedImagePath;

    public static String selectedFrame;

    public static CardItem selectedCardInfo;

    /**
     * A duration in milliseconds (as MediaMetadataRetriever gives it) as m:ss, or h:mm:ss from an
     * hour on.
     */
    public static String formatDuration(long millis) {
        // Integer division truncates: 3,725,999 ms gives 3725 s, hours 1, minutes 3725 % 3600 / 60
        // = 2, secs 5, so "1:02:05"; 65,000 ms has 0 hours and gives "1:05".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, secs) : String.format("%d:%02d", minutes, secs);
    }

    /**
     * Returns false when there is no active network, since getActiveNetworkInfo then gives null,
     * and otherwise reports whether that network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * getPackageInfo serves only as an existence probe: its result is discarded,
     * NameNotFoundException means false and any successful lookup means true; the lint suppression
     * covers passing the flags as the raw int 1.
     */
    @SuppressLint("WrongConstant")
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 1);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Makes a new ARGB_8888 bitmap the size of hint_fg, optionally fills an inner rectangle with
     * colorPalette[selectionIndex], then draws hint_fg over it. An index of 41 or more skips the
     * fill and yields the plain image; a negative index is not checked and throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Drawable createColorSwatch(Resources resources, int selectionIndex) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Requests ARGB_8888 so any alpha in hint_fg survives decoding and lets the fill show
        // through.
        options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.hint_fg, options);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        if (selectionIndex < colorPalette.length) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(colorPalette[selectionIndex]);
            paint.setStyle(Paint.Style.FILL);
            // Edges use int arithmetic before widening to float; for a 90 by 94 bitmap: left
            // 90/9+3 = 13, top 94*4/94+9 = 13, right 90*8/9-4 = 76, bottom 94*60/94 = 60.
            canvas.drawRect(new RectF(bitmap.getWidth() / 9 + 3  , bitmap.getHeight() *4/ 94 + 9, bitmap.getWidth() * 8 / 9  - 4, bitmap.getHeight() *60/ 94), paint);
        }
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Drawn after the fill; reversing these steps would paint the color over the image.
        canvas.drawBitmap(bitmap, src, dst, null);
        // Passing resources sets the drawable's density from them; only the new composite bitmap
        // is returned, not the decoded source.
        BitmapDrawable bd = new BitmapDrawable(resources, createBitmap);
        return bd;
    }
}
