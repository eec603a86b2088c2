package app.gesture;

import android.graphics.Matrix;

/** Position, zoom and rotation of an image: the matrix, with zoom and rotation read from it. */
public class ViewState {
    public final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    public float zoom = 1f, rotation;

    public static boolean isApproxEqual(float a, float b) {
        // A tolerance of 0.001 absorbs the float rounding of matrix maths.
        return Math.abs(a - b) < 0.001f;
    }

    public void set(ViewState other) {
        zoom = other.zoom;
        rotation = other.rotation;
        matrix.set(other.matrix);
    }

    /** Scales to the given zoom level around the pivot. */
    public void scale(float newZoom, float pivotX, float pivotY) {
        // The matrix already holds the current zoom, so only the ratio is applied: going from 2 to
        // 3 scales by 1.5. zoom must not be 0.
        matrix.postScale(newZoom / zoom, newZoom / zoom, pivotX, pivotY);
        update(true, false);
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        update(false, false);
    }

    /** Reads zoom and rotation back from the matrix, each only when asked. */
    public void update(boolean updateZoom, boolean updateRotation) {
        matrix.getValues(values);
        if (updateZoom) {
            // With uniform scale s and angle a, skewY is s·sin a and scaleY is s·cos a, so their
            // hypot is s at any angle.
            zoom = (float) Math.hypot(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_Y]);
        }
        if (updateRotation) {
            rotation = (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_Y]));
        }
    }
}
