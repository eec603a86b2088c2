/*
 * Static helpers for an Android image-editing app. They resolve content and document URIs to file
 * paths, transform and composite bitmaps, build GPUImage filters and the puzzle layout lists,
 * upload textures and shaders to OpenGL ES, and resolve theme attributes for Material views and
 * animations. The only shared mutable state is the static filterLibrary, which registerFilters
 * rebuilds on each call and which is null until the first call. Several bitmap helpers recycle
 * their input, so a caller must switch to the returned bitmap. rotateBitmapByExif builds on
 * rotateBitmap, and the theme readers all go through resolveThemeValue.
 */
package app.image.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.firebase.components.Component;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.greetingcard.CreationShareActivity;

import app.crash.ShutdownHookTask;
import app.crash.ThreadFactoryWrapper;
import app.image.util.shape.CurvedShaper;
import app.image.util.shape.LinearShaper;
import app.image.util.shape.Shaper;
import app.puzzle.layout.CrossPattern;
import app.puzzle.layout.DiamondPattern;
import app.puzzle.layout.DotPattern;
import app.puzzle.layout.GridPattern;
import app.puzzle.layout.PuzzleLayoutType1;
import app.puzzle.layout.PuzzleLayoutType2;
import app.puzzle.layout.PuzzleLayoutType5;
import app.puzzle.layout.PuzzleLayoutType6;
import app.puzzle.layout.PuzzleLayoutType8;
import app.puzzle.swatch.ColorSwatchA;
import app.puzzle.swatch.ColorSwatchB;
import app.puzzle.swatch.ColorSwatchC;
import app.rotation.RotationState;
import app.util.ImageLoadHelper;
import app.touch.FilterHistory;
import app.touch.FilterRegistry;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds no instance state, and every member is static.
 */
public final class ImageUtils {
    /**
     * Document URIs are resolved by provider authority, plain content URIs through the _data
     * column, and file URIs through their path. Any other scheme, and any document URI whose
     * authority is not matched, gives null. The document branch is taken only on API 19 or higher.
     */
    @TargetApi(19)
    public static String getPathFromUri(Context context, Uri fileUri) {
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, fileUri)) {
            String selection = null;
            String[] selectionArgs = new String[0];
            Uri uri;
            // External storage document ids have the form volume:relative path. Only the primary
            // volume is mapped, so "primary:DCIM/a.jpg" becomes the external storage root, then
            // "/", then "DCIM/a.jpg".
            if ("com.android.externalstorage.documents".equals(fileUri.getAuthority())) {
                String[] split = DocumentsContract.getDocumentId(fileUri).split(":");
                if (!"primary".equalsIgnoreCase(split[0])) {
                    return null;
                }
                // The root comes from ImageLoadHelper, which appends it to the builder before the
                // separator and the relative part are added.
                StringBuilder stringBuilder = new StringBuilder();
                ImageLoadHelper.appendExternalStoragePath(stringBuilder, "/");
                stringBuilder.append(split[1]);
                return stringBuilder.toString();
            } else if ("com.android.providers.downloads.documents".equals(fileUri.getAuthority())) {
                // The document id on this authority is parsed as a numeric row id. A non-numeric
                // id cannot be resolved here and returns null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(fileUri)).longValue());
                    // In this branch selection is still null and selectionArgs is still empty, so
                    // the row is chosen only by the id already appended to the URI.
                    return queryDataColumn(context, contentUri, selection, selectionArgs);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (!"com.android.providers.media.documents".equals(fileUri.getAuthority())) {
                return null;
            } else {
                // Media document ids have the form type:row id. The type picks the image, video or
                // audio collection, and the row id becomes the single argument of the _id query
                // below.
                String[] mediaSplit = DocumentsContract.getDocumentId(fileUri).split(":");
                String type = mediaSplit[0];
                uri = null;
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{mediaSplit[1]};
                return queryDataColumn(context, uri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(fileUri.getScheme())) {
            // Non-document content URIs are queried with every column and no filter, so the first
            // row of whatever the provider returns is read.
            Cursor cursor = context.getContentResolver().query(fileUri, null, null, null, null);
            String dataColumn;
            // A null cursor means the provider gave no answer, and the URI's own path is returned
            // in place of a file path.
            if (cursor == null) {
                dataColumn = fileUri.getPath();
            } else {
                // The first row's _data column is read, or null when no row or column exists.
                try {
                    int dataIndex = cursor.getColumnIndex("_data");
                    dataColumn = (dataIndex >= 0 && cursor.moveToFirst()) ? cursor.getString(dataIndex) : null;
                } finally {
                    cursor.close();
                }
            }
            return dataColumn;
        } else if ("file".equalsIgnoreCase(fileUri.getScheme())) {
            return fileUri.getPath();
        } else {
            return null;
        }
    }

    // Reads the "_data" column of the first matching row, or null when nothing is found.
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = new String[]{column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null) {
                return null;
            }
            // getColumnIndexOrThrow on a missing column, or getString on an empty cursor
            // (moveToFirst's result is ignored), both throw. The catch turns either one into null,
            // and finally closes the cursor on every path.
            int columnIndex = cursor.getColumnIndexOrThrow(column);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Fills state with an arc start angle and sweep for an animation fraction. Rotation 0 moves
     * the start from -35 to -90 and the sweep from 280 to 270; rotation 1 moves the start from -90
     * to -135 and the sweep from 270 to 360. Any other rotation pins the arc at -135 and 360. The
     * same state object is mutated and returned.
     */
    public static RotationState interpolateRotation(RotationState state, FloatEvaluator evaluator, float fraction, int rotation) {
        float from;
        float to;
        Float value;
        // When state.direction is 0, the interpolated values are stored as they are. Any other
        // direction falls through to the mirrored form below.
        if (rotation == 0) {
            from = evaluator.evaluate(fraction, Float.valueOf(-35.0f), Float.valueOf(-90.0f)).floatValue();
            to = evaluator.evaluate(fraction, Float.valueOf(280.0f), Float.valueOf(270.0f)).floatValue();
            if (state.direction == 0) {
                state.startAngle = from;
                state.sweepAngle = to;
                return state;
            }
        } else if (rotation == 1) {
            from = evaluator.evaluate(fraction, Float.valueOf(-90.0f), Float.valueOf(-135.0f)).floatValue();
            to = evaluator.evaluate(fraction, Float.valueOf(270.0f), Float.valueOf(360.0f)).floatValue();
            if (state.direction == 0) {
                state.startAngle = from;
                state.sweepAngle = to;
                return state;
            }
        } else {
            state.startAngle = -135.0f;
            state.sweepAngle = 360.0f;
            return state;
        }
        // Mirroring keeps the sweep and moves the start to -(from + to - 180). For rotation 0 at
        // fraction 0, from -35 and to 280 give -(245 - 180) = -65; at fraction 1, -90 and 270 give
        // 0.
        value = Float.valueOf(to + from);
        state.startAngle = -(value.floatValue() - 180.0f);
        state.sweepAngle = to;
        return state;
    }

    /**
     * Applies offset as the elevation of the view's background, and only when that background is a
     * MaterialShapeDrawable. A null or other background is ignored.
     */
    public static void setDrawableOffset(View view, float offset) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) background;
            // The drawable is updated only when the value actually changes, which avoids
            // redundant work on repeated calls.
            if (materialShapeDrawable.getElevation() != offset) {
                materialShapeDrawable.setElevation(offset);
            }
        }
    }

    /**
     * Sets shader's parent elevation to the sum of the elevations of every View ancestor, so the
     * overlay can shade for the view's absolute height.
     */
    public static void updateParentOffset(View view, MaterialShapeDrawable shader) {
        // Nothing happens unless the drawable's elevation overlay is enabled.
        boolean hasBorder = shader.isElevationOverlayEnabled();
        if (hasBorder) {
            float offset = 0.0f;
            // The walk stops at the first parent that is not a View, such as the window root. For
            // example, a parent at 2 and a grandparent at 4 give 6.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                offset += ViewCompat.getElevation((View) parent);
            }
            if (shader.getParentAbsoluteElevation() != offset) {
                shader.setParentAbsoluteElevation(offset);
            }
        }
    }

    /**
     * Returns a single-thread executor whose threads are named from name, plus a JVM shutdown hook
     * that hands the executor to ShutdownHookTask with a two-second limit.
     */
    public static ExecutorService createShutdownExecutor(String name) {
        // The counter starts at 1 and is shared with the thread factory, which numbers the threads
        // it creates.
        AtomicLong atomicLong = new AtomicLong(1);
        ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactoryWrapper(name, atomicLong));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // The hook thread's name is the fixed prefix followed by name, so hooks from different
        // executors can be told apart.
        Runtime.getRuntime().addShutdownHook(new Thread(new ShutdownHookTask(name, executor, 2L, timeUnit), ImageLoadHelper.concatTwoStrings("Crashlytics Shutdown Hook for ", name)));
        return executor;
    }

    /**
     * Returns the text between the last full match of str1 and the last full match of str2. For
     * "a[bc]d" with "[" and "]", the start index is 2 and the end is 4, giving "bc". The loops
     * never break, so later matches replace earlier ones.
     */
    public static String substringBetween(String str, String str1, String str2) {
        int height = 0;
        int weight = 0;
        for (int i = 0; i < str.length(); i++) {
            // A candidate starts wherever the first character of str1 appears. str1 must be
            // non-empty, because charAt(0) is read on each pass.
            if (str.charAt(i) == str1.charAt(0)) {
                int temp = i;
                int width = 0;
                String myPart = "";
                // Matching characters are appended and temp advances on every step, so myPart
                // equals str1 only if each character in turn matched. The empty catch absorbs
                // reads past the end of str.
                for (int p = 0; p < str1.length(); p++) {
                    try {
                        if (str.charAt(temp) == str1.charAt(p)) {
                            myPart = new StringBuilder(String.valueOf(myPart)).append(str.charAt(temp)).toString();
                        }
                        temp++;
                    } catch (Exception e) {
                    }
                }
                // weight becomes the index just after the matched start marker.
                if (myPart.equals(str1)) {
                    width = temp;
                    weight = width;
                }
            }
        }
        // Same scan for str2. Here the recorded index is where the end marker begins, not where it
        // ends.
        for (int p = 0; p < str.length(); p++) {
            if (str.charAt(p) == str2.charAt(0)) {
                int temp = p;
                int width = 0;
                String myPart = "";
                for (int i = 0; i < str2.length(); i++) {
                    try {
                        if (str.charAt(temp) == str2.charAt(i)) {
                            myPart = new StringBuilder(String.valueOf(myPart)).append(str.charAt(temp)).toString();
                        }
                        temp++;
                    } catch (Exception e) {
                    }
                }
                if (myPart.equals(str2)) {
                    width = temp;
                    // height is temp minus the marker length, which is the position of the
                    // marker's first character.
                    height = width - str2.length();
                }
            }
        }
        // If either marker is never found, its index stays 0. If the end index is below the start
        // index, substring throws StringIndexOutOfBoundsException.
        return str.substring(weight, height);
    }

    /**
     * Wraps a library name and version pair in a Firebase component that reports them through the
     * platform info registry.
     */
    public static Component<?> createComponent(String package_detail, String package_id) {
        return LibraryVersionComponent.create(package_detail, package_id);
    }

    /**
     * Type 1 gives a CurvedShaper. Type 0 and every unknown value give a LinearShaper, so an
     * unknown value is never an error.
     */
    public static Shaper createInterpolator(int interpolatorType) {
        switch (interpolatorType) {
            case 0:
                return new LinearShaper();
            case 1:
                return new CurvedShaper();
            default:
                return new LinearShaper();
        }
    }

    /**
     * Reads a required theme attribute for view's context. The view's canonical class name appears
     * in the exception message if the attribute is unset.
     */
    public static int getViewAttribute(View view, int attributeResId) {
        return requireThemeValue(view.getContext(), attributeResId, view.getClass().getCanonicalName());
    }

    /**
     * A resource reference is resolved through AppCompatResources first. If the attribute has no
     * value, or the reference gives no color state list, the typed array's own value is used,
     * which also covers literal colors.
     */
    public static ColorStateList getTintedColorStateList(Context context, TintTypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resId = typedArray.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Builds the layout list for a piece count. The ColorSwatch entries for the type come first,
     * then the entries from createFiltersList. Type 1 gives 4 + 6 = 10 items, type 2 gives 2 + 6 =
     * 8, and type 3 gives 6 + 6 = 12.
     */
    public static List<PuzzleLayout> createFilterList(int type) {
        List<PuzzleLayout> result = new ArrayList();
        List<PuzzleLayout> filters = new ArrayList();
        int i;
        // Only types 1 to 3 add swatches. Types 4 to 9 contribute only the second list, and any
        // other type yields an empty list.
        switch (type) {
            case 1:
                for (i = 0; i < 4; i++) {
                    filters.add(new ColorSwatchA(i));
                }
                break;
            case 2:
                for (i = 0; i < 2; i++) {
                    filters.add(new ColorSwatchC(i));
                }
                break;
            case 3:
                for (i = 0; i < 6; i++) {
                    filters.add(new ColorSwatchB(i));
                }
                break;
        }
        // This ordering means index i of the result is not the same as index i of either source
        // list.
        result.addAll(filters);
        result.addAll(createFiltersList(type));
        return result;
    }

    /**
     * Each case creates one instance per theme index from 0 up to a fixed count, so the count caps
     * which theme numbers the layout classes receive. Types outside 1 to 9 return an empty list.
     */
    private static List<PuzzleLayout> createFiltersList(int type) {
        int i;
        List<PuzzleLayout> result = new ArrayList();
        switch (type) {
            case 1:
                for (i = 0; i < 6; i++) {
                    result.add(new PuzzleLayoutType1(i));
                }
                break;
            case 2:
                for (i = 0; i < 6; i++) {
                    result.add(new PuzzleLayoutType2(i));
                }
                break;
            case 3:
                for (i = 0; i < 6; i++) {
                    result.add(new DiamondPattern(i));
                }
                break;
            case 4:
                for (i = 0; i < 8; i++) {
                    result.add(new GridPattern(i));
                }
                break;
            case 5:
                for (i = 0; i < 17; i++) {
                    result.add(new PuzzleLayoutType5(i));
                }
                break;
            case 6:
                for (i = 0; i < 12; i++) {
                    result.add(new PuzzleLayoutType6(i));
                }
                break;
            case 7:
                for (i = 0; i < 9; i++) {
                    result.add(new DotPattern(i));
                }
                break;
            case 8:
                for (i = 0; i < 11; i++) {
                    result.add(new PuzzleLayoutType8(i));
                }
                break;
            case 9:
                for (i = 0; i < 8; i++) {
                    result.add(new CrossPattern(i));
                }
                break;
        }
        return result;
    }

    /**
     * Joins one of four date patterns and one of four time patterns with a space. The result is
     * fixed to Locale.US, so month and day names stay in English whatever the device locale is.
     * For example, date style 2 with time style 3 gives "MMM d, yyyy h:mm a".
     */
    public static DateFormat getDateFormat(int dateStyle, int timeStyle) {
        StringBuilder patternBuilder = new StringBuilder();
        String datePattern;
        String timePattern;
        switch (dateStyle) {
            case 0:
                datePattern = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                datePattern = "MMMM d, yyyy";
                break;
            case 2:
                datePattern = "MMM d, yyyy";
                break;
            case 3:
                datePattern = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException(ImageLoadHelper.concatStringInt("Unknown DateFormat style: ", dateStyle));
        }
        // The separating space is appended only after the date style is accepted. A bad time style
        // still throws after this point, and no partial pattern escapes.
        patternBuilder.append(datePattern).append(" ");
        switch (timeStyle) {
            // Styles 0 and 1 produce the same time pattern, which includes the zone. Style 2 drops
            // the zone, and style 3 also drops the seconds.
            case 0:
                timePattern = "h:mm:ss a z";
                break;
            case 1:
                timePattern = "h:mm:ss a z";
                break;
            case 2:
                timePattern = "h:mm:ss a";
                break;
            case 3:
                timePattern = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException(ImageLoadHelper.concatStringInt("Unknown DateFormat style: ", timeStyle));
        }
        patternBuilder.append(timePattern);
        // A new SimpleDateFormat is returned on each call, so callers do not share one instance.
        return new SimpleDateFormat(patternBuilder.toString(), Locale.US);
    }

    /**
     * Compares the view's resolved layout direction with 1. Any other value, including an
     * unresolved direction, counts as not right-to-left.
     */
    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == 1;
    }

    /**
     * Scales overlay's own alpha by overlayOpacity and composites the result over color. An opaque
     * overlay at 0.5 gets alpha round(127.5) = 128, and an opacity of 0 leaves color unchanged.
     */
    public static int blendColor(int color, int overlay, float overlayOpacity) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, Math.round(((float) Color.alpha(overlay)) * overlayOpacity)), color);
    }

    /**
     * Returns a rotated copy and recycles the input, so the caller must not touch bitmap after the
     * call. Rotations other than multiples of 90 grow the output to fit the rotated bounds.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) degrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return rotatedBitmap;
    }

    /**
     * Behaves like rotateBitmap: the input is recycled here as well.
     */
    public static Bitmap rotateBitmapCopy(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) degrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return rotatedBitmap;
    }

    /**
     * Masks bitmap to a circle and draws a faint ring of width border on top. The output grows by
     * border on every side. A 100x80 bitmap with border 4 gives a 108x88 output, a center at (54,
     * 44) and a radius of 40.
     */
    public static Bitmap createCircularBitmap(Bitmap bitmap, int border, int color) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The radius uses the shorter side, so a non-square image is cut to the largest centered
        // circle and its corners are lost.
        int radius = Math.min(height / 2, width / 2);
        Bitmap output = Bitmap.createBitmap(width + (border * 2), height + (border * 2), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(output);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(((float) (width / 2)) + ((float) border), ((float) (height / 2)) + ((float) border), (float) radius, paint);
        // SRC_IN keeps bitmap pixels only where the filled circle already has alpha. The circle
        // must be drawn first, and the mode is cleared before the ring.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (float) border, (float) border, paint);
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        // setAlpha after setColor replaces the color's own alpha, so the ring is always drawn at
        // alpha 30 out of 255. The stroke is centered on the circle's edge, so half of it lies
        // over the image.
        paint.setAlpha(30);
        paint.setStrokeWidth((float) border);
        canvas.drawCircle(((float) (width / 2)) + ((float) border), ((float) (height / 2)) + ((float) border), (float) radius, paint);
        return output;
    }

    /**
     * The output is 5 pixels larger in each dimension than the original. A blurred black
     * silhouette is drawn first and the original is drawn over it at the origin, so the shadow
     * shows only where it spreads past the image.
     */
    public static Bitmap createDropShadow(Bitmap originalBitmap) {
        Bitmap shadow = Bitmap.createBitmap(originalBitmap.getWidth() + 5, originalBitmap.getHeight() + 5, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shadow);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();
        paint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL));
        int[] offsetXY = new int[2];
        // extractAlpha with a blur mask filter returns a larger alpha-only bitmap and writes into
        // offsetXY where its corner sits relative to the original. Drawing at that offset lines
        // the blur up with the shape.
        Bitmap alphaMask = originalBitmap.extractAlpha(paint, offsetXY);
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#000000"));
        canvas.drawBitmap(alphaMask, (float) offsetXY[0], (float) offsetXY[1], shadowPaint);
        alphaMask.recycle();
        // Drawing the original last keeps it above the shadow. The original is not recycled.
        canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        return shadow;
    }

    /**
     * Mirrors left to right. createBitmap places the transformed bounds back at the origin, so the
     * negative x scale needs no extra translation. The source is kept.
     */
    public static Bitmap flipHorizontally(Bitmap source) {
        Matrix flipMatrix = new Matrix();
        flipMatrix.setScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), flipMatrix, true);
    }

    /**
     * Centers source on a square canvas filled with backgroundColor, with the side equal to the
     * longer dimension. A 200x100 source goes at (0, 50) on a 200x200 square. A null source gives
     * null.
     */
    public static Bitmap padToSquare(Bitmap source, int backgroundColor) {
        if (source == null) {
            return null;
        }
        int size = Math.max(source.getWidth(), source.getHeight());
        Bitmap squaredBitmap = Bitmap.createBitmap(size, size, source.getConfig());
        Canvas canvas = new Canvas(squaredBitmap);
        canvas.drawColor(backgroundColor);
        // The ternaries put the whole gap on the short axis, split evenly. With an odd difference,
        // the integer division leaves the extra pixel after the image.
        canvas.drawBitmap(source, (float) (source.getWidth() > source.getHeight() ? 0 : (source.getHeight() - source.getWidth()) / 2), (float) (source.getHeight() <= source.getWidth() ? (source.getWidth() - source.getHeight()) / 2 : 0), null);
        return squaredBitmap;
    }

    /**
     * Keeps the top-left square whose side is the shorter dimension. The crop is not centered, so
     * a 300x200 source keeps columns 0 to 199.
     */
    public static Bitmap cropToSquare(Bitmap source) {
        int newWidth;
        int newHeight;
        if (source.getHeight() < source.getWidth()) {
            newWidth = source.getHeight();
            newHeight = source.getHeight();
        } else {
            newWidth = source.getWidth();
            newHeight = source.getWidth();
        }
        return Bitmap.createBitmap(source, 0, 0, newWidth, newHeight);
    }

    /**
     * Shrinks both sides by 1/scaleFactor with filtering, so 400x300 at factor 4 becomes 100x75.
     * The input is recycled. scaleFactor must be positive, and a null input returns null.
     */
    public static Bitmap downscaleBitmap(Bitmap input, int scaleFactor) {
        if (input == null) {
            return null;
        }
        float scale = 1.0f / ((float) scaleFactor);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scale, scale);
        Bitmap downscaledBitmap = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), scaleMatrix, true);
        input.recycle();
        return downscaledBitmap;
    }

    /**
     * Maps display names to filter types. It is null until registerFilters runs, and each call to
     * registerFilters replaces it with a new instance.
     */
    public static FilterHistory filterLibrary;

    /**
     * The registration order sets the order the library holds its names in. The names are display
     * labels and do not always match the constant names.
     */
    public static void registerFilters() {
        filterLibrary = new FilterHistory(null);
        // Each constant is read through a null-typed expression. Java resolves a static member
        // from the declared type, so this reads the enum constant and does not dereference null.
        filterLibrary.addFilter("normal", ((FilterRegistry.FilterType) null).NORMAL);
        filterLibrary.addFilter("1977", ((FilterRegistry.FilterType) null).I_1977);
        filterLibrary.addFilter("Amaro", ((FilterRegistry.FilterType) null).I_AMARO);
        filterLibrary.addFilter("Brannan", ((FilterRegistry.FilterType) null).I_BRANNAN);
        filterLibrary.addFilter("Earlybird", ((FilterRegistry.FilterType) null).I_EARLYBIRD);
        filterLibrary.addFilter("Hefe", ((FilterRegistry.FilterType) null).I_HEFE);
        filterLibrary.addFilter("Hudson", ((FilterRegistry.FilterType) null).I_HUDSON);
        filterLibrary.addFilter("Inkwell", ((FilterRegistry.FilterType) null).I_INKWELL);
        filterLibrary.addFilter("Lomo", ((FilterRegistry.FilterType) null).I_LOMO);
        filterLibrary.addFilter("LordKelvin", ((FilterRegistry.FilterType) null).I_LORDKELVIN);
        filterLibrary.addFilter("Nashville", ((FilterRegistry.FilterType) null).I_NASHVILLE);
        filterLibrary.addFilter("Rise", ((FilterRegistry.FilterType) null).I_RISE);
        filterLibrary.addFilter("Sierra", ((FilterRegistry.FilterType) null).I_SIERRA);
        filterLibrary.addFilter("sutro", ((FilterRegistry.FilterType) null).I_SUTRO);
        filterLibrary.addFilter("Toaster", ((FilterRegistry.FilterType) null).I_TOASTER);
        filterLibrary.addFilter("Valencia", ((FilterRegistry.FilterType) null).I_VALENCIA);
        filterLibrary.addFilter("Walden", ((FilterRegistry.FilterType) null).I_WALDEN);
        filterLibrary.addFilter("Xproll", ((FilterRegistry.FilterType) null).I_XPROII);
        filterLibrary.addFilter("Contrast", ((FilterRegistry.FilterType) null).CONTRAST);
        filterLibrary.addFilter("Invert", ((FilterRegistry.FilterType) null).INVERT);
        filterLibrary.addFilter("Pixelation", ((FilterRegistry.FilterType) null).PIXELATION);
        filterLibrary.addFilter("Hue", ((FilterRegistry.FilterType) null).HUE);
        filterLibrary.addFilter("Gamma", ((FilterRegistry.FilterType) null).GAMMA);
        filterLibrary.addFilter("Sepia", ((FilterRegistry.FilterType) null).SEPIA);
        filterLibrary.addFilter("Grayscale", ((FilterRegistry.FilterType) null).GRAYSCALE);
        filterLibrary.addFilter("Sharpness", ((FilterRegistry.FilterType) null).SHARPEN);
        filterLibrary.addFilter("Sobel Edge Detection", ((FilterRegistry.FilterType) null).SOBEL_EDGE_DETECTION);
        filterLibrary.addFilter("Emboss", ((FilterRegistry.FilterType) null).EMBOSS);
        filterLibrary.addFilter("Posterize", ((FilterRegistry.FilterType) null).POSTERIZE);
        filterLibrary.addFilter("Grouped filters", ((FilterRegistry.FilterType) null).FILTER_GROUP);
        filterLibrary.addFilter("Saturation", ((FilterRegistry.FilterType) null).SATURATION);
        filterLibrary.addFilter("Exposure", ((FilterRegistry.FilterType) null).EXPOSURE);
        filterLibrary.addFilter("Highlight Shadow", ((FilterRegistry.FilterType) null).HIGHLIGHT_SHADOW);
        filterLibrary.addFilter("Monochrome", ((FilterRegistry.FilterType) null).MONOCHROME);
        filterLibrary.addFilter("Vignette", ((FilterRegistry.FilterType) null).VIGNETTE);
        filterLibrary.addFilter("ToneCurve", ((FilterRegistry.FilterType) null).TONE_CURVE);
        filterLibrary.addFilter("Blend (Difference)", ((FilterRegistry.FilterType) null).BLEND_DIFFERENCE);
        filterLibrary.addFilter("Blend (Color Burn)", ((FilterRegistry.FilterType) null).BLEND_COLOR_BURN);
        filterLibrary.addFilter("Blend (Color Dodge)", ((FilterRegistry.FilterType) null).BLEND_COLOR_DODGE);
        filterLibrary.addFilter("Blend (Darken)", ((FilterRegistry.FilterType) null).BLEND_DARKEN);
        filterLibrary.addFilter("Blend (Dissolve)", ((FilterRegistry.FilterType) null).BLEND_DISSOLVE);
        filterLibrary.addFilter("Blend (Exclusion)", ((FilterRegistry.FilterType) null).BLEND_EXCLUSION);
        filterLibrary.addFilter("Blend (Hard Light)", ((FilterRegistry.FilterType) null).BLEND_HARD_LIGHT);
        filterLibrary.addFilter("Blend (Lighten)", ((FilterRegistry.FilterType) null).BLEND_LIGHTEN);
        filterLibrary.addFilter("Blend (Add)", ((FilterRegistry.FilterType) null).BLEND_ADD);
        filterLibrary.addFilter("Blend (Divide)", ((FilterRegistry.FilterType) null).BLEND_DIVIDE);
        filterLibrary.addFilter("Blend (Multiply)", ((FilterRegistry.FilterType) null).BLEND_MULTIPLY);
        filterLibrary.addFilter("Blend (Overlay)", ((FilterRegistry.FilterType) null).BLEND_OVERLAY);
        filterLibrary.addFilter("Blend (Screen)", ((FilterRegistry.FilterType) null).BLEND_SCREEN);
        filterLibrary.addFilter("Blend (Alpha)", ((FilterRegistry.FilterType) null).BLEND_ALPHA);
        filterLibrary.addFilter("Blend (Color)", ((FilterRegistry.FilterType) null).BLEND_COLOR);
        filterLibrary.addFilter("Blend (Hue)", ((FilterRegistry.FilterType) null).BLEND_HUE);
        filterLibrary.addFilter("Blend (Saturation)", ((FilterRegistry.FilterType) null).BLEND_SATURATION);
        filterLibrary.addFilter("Blend (Luminosity)", ((FilterRegistry.FilterType) null).BLEND_LUMINOSITY);
        filterLibrary.addFilter("Blend (Linear Burn)", ((FilterRegistry.FilterType) null).BLEND_LINEAR_BURN);
        filterLibrary.addFilter("Blend (Soft Light)", ((FilterRegistry.FilterType) null).BLEND_SOFT_LIGHT);
        filterLibrary.addFilter("Blend (Subtract)", ((FilterRegistry.FilterType) null).BLEND_SUBTRACT);
        filterLibrary.addFilter("Blend (Chroma Key)", ((FilterRegistry.FilterType) null).BLEND_CHROMA_KEY);
        filterLibrary.addFilter("Lookup (Amatorka)", ((FilterRegistry.FilterType) null).LOOKUP_AMATORKA);
    }

    /**
     * Maps a filter type to a new configured GPUImage filter on every call. Cases 19 to 40 are
     * two-input blends whose second image comes from createFilterInstance, and those return null
     * if that reflective setup fails.
     */
    public static GPUImageFilter createFilter(Context context, FilterRegistry.FilterType FilterTypeString) {
        GPUImageTwoInputFilter filter;
        // The case labels are enum ordinals, so they depend on FilterType's declaration order.
        // Inserting or reordering constants moves each one onto a different filter.
        switch (FilterTypeString.ordinal()) {
            case 0:
                return new GPUImageFilter();
            case 1:
                return new GPUImageContrastFilter(2.0f);
            case 2:
                return new GPUImageGammaFilter(1.0f);
            case 3:
                return new GPUImageColorInvertFilter();
            case 4:
                return new GPUImagePixelationFilter();
            case 5:
                return new GPUImageHueFilter(140.0f);
            case 6:
                return new GPUImageGrayscaleFilter();
            case 7:
                return new GPUImageSepiaToneFilter();
            case 8:
                GPUImageSharpenFilter sharpnessFilter = new GPUImageSharpenFilter();
                sharpnessFilter.setSharpness(2.0f);
                return sharpnessFilter;
            case 9:
                return new GPUImageSobelEdgeDetectionFilter();
            case 10:
                return new GPUImageEmbossFilter();
            case 11:
                return new GPUImagePosterizeFilter();
            case 12:
                // The group runs its filters in list order: contrast, then directional edge
                // detection, then grayscale.
                LinkedList<GPUImageFilter> chainedFilters = new LinkedList<>();
                chainedFilters.add(new GPUImageContrastFilter());
                chainedFilters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                chainedFilters.add(new GPUImageGrayscaleFilter());
                return new GPUImageFilterGroup(chainedFilters);
            case 13:
                return new GPUImageSaturationFilter(1.0f);
            case 14:
                return new GPUImageExposureFilter(0.0f);
            case 15:
                return new GPUImageHighlightShadowFilter(0.0f, 1.0f);
            case 16:
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case 17:
                PointF centerF = new PointF();
                centerF.x = 0.5f;
                centerF.y = 0.5f;
                return new GPUImageVignetteFilter(centerF, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case 18:
                return new GPUImageToneCurveFilter();
            case 19:
                // The blend classes are built by reflection, and each one gets the same background
                // drawable as its second input.
                return createFilterInstance(context, GPUImageDifferenceBlendFilter.class);
            case 20:
                return createFilterInstance(context, GPUImageColorBurnBlendFilter.class);
            case 21:
                return createFilterInstance(context, GPUImageColorDodgeBlendFilter.class);
            case 22:
                return createFilterInstance(context, GPUImageDarkenBlendFilter.class);
            case 23:
                return createFilterInstance(context, GPUImageDissolveBlendFilter.class);
            case 24:
                return createFilterInstance(context, GPUImageExclusionBlendFilter.class);
            case 25:
                return createFilterInstance(context, GPUImageHardLightBlendFilter.class);
            case 26:
                return createFilterInstance(context, GPUImageLightenBlendFilter.class);
            case 27:
                return createFilterInstance(context, GPUImageAddBlendFilter.class);
            case 28:
                return createFilterInstance(context, GPUImageDivideBlendFilter.class);
            case 29:
                return createFilterInstance(context, GPUImageMultiplyBlendFilter.class);
            case 30:
                return createFilterInstance(context, GPUImageOverlayBlendFilter.class);
            case 31:
                return createFilterInstance(context, GPUImageScreenBlendFilter.class);
            case 32:
                return createFilterInstance(context, GPUImageAlphaBlendFilter.class);
            case 33:
                return createFilterInstance(context, GPUImageColorBlendFilter.class);
            case 34:
                return createFilterInstance(context, GPUImageHueBlendFilter.class);
            case 35:
                return createFilterInstance(context, GPUImageSaturationBlendFilter.class);
            case 36:
                return createFilterInstance(context, GPUImageLuminosityBlendFilter.class);
            case 37:
                return createFilterInstance(context, GPUImageLinearBurnBlendFilter.class);
            case 38:
                return createFilterInstance(context, GPUImageSoftLightBlendFilter.class);
            case 39:
                return createFilterInstance(context, GPUImageSubtractBlendFilter.class);
            case 40:
                return createFilterInstance(context, GPUImageChromaKeyBlendFilter.class);
            case 41:
                // The lookup filter takes its color table from a bundled drawable, decoded again
                // on each call.
                filter = new GPUImageLookupFilter();
                filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                return filter;
            // The Instagram-style looks (I_1977 to I_XPROII): a colour matrix each
            case 42:
                // 1977
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.0f, 0.05f, 0.05f, 0.0f, 0.05f, 0.95f, 0.05f, 0.0f, 0.05f, 0.05f, 0.9f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 43:
                // Amaro
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.1f, 0.0f, 0.0f, 0.0f, 0.0f, 1.05f, 0.0f, 0.0f, 0.0f, 0.0f, 0.95f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 44:
                // Brannan
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.1f, 0.05f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.8f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 45:
                // Earlybird
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.05f, 0.1f, 0.05f, 0.0f, 0.05f, 0.95f, 0.05f, 0.0f, 0.0f, 0.05f, 0.8f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 46:
                // Hefe
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.15f, 0.0f, 0.0f, 0.0f, 0.0f, 1.05f, 0.0f, 0.0f, 0.0f, 0.0f, 0.9f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 47:
                // Hudson
                return new GPUImageColorMatrixFilter(1.0f, new float[]{0.9f, 0.0f, 0.1f, 0.0f, 0.0f, 1.0f, 0.1f, 0.0f, 0.0f, 0.05f, 1.15f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            // In the Inkwell matrix every group of four carries the weights 0.3, 0.59 and 0.11,
            // which sum to 1, so the three color outputs come out equal and white stays white.
            case 48:
                // Inkwell
                return new GPUImageColorMatrixFilter(1.0f, new float[]{0.3f, 0.59f, 0.11f, 0.0f, 0.3f, 0.59f, 0.11f, 0.0f, 0.3f, 0.59f, 0.11f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 49:
                // Lomo
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.2f, 0.0f, 0.0f, 0.0f, 0.0f, 1.15f, 0.0f, 0.0f, 0.0f, 0.0f, 0.85f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 50:
                // Lord Kelvin
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.2f, 0.1f, 0.0f, 0.0f, 0.0f, 0.95f, 0.0f, 0.0f, 0.0f, 0.0f, 0.7f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 51:
                // Nashville
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.05f, 0.05f, 0.05f, 0.0f, 0.0f, 0.95f, 0.1f, 0.0f, 0.1f, 0.05f, 0.85f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 52:
                // Rise
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.1f, 0.05f, 0.0f, 0.0f, 0.05f, 1.05f, 0.0f, 0.0f, 0.0f, 0.05f, 0.9f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 53:
                // Sierra
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.0f, 0.05f, 0.05f, 0.0f, 0.05f, 1.0f, 0.05f, 0.0f, 0.05f, 0.05f, 0.95f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 54:
                // Sutro
                return new GPUImageColorMatrixFilter(1.0f, new float[]{0.9f, 0.1f, 0.0f, 0.0f, 0.0f, 0.85f, 0.1f, 0.0f, 0.1f, 0.0f, 0.9f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 55:
                // Toaster
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.2f, 0.05f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.8f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 56:
                // Valencia
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.1f, 0.05f, 0.0f, 0.0f, 0.0f, 1.0f, 0.05f, 0.0f, 0.0f, 0.0f, 0.9f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 57:
                // Walden
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.05f, 0.05f, 0.0f, 0.0f, 0.05f, 1.05f, 0.0f, 0.0f, 0.0f, 0.0f, 0.85f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            case 58:
                // X-Pro II
                return new GPUImageColorMatrixFilter(1.0f, new float[]{1.15f, 0.0f, 0.0f, 0.0f, 0.0f, 1.1f, 0.0f, 0.0f, 0.0f, 0.0f, 1.1f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            default:
                // Any ordinal above 58 ends here, so each new enum constant needs a matching case.
                throw new IllegalStateException("No filter of that type!");
        }
    }

    /**
     * Creates filterClass through its public no-argument constructor and sets a decoded background
     * bitmap as the second input. Any failure is printed and gives null, and createFilter passes
     * that null on.
     */
    public static GPUImageFilter createFilterInstance(Context context, Class<? extends GPUImageTwoInputFilter> filterClass) {
        try {
            // Class.newInstance needs an accessible no-argument constructor. Without one it
            // throws, and the catch below handles that.
            GPUImageTwoInputFilter filter = filterClass.newInstance();
            // A fresh bitmap is decoded from resources for every filter, so bitmaps are not shared
            // between filters.
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.bg));
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uploads bitmap to a GL texture and returns its handle. It must run on a thread with a
     * current GL context. With textureId -1 a new texture is created; otherwise the given texture
     * is reused.
     */
    public static int loadTexture(Bitmap bitmap, int textureId, boolean recycle) {
        int[] handle = new int[1];
        // A new texture gets four filtering and wrapping parameters and a full upload, which
        // defines its size from the bitmap.
        if (textureId == -1) {
            GLES20.glGenTextures(1, handle, 0);
            GLES20.glBindTexture(3553, handle[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
        } else {
            // Reuse replaces pixels from the corner (0, 0) without reallocating, so the bitmap
            // must fit inside the texture's existing size.
            GLES20.glBindTexture(3553, textureId);
            GLUtils.texSubImage2D(3553, 0, 0, 0, bitmap);
            handle[0] = textureId;
        }
        // Recycling happens only after the upload, and only if the caller asked for it. A recycled
        // bitmap must not be passed in again.
        if (recycle) {
            bitmap.recycle();
        }
        return handle[0];
    }

    /**
     * Compiles shader source of the given type and returns the shader handle. Failure is reported
     * as 0, which callers must check before linking.
     */
    public static int loadShader(String shader, int type) {
        int[] compileStatus = new int[1];
        int shaderParam = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shaderParam, shader);
        GLES20.glCompileShader(shaderParam);
        GLES20.glGetShaderiv(shaderParam, 35713, compileStatus, 0);
        // A nonzero compile status means success. On failure the driver's info log is written to
        // the debug log before 0 is returned.
        if (compileStatus[0] != 0) {
            return shaderParam;
        }
        Log.d("Load Shader Failed", ImageLoadHelper.createStringBuilder1("Compilation\n").append(GLES20.glGetShaderInfoLog(shaderParam)).toString());
        return 0;
    }

    /**
     * Converts dp to whole pixels, rounding half up for positive values. At density 2.75, 10 dp
     * gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, float dp) {
        context.getResources();
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Writes bitmap to outputPath as WebP, scaled to 512x512 whatever its aspect ratio, lowering
     * the quality until the encoded size is under 100,000 bytes.
     */
    public static void saveCompressedBitmap(String outputPath, Bitmap bitmap) {
        FileOutputStream fileOutputStream;
        ByteArrayOutputStream byteArrayOutputStream = null;
        // The file is opened before any encoding. If it cannot be opened, the method prints the
        // error and returns without scaling.
        try {
            fileOutputStream = new FileOutputStream(outputPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        Bitmap temp = Bitmap.createScaledBitmap(bitmap, 512, 512, true);
        int qualityOfWebpImage = 100;
        int size = 100000;
        // size starts at 100,000 so the loop runs at least once. Quality drops by 10 after each
        // pass. For example, 150,000 bytes at 100 and 95,000 at 90 stops the loop and writes the
        // 90 result.
        while (size / 1000 >= 100) {
            byteArrayOutputStream = new ByteArrayOutputStream();
            temp.compress(Bitmap.CompressFormat.WEBP, qualityOfWebpImage, byteArrayOutputStream);
            size = byteArrayOutputStream.toByteArray().length;
            qualityOfWebpImage -= 10;
        }
        try {
            // Only the bytes from the last pass, the first one under the limit, reach the file.
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns 0 for status codes 200 to 299 and 400 to 499, and 1 for 300 to 399 and for every
     * code outside those ranges. For example, 404 gives 0, 302 gives 1 and 500 gives 1.
     */
    public static int classifyHttpStatus(int code) {
        if (code < 200 || code > 299) {
            return (code < 300 || code > 399) ? (code < 400 || code > 499) ? 1 : 0 : 1;
        } else {
            return 0;
        }
    }

    /**
     * Maps integer mode codes to PorterDuff modes. Only 3, 5, 9, 14, 15 and 16 are recognized; any
     * other value returns defaultMode.
     */
    public static PorterDuff.Mode toPorterDuffMode(int mode, PorterDuff.Mode defaultMode) {
        switch (mode) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    /**
     * Plays items together and adds a do-nothing animator that runs as long as the longest item,
     * so the set's total duration covers every start delay. With A at delay 100 and duration 300,
     * and B at 0 and 250, the filler lasts 400.
     */
    public static void playTogetherWithDuration(AnimatorSet animatorSet, List<Animator> items) {
        long totalDuration = 0;
        for (int i = 0; i < items.size(); i++) {
            Animator animator = (Animator) items.get(i);
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
        }
        // Animating from 0 to 0 changes nothing and only occupies time.
        Animator durationAnimator = ValueAnimator.ofInt(new int[]{0, 0});
        durationAnimator.setDuration(totalDuration);
        // The filler is inserted into the caller's list, so items must be mutable and it gains one
        // element.
        items.add(0, durationAnimator);
        animatorSet.playTogether(items);
    }

    /**
     * Despite the name, this tests whether point1 lies inside the triangle point2, point3, point4.
     * It checks that point1 falls on the same side of all three edges, taken in one winding order.
     * For the triangle (0,0), (4,0), (0,4), point (1,1) gives three non-negative products and
     * returns true; (5,5) returns false.
     */
    public static boolean segmentsIntersect(PointF point1, PointF point2, PointF point3, PointF point4) {
        boolean first = crossProduct(point1, point2, point3) < 0.0f;
        boolean second = crossProduct(point1, point3, point4) < 0.0f;
        boolean third = crossProduct(point1, point4, point2) < 0.0f;
        // A product of exactly zero counts with the positive side, so a point on an edge can still
        // return true.
        return first == second && second == third;
    }

    /**
     * Resolves attribute in the context's theme and follows references. It returns null when the
     * theme does not define the attribute.
     */
    public static TypedValue resolveThemeValue(Context context, int attribute) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attribute, value, true)) {
            return value;
        }
        return null;
    }

    /**
     * The resolved value is used only when its type code is 18, and then any nonzero data counts
     * as true. Every other type, and an unresolved attribute, returns defaultValue.
     */
    public static boolean getThemeBoolean(Context context, int attribute, boolean defaultValue) {
        TypedValue value = resolveThemeValue(context, attribute);
        if (value != null && value.type == 18) {
            defaultValue = value.data != 0;
        }
        return defaultValue;
    }

    /**
     * Returns the attribute's raw data. If the theme does not define it, an
     * IllegalArgumentException names component and the attribute's resource name.
     */
    public static int requireThemeValue(Context context, int attribute, String component) {
        TypedValue value = resolveThemeValue(context, attribute);
        if (value != null) {
            return value.data;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{component, context.getResources().getResourceName(attribute)}));
    }

    /**
     * Throws IllegalArgumentException with no message when expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Builds a color filter from the tint color for the drawable's current state, falling back to
     * color 0 when no state matches. A missing tint or mode gives null, meaning no tint.
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tintColor, PorterDuff.Mode tintMode) {
        if (tintColor == null || tintMode == null) {
            return null;
        }
        return new PorterDuffColorFilter(tintColor.getColorForState(drawable.getState(), 0), tintMode);
    }

    /**
     * Returns object unchanged, or throws NullPointerException carrying errorMessage.
     */
    public static <T> T requireNonNull(T object, String errorMessage) {
        if (object != null) {
            return object;
        }
        throw new NullPointerException(errorMessage);
    }

    /**
     * Animates view's reveal circle to the given center and radius. On API 21 and higher, the
     * platform circular reveal clip runs alongside the property animation. view must also be a
     * View, because it is cast for the platform call.
     */
    public static Animator createRevealAnimator(CircularRevealWidget view, float centerX, float centerY, float radius) {
        CircularRevealWidget.RevealInfo targetInfo = new CircularRevealWidget.RevealInfo(centerX, centerY, radius);
        ObjectAnimator revealAnimator = ObjectAnimator.ofObject(view, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo[]{targetInfo});
        // Before API 21, only the property animation is returned.
        if (Build.VERSION.SDK_INT >= 21) {
            CircularRevealWidget.RevealInfo currentInfo = view.getRevealInfo();
            if (currentInfo == null) {
                throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
            }
            // The clip grows from the current reveal radius to the target. The center is cut to
            // whole pixels, and the caller must have set a reveal info beforehand.
            Animator revealMaskAnimator = ViewAnimationUtils.createCircularReveal((View) view, (int) centerX, (int) centerY, currentInfo.radius, radius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{revealAnimator, revealMaskAnimator});
            return animatorSet;
        }
        return revealAnimator;
    }

    /**
     * Returns the 2D cross product of (u - w) and (v - w). Its sign tells which side of the line
     * from w to v the point u lies on, and zero means the three points are collinear.
     */
    public static float crossProduct(PointF pointU, PointF pointV, PointF pointW) {
        return ((pointU.x - pointW.x) * (pointV.y - pointW.y)) - ((pointV.x - pointW.x) * (pointU.y - pointW.y));
    }

    /**
     * Straight-line distance, computed in double by Math.hypot and then narrowed to float.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot((double) (x2 - x1), (double) (y2 - y1));
    }

    /**
     * Converts a dip value to pixels through the display metrics. The float result is not rounded,
     * whereas dpToPx rounds to an int.
     */
    public static float dipToPixels(Context context, int dipValue) {
        return TypedValue.applyDimension(1, (float) dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Builds a 20-character id, drawing each character from indices 0 to 34 of the character
     * string with a new Random. Ids are random and not checked for uniqueness.
     */
    public static String generateRandomId() {
        Random rnd = new Random();
        StringBuilder sb = new StringBuilder();
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < 20; i++) {
            sb.append(chars.charAt(rnd.nextInt(35)));
        }
        return sb.toString();
    }

    /**
     * Like requireThemeValue, but returns defaultValue in place of throwing when the attribute is
     * unset.
     */
    public static int getThemeValueOrDefault(Context context, int attribute, int defaultValue) {
        TypedValue value = resolveThemeValue(context, attribute);
        return value != null ? value.data : defaultValue;
    }

    /**
     * Prefers resolving a referenced color state list through AppCompatResources. If the attribute
     * has no value or no list is resolved, the typed array's own value is used.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray styledAttributes, int index) {
        if (styledAttributes.hasValue(index)) {
            int resourceId = styledAttributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return styledAttributes.getColorStateList(index);
    }

    /**
     * Same lookup order as resolveColorStateList, applied to drawables.
     */
    public static Drawable resolveDrawable(Context context, TypedArray styledAttributes, int index) {
        if (styledAttributes.hasValue(index)) {
            int resourceId = styledAttributes.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return styledAttributes.getDrawable(index);
    }

    /**
     * Linear interpolation: min 10, max 20 and ratio 0.25 give 12.5. Ratios outside 0 to 1
     * extrapolate and are not clamped.
     */
    public static float lerp(float min, float max, float ratio) {
        return ((1.0f - ratio) * min) + (max * ratio);
    }

    /**
     * Crops src to the box around every pixel whose value is not exactly 0. A transparent pixel
     * with nonzero color bits therefore counts as content. Every pixel is read one at a time, so
     * the cost grows with the image area.
     */
    public static Bitmap trimTransparent(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int minX = width;
        int minY = height;
        int maxX = 0;
        int maxY = 0;
        int alphaS = 0;
        for (int i = 0; i < src.getWidth(); i++) {
            for (int j = 0; j < src.getHeight(); j++) {
                // Each non-zero pixel widens the running min and max in both directions.
                if (src.getPixel(i, j) != alphaS) {
                    if (minY > j) {
                        minY = j;
                    }
                    if (maxY < j) {
                        maxY = j;
                    }
                    if (minX > i) {
                        minX = i;
                    }
                    if (maxX < i) {
                        maxX = i;
                    }
                }
            }
        }
        // Content in columns 10 to 50 and rows 5 to 25 gives a crop at (10, 5) sized 40x20. An
        // image with no content leaves min above max, so the size is not positive and src is
        // returned as it is, as it is for a single row or column of content.
        width = maxX - minX;
        height = maxY - minY;
        if (width > 0 && height > 0) {
            return Bitmap.createBitmap(src, minX, minY, width, height);
        }
        return src;
    }

    /**
     * Rotates by any float angle and keeps the input, unlike rotateBitmap.
     */
    public static Bitmap rotateBitmapByDegrees(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales to exact dimensions without keeping the aspect ratio; note that height comes before
     * width in the parameters. 400x200 with newHeight 100 and newWidth 300 scales x by 0.75 and y
     * by 0.5. Filtering is off.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    /**
     * Returns a destWidth by destHeight image holding bitmap fitted and centered, over a blurred
     * shadowColor shape. shadowOffset shifts the shadow on x and shadowIntensity shifts it on y,
     * and each also shrinks the area the image is fitted into.
     */
    public static Bitmap createBlurShadow(Bitmap bitmap, int destHeight, int destWidth, int shadowColor, int blurRadius, float shadowOffset, float shadowIntensity) {
        Bitmap mutableBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ALPHA_8);
        Matrix matrix = new Matrix();
        // The image is fitted into the space left after the offsets, so the shifted copy still
        // fits inside the destination.
        matrix.setRectToRect(new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), new RectF(0.0f, 0.0f, ((float) destWidth) - shadowOffset, ((float) destHeight) - shadowIntensity), Matrix.ScaleToFit.CENTER);
        Matrix offsetMatrix = new Matrix(matrix);
        offsetMatrix.postTranslate(shadowOffset, shadowIntensity);
        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint(1);
        canvas.drawBitmap(bitmap, matrix, paint);
        // SRC_OUT keeps the shifted copy only where the unshifted draw left no alpha. Inside the
        // shifted area, the mask ends up holding just the crescent that sticks out past the image.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(bitmap, offsetMatrix, paint);
        // Drawing an alpha-only bitmap with this paint fills it with shadowColor and blurs it by
        // blurRadius.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter((float) blurRadius, BlurMaskFilter.Blur.NORMAL);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(shadowColor);
        paint.setMaskFilter(blurMaskFilter);
        paint.setFilterBitmap(true);
        Bitmap finalBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
        Canvas blurCanvas = new Canvas(finalBitmap);
        blurCanvas.drawBitmap(mutableBitmap, 0.0f, 0.0f, paint);
        // The unshifted image goes on top of the shadow last. Only the temporary mask is recycled,
        // and bitmap is kept.
        blurCanvas.drawBitmap(bitmap, matrix, null);
        mutableBitmap.recycle();
        return finalBitmap;
    }

    /**
     * Reads the orientation tag from the file at src and turns orientation 3, 6 and 8 into
     * rotations of 180, 90 and 270. Any other value returns toRotate unchanged. A rotation
     * recycles the input through rotateBitmap. IOException from reading the file reaches the
     * caller, and IllegalArgumentException is ignored.
     */
    public static Bitmap rotateBitmapByExif(Bitmap toRotate, String src) throws IOException {
        try {
            int orientation = new ExifInterface(src).getAttributeInt("Orientation", 1);
            if (orientation == 3) {
                toRotate = rotateBitmap(toRotate, 180);
            } else if (orientation == 6) {
                toRotate = rotateBitmap(toRotate, 90);
            } else if (orientation == 8) {
                toRotate = rotateBitmap(toRotate, 270);
            }
        } catch (IllegalArgumentException e) {
        }
        return toRotate;
    }

    /**
     * Decodes the file at photoPath so that its longer side ends up near or under 1280 pixels. A
     * bounds-only pass picks a power-of-two sample size, and a second pass decodes. Any failure in
     * either pass returns null.
     */
    public static Bitmap decodeSampledBitmap(String photoPath) {
        File imageFile = new File(photoPath);
        int scale = 1;
        try {
            int maxResolution;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(imageFile);
            BitmapFactory.decodeStream(stream1, null, options);
            stream1.close();
            // The exponent is ceil(log2(max / 1280)). A 4000-pixel side gives ceil(1.64) = 2 and a
            // scale of 4, about 1000 pixels. A 2000-pixel side gives scale 2. Sides of 1280 or
            // less keep a scale of 1.
            if (options.outHeight > 1280 || options.outWidth > 1280) {
                maxResolution = Math.max(options.outHeight, options.outWidth);
                scale = (int) Math.pow(2.0d, (double) ((int) Math.ceil(Math.log(1280.0d / ((double) maxResolution)) / Math.log(0.5d))));
            }
        } catch (Exception e) {
            return null;
        }
        Bitmap selectedBitmap = null;
        try {
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            // The decoder treats inSampleSize as a divisor of each side, so a scale of 4 reads
            // about one pixel in every 4x4 block.
            options2.inSampleSize = scale;
            FileInputStream stream2 = new FileInputStream(imageFile);
            selectedBitmap = BitmapFactory.decodeStream(stream2, null, options2);
            stream2.close();
        } catch (Exception e) {
        }
        return selectedBitmap;
    }

    /**
     * Returns true only when the file existed and was removed. File.delete removes a directory
     * only when it is empty.
     */
    public static boolean deleteFile(File file) {
        return file.exists() && file.delete();
    }

    /** Deletes the folder with everything in it. */
    public static void deleteDirectory(File directory) {
        CreationShareActivity.deleteRecursive(directory);
    }
}
