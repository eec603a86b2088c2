/*
 * Drawable that paints one bitmap at its natural size with dithering, anti-aliasing and filtering.
 * Width, height and the drawing rectangle are fixed from the bitmap in the constructor, so the
 * constructor needs a non-null bitmap, and a later bitmap swap keeps the old size. Alpha and color
 * filter changes go into the same Paint that draw uses.
 */
package app.touch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ImageBitmapDrawable extends Drawable{

    public ImageBitmapDrawable(Bitmap b) {
        new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        bitmap = b;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        paint = new Paint();
        
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        
        bounds = new Rect(0, 0, width, height);

        new RectF(0.5f, 0.5f, width-0.5f, height-0.5f);
    }

    public Bitmap bitmap;
    public int width, height;
    public Paint paint;
    public Rect bounds;

    @Override
    public void draw(Canvas canvas) {
        // Source and destination are both the stored bounds, not getBounds(), so the image is
        // drawn unscaled at the canvas origin whatever bounds the drawable is given; a null or
        // recycled bitmap draws nothing.
        if(bitmap!=null && !bitmap.isRecycled()) canvas.drawBitmap(bitmap, bounds, bounds, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getMinimumHeight() {
        return height;
    }

    @Override
    public int getMinimumWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }
    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

}
