/*
 * Per-image rendering state: a transform matrix that starts as identity, paints, an outer blur
 * filter of radius 10, the bitmap, and selection and color values.
 */
package app.touch;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public class ImageLayer {

  public Matrix matrix;
  
  public BlurMaskFilter blurFilter;
  public Paint paint;
  public Paint borderPaint;
  public Bitmap bitmap;

  public Paint bitmapPaint;

  public boolean selected = false;
  public int color = 0xff000000;

  public ImageLayer(int hexColor)
  {
    matrix = new Matrix();
    blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
    paint = new Paint();
    borderPaint = new Paint();
    
    bitmapPaint = new Paint();
    bitmapPaint.setDither(true);
    bitmapPaint.setFilterBitmap(true);
    bitmapPaint.setAntiAlias(true);

    // The constructor argument fills both size and currentSize; color keeps its default of opaque
    // black.
    this.size = hexColor;
    currentSize = hexColor;
  }

  public int getBitmapWidth() {
	  // Both size getters return 0 while no bitmap is set.
	  return bitmap != null? bitmap.getWidth() : 0;
  }

  // get bitmap's height
  public int getBitmapHeight()
  {
    return this.bitmap != null ? this.bitmap.getHeight() : 0;
  }

  public int size, currentSize;
}
