/*
 * Collects small static helpers called from many screens: string building and log formatting,
 * integer and float arithmetic, setting drawables from resources, wiring native ad views,
 * attaching listeners to a frame activity's image views, and reading a binder from a Parcel. The
 * class holds no fields; every method is static and works from its arguments plus platform calls.
 */
package app.util;

import android.animation.FloatEvaluator;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.market.Exit_Activity;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;
import com.torbevex.birthdaysongmaker.ui.gifmaker.ShareGifActivity;
import com.torbevex.birthdaysongmaker.ui.stickermaker.StickerPackDetailsActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.TreeFrameActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.TreeFrameActivity.ImageSlot;
import com.torbevex.birthdaysongmaker.view.TouchImageView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import app.services.common.Logger;
import app.services.binder.ParcelableObject;
import app.crash.logging.LogSink;
import app.gallery.model.ImageGridItem;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class ImageLoadHelper {

    /**
     * Returns the builder itself so callers can keep appending; a null argument appends the text
     * "null".
     */
    public static StringBuilder createStringBuilder2(String value1, String value2) {
        return new StringBuilder().append(value1).append(value2);
    }

    public static StringBuilder createStringBuilder3(String value1, String value2, String value3) {
        return new StringBuilder().append(value1).append(value2).append(value3);
    }

    /**
     * len only presizes the builder; longer text still fits, and a negative len throws
     * NegativeArraySizeException before anything is logged.
     */
    public static void logWarning2(int len, String value1, String value2, String logTag) {
        Log.w(logTag, new StringBuilder(len).append(value1).append(value2).toString());
    }

    public static void logWarning3(int len, String value1, String value2, String value3, String logTag) {
        Log.w(logTag, new StringBuilder(len).append(value1).append(value2).append(value3).toString());
    }

    /**
     * The drawable goes on the given image view, but visibility is set on the ad view's registered
     * icon view, which need not be the same object.
     */
    public static void setAdIcon(ImageView iconView, Drawable icon, UnifiedNativeAdView adView, int i) {
        iconView.setImageDrawable(icon);
        adView.getIconView().setVisibility(i);
    }

    /**
     * Starts a load with a default request built with no extra settings.
     */
    public static void loadAdRequest(AdLoader adLoader) {
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Headline, body and call-to-action are looked up by id inside the ad view; an id outside its
     * hierarchy registers null.
     */
    public static void bindNativeAdViews(UnifiedNativeAdView adView, MediaView mediaView, int headlineId, int bodyId, int ctaId) {
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        adView.setCallToActionView(adView.findViewById(ctaId));
    }

    /**
     * Multiplies before dividing to keep precision: (10 - 4) * 5 / 4 is 30 / 4 = 7, while dividing
     * first would give 5; a zero measuredWidth throws ArithmeticException.
     */
    public static int scaleProportion(int left, int localTop, int localLeft, int measuredWidth) {
        return (left - localTop) * localLeft / measuredWidth;
    }

    /**
     * Each of the six set*Image helpers resolves the drawable through the activity's resources,
     * which throws Resources.NotFoundException for an unknown id.
     */
    public static void setExitImage(Exit_Activity exitActivity, int imageResId, ImageView imageView) {
        imageView.setImageDrawable(exitActivity.getResources().getDrawable(imageResId));
    }

    public static void setHomeImage(HomeActivity homeActivity, int imageResId, ImageView imageView) {
        imageView.setImageDrawable(homeActivity.getResources().getDrawable(imageResId));
    }

    public static void setPlayScreenImage(PlayScreenActivity playScreenActivity, int imageResId, ImageView imageView) {
        imageView.setImageDrawable(playScreenActivity.getResources().getDrawable(imageResId));
    }

    public static void setShareImage(ShareActivity shareActivity, int imageResId, ImageView imageView) {
        imageView.setImageDrawable(shareActivity.getResources().getDrawable(imageResId));
    }

    public static void setShareGifImage(ShareGifActivity shareGifActivity, int imageResId, ImageView imageView) {
        imageView.setImageDrawable(shareGifActivity.getResources().getDrawable(imageResId));
    }

    public static void setStickerPackImage(StickerPackDetailsActivity stickerPackDetailsActivity, int imageResId, ImageView imageView) {
        imageView.setImageDrawable(stickerPackDetailsActivity.getResources().getDrawable(imageResId));
    }

    /**
     * Creates a fresh inner-class listener bound to treeFrameActivity, so a null activity throws
     * NullPointerException.
     */
    public static void setTreeFrameClickListener(TreeFrameActivity treeFrameActivity, ImageSlot imageSlot1, TouchImageView touchImageView) {
        touchImageView.setOnClickListener(treeFrameActivity.new ImageClickListener());
    }

    /**
     * A view holds one drag listener, so each call replaces the previous one with a new instance.
     */
    public static void setTreeFrameDragListener(TreeFrameActivity treeFrameActivity, ImageSlot imageSlot1, TouchImageView touchImageView) {
        touchImageView.setOnDragListener(treeFrameActivity.new DrawableSwapDragListener());
    }

    public static void setTreeFrameLongClickListener(TreeFrameActivity treeFrameActivity, ImageSlot imageSlot1, TouchImageView touchImageView) {
        touchImageView.setOnLongClickListener(treeFrameActivity.new DragStartListener());
    }

    /**
     * Concatenation turns a null part into "null" before the text reaches the sink.
     */
    public static void logConcat(String str, String str2, LogSink logSink) {
        logSink.log(str + str2);
    }

    /**
     * Integer division truncates before the offset is added: 7 * 3 / 2 + 1 is 10 + 1 = 11.
     */
    public static int scaleWithOffset(int bottom, int localTop, int localLeft, int measuredHeight) {
        return (bottom * localTop) / localLeft + measuredHeight;
    }

    /**
     * The builder keeps the appended fragment text, and its whole content, earlier text included,
     * is logged at debug level.
     */
    public static void appendFragmentLog(StringBuilder sb, Fragment fragment, String logTag) {
        sb.append(fragment);
        Log.d(logTag, sb.toString());
    }

    /**
     * No separator is inserted between the directory and suffix, so a suffix without a leading
     * slash joins the last path segment.
     */
    public static void appendExternalStoragePath(StringBuilder sb, String suffix) {
        sb.append(Environment.getExternalStorageDirectory());
        sb.append(suffix);
    }

    /**
     * A null string counts as "null", so lengthPlus(null, 2) is 6.
     */
    public static int lengthPlus(String str, int i) {
        return String.valueOf(str).length() + i;
    }

    /**
     * The message and cause go only to Logger; the returned exception carries neither and is
     * returned rather than thrown.
     */
    public static RemoteException createRemoteException(String exceptionMessage, Throwable throwable) {
        Logger.logError(exceptionMessage, throwable);
        return new RemoteException();
    }

    /**
     * The first group supplies only the context; with z true and viewGroup2 non-null, inflate
     * returns viewGroup2 instead of the new view.
     */
    public static View inflateLayout(ViewGroup viewGroup, int i, ViewGroup viewGroup2, boolean z) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z);
    }

    /**
     * Returns the same price view whose visibility was just changed, for chaining.
     */
    public static View showPriceView(UnifiedNativeAdView adView, int visibility) {
        adView.getPriceView().setVisibility(visibility);
        return adView.getPriceView();
    }

    /**
     * Divides by divisor, not by 3: 1, 2, 3 over 3 gives 2.0; a zero divisor yields Infinity, or
     * NaN when the sum is also 0.
     */
    public static double averageOfThree(double value1, double value2, double value3, double divisor) {
        return (value1 + value2 + value3) / divisor;
    }

    /**
     * Passing start as defaultValue gives a plain lerp: end 100, start 20, fraction 0.25 yields
     * 40.
     */
    public static float interpolateLinear(float end, float start, float fraction, float defaultValue) {
        return ((end - start) * fraction) + defaultValue;
    }

    /**
     * Returns the store view after setting its visibility, like showPriceView.
     */
    public static View setStoreVisibility(UnifiedNativeAdView adView, int visibility) {
        adView.getStoreView().setVisibility(visibility);
        return adView.getStoreView();
    }

    /**
     * The returned headline view is whatever was registered before, such as by bindNativeAdViews;
     * the three lookups here do not set it.
     */
    public static View bindAdViews(UnifiedNativeAdView adView, int iconId, int priceId, int storeId) {
        adView.setIconView(adView.findViewById(iconId));
        adView.setPriceView(adView.findViewById(priceId));
        adView.setStoreView(adView.findViewById(storeId));
        return adView.getHeadlineView();
    }

    /**
     * Existing children are removed first, then a new default attributes object is returned.
     */
    public static NativeAdViewAttributes createNativeAdAttributes(ViewGroup viewGroup) {
        viewGroup.removeAllViews();
        return new NativeAdViewAttributes();
    }

    /**
     * The binder is read before recycle because a recycled Parcel goes back to the pool; the
     * caller must not touch it afterwards.
     */
    public static ParcelableObject readParcelableBinder(Parcel obtain) {
        ParcelableObject parcelableObject = ParcelableObject.Stub.asInterface(obtain.readStrongBinder());
        obtain.recycle();
        return parcelableObject;
    }

    /**
     * The first item is added as is, while the returned item is a new one built from item2; the
     * raw list accepts any type.
     */
    public static ImageGridItem addAndCopyItem(ArrayList arrayList, ImageGridItem item, ImageGridItem item2) {
        arrayList.add(item);
        return new ImageGridItem(item2);
    }

    /**
     * The int is appended as decimal text, so ("id=", 42) gives "id=42".
     */
    public static String concatWithInt(int len, String prefix, int value) {
        return new StringBuilder(len).append(prefix).append(value).toString();
    }

    public static String concatMixedWithCapacity(int len, String prefix, int value, String content, int value2) {
        return new StringBuilder(len).append(prefix).append(value).append(content).append(value2).toString();
    }

    public static String concatStringsWithCapacity(int len, String value1, String value2) {
        return new StringBuilder(len).append(value1).append(value2).toString();
    }

    public static String concatStrings3WithCapacity(int len, String value1, String value2, String value3) {
        return new StringBuilder(len).append(value1).append(value2).append(value3).toString();
    }

    public static String concatStrings4WithCapacity(int len, String value1, String value2, String value3, String value4) {
        return new StringBuilder(len).append(value1).append(value2).append(value3).append(value4).toString();
    }

    /**
     * Example: (10 - 2 * 3) * 4 is 16.
     */
    public static float scaleDifference(float denominator, float localLeft, float measuredWidth, float measuredHeight) {
        return (measuredWidth - (denominator * localLeft)) * measuredHeight;
    }

    /**
     * The result includes any text the builder held before, and a missing adapter or layout
     * manager appears as "null".
     */
    public static String appendViewState(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(" ").append(recyclerView.getAdapter()).append(", ").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return stringBuilder.toString();
    }

    /**
     * Like the other concat helpers below, a null part becomes the text "null".
     */
    public static String concatStringInt(String str, int i) {
        return str + i;
    }

    public static String concatStringLong(String str, long j) {
        return str + j;
    }

    public static String concatStringUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatStringFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String concatTwoStrings(String str, String str2) {
        return str + str2;
    }

    public static String concatThreeStrings(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Returns the builder's entire content, not only the two appended parts.
     */
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * getPositionDescription gives the parser's current location text, followed by str.
     */
    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    public static float evaluateFloat(float startValue, FloatEvaluator floatEvaluator, float endValue, Double value) {
        return floatEvaluator.evaluate(endValue, value, Float.valueOf(startValue));
    }
    /**
     * Like createStringBuilder2, it returns the builder for further appending; initialCapacity
     * only presizes it.
     */
    public static StringBuilder createStringBuilder4(int initialCapacity, String value1, String value2, String value3, String value4) {
        return new StringBuilder(initialCapacity).append(value1).append(value2).append(value3).append(value4);
    }
    public static StringBuilder createStringBuilder1(String value) {
        return new StringBuilder().append(value);
    }

}
