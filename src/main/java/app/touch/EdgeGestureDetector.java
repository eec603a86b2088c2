/*
 * Base gesture detector that adds an edge test: it checks whether the first or second pointer of a
 * MotionEvent falls within the system edge slop of the display. The slop is read once at
 * construction, while the far-edge limits maxX and maxY are recomputed from display metrics on
 * every check.
 */
package app.touch;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class EdgeGestureDetector extends BaseGestureDetector {
	@Override
	public void updateEvents(MotionEvent event) {
		super.updateEvents(event);
	}
	// true when the first or second pointer lies within the edge slop of the screen
	public boolean isWithinBounds(MotionEvent event) {
        float X1, Y1,
        x1, y1, x2, y2;
        boolean bottomTop1, bottomTop2;
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();

        // Example: a 1080-pixel-wide display with an edgeSlop of 24 gives maxX 1056, so an x below
        // 24 or above 1056 counts as at the edge.
        this.maxX = metrics.widthPixels - edgeSlop;
        this.maxY = metrics.heightPixels - edgeSlop;

        x1 = event.getRawX();
        y1 = event.getRawY();

        X1 = event.getX() - event.getRawX();
        x2 = 1 >= event.getPointerCount() ? 0 : (event.getX(1) + X1);

        Y1 = event.getY() - event.getRawY();
        y2 = 1 >= event.getPointerCount() ? 0 : (event.getY(1) + Y1);


        bottomTop1 = (x1 < edgeSlop) || (y1 < edgeSlop)
                        || (x1 > maxX) || (y1 > maxY);
        bottomTop2 = (x2 < edgeSlop) || (y2 < edgeSlop)
                        || (x2 > maxX) || (y2 > maxY);

        // The expression reduces to bottomTop1 || bottomTop2.
        return bottomTop1 && bottomTop2
                        || bottomTop1 || bottomTop2;
    }

	public EdgeGestureDetector(Context context) {
		super(context);
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
	}
	final public float edgeSlop;
	public float maxX;
    public float maxY;
}
