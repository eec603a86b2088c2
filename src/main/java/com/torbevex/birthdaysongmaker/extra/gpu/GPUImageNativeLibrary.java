/*
 * Loads the gpuimage-library native library on class load and exposes its YUV-to-RGBA conversion.
 */
package com.torbevex.birthdaysongmaker.extra.gpu;

public class GPUImageNativeLibrary {

    static {
        System.loadLibrary("gpuimage-library");
    }


    public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] out);
}
