/*
 * Holds a dithered, bitmap-filtering Paint, a size defaulting to 640 by 640, and start offsets
 * defaulting to zero.
 */
package app.touch;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class PaintConfig {
	public PaintConfig(Bitmap bitmap) {
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
	}
	
	public Paint paint;
	public int width = 640,
	    height = 640,
	    
	    startX,
	    startY;
}
