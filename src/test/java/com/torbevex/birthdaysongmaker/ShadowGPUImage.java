package com.torbevex.birthdaysongmaker;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for GPUImage's rendering step on this host (README, "Stand-ins"): GPUImage draws only
 * through OpenGL ES, which Robolectric lacks. It keeps the filter the app chose and hands the
 * picture back unchanged; everything around it runs for real.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {
    /**
     * Static, so it keeps the last filter across instances and tests; nothing here resets it.
     */
    public static GPUImageFilter lastFilter;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        lastFilter = filter;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // A new mutable ARGB_8888 copy, so the caller may draw on or recycle it without touching
        // the input.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
