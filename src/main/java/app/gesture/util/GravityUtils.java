package app.gesture.util;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import app.gesture.GestureViewport;

/**
 * Utility methods to calculate rectangle parts related to view gravity
 */
public class GravityUtils {
    /**
     * Shared scratch objects, overwritten on every call. Copy a result out before calling another
     * method here.
     */
    public static final Matrix tempMatrix = new Matrix();
    public static final RectF tempRectF = new RectF();
    public static final Rect tempRect = new Rect();
    public static final Rect tempParentRect = new Rect();

    /**
     * Calculates image top/left offset (based on currently set view gravity)
     * for provided image state and viewport size.
     */
    public static void getGravityOffset(GestureViewport state, Point outOffset) {
        Rect parentRect = tempParentRect;
        // getGravityRect writes into tempRect as its parent bounds, so this call needs a different
        // scratch rect.
        getGravityRect(state, parentRect);

        Rect gravityRect = tempRect;
        // A zero-size box lands on the gravity point of the fitted rect. With CENTER over
        // 100..300, the offset is 200.
        Gravity.apply(state.gravity, 0, 0, parentRect, gravityRect);

        outOffset.set(gravityRect.left, gravityRect.top);
    }

    /**
     * Moves and scales provided rectangle according to provided matrix and then applies
     * current view gravity to it.
     * Returns resulting rectangle through provided out parameter.
     */
    public static void transformGravityRect(Matrix matrix, GestureViewport state, Rect outRect) {
        RectF rectF = tempRectF;
        rectF.set(0, 0, state.imageWidth, state.imageHeight);
        // mapRect yields the axis-aligned bounds, so rotation makes the box larger than the image.
        matrix.mapRect(rectF);

        // Rounds to whole pixels because Gravity works on an integer Rect.
        int width = Math.round(rectF.width());
        int height = Math.round(rectF.height());

        Rect parentRect = tempRect;
        parentRect.set(0, 0, state.viewportWidth, state.viewportHeight);
        Gravity.apply(state.gravity, width, height, parentRect, outRect);
    }

    /**
     * Calculates rectangle that contains fitted image within the view.
     */
    public static void getGravityRect(GestureViewport state, Rect outRect) {
        Rect parentRect = tempRect;
        parentRect.set(0, 0, state.viewportWidth, state.viewportHeight);
        int width = state.getScaledWidth();
        int height = state.getScaledHeight();
        Gravity.apply(state.gravity, width, height, parentRect, outRect);
    }
}
