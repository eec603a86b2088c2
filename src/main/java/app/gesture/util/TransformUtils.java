/*
 * Builds an in-between ViewState for animation. It copies the start state, scales to the
 * interpolated zoom, rotates to the interpolated angle around the start pivot, then moves the
 * pivot part way toward the end offset. lerp and clamp are the plain arithmetic helpers
 * underneath.
 */
package app.gesture.util;

import android.graphics.Matrix;

import app.gesture.ViewState;

/**
 * Helper methods to interpolate between two view states ({@link ViewState}).
 */
public class TransformUtils {

    public static final Matrix tempMatrix = new Matrix();
    public static final Matrix tempMatrix2 = new Matrix();

    public static void interpolateTransform(ViewState outState, ViewState startState,
                                            float startRotatePivotX, float startRotatePivotY,
                                            ViewState endState, float endOffsetX, float endOffsetY,
                                            float position) {

        // All later steps adjust this copy, so unchanged properties keep their start values.
        outState.set(startState);

        // Interpolating zoom level
        if (!ViewState.isApproxEqual(startState.zoom, endState.zoom)) {
            float zoom = lerp(startState.zoom, endState.zoom, position);
            outState.scale(zoom, startRotatePivotX, startRotatePivotY);
        }

        // Interpolating rotation angle
        float rotation;
        // A gap over 180 degrees means the short path crosses ±180; e.g. start 170 and end -170
        // become 170 and 190, so halfway gives 180 instead of sweeping through 0.
        if (Math.abs(startState.rotation - endState.rotation) > 180) {
            // Moving negative angles into the 0-360 degrees range
            float startRotation = startState.rotation < 0 ? startState.rotation + 360 : startState.rotation;
            float endRotation = endState.rotation < 0 ? endState.rotation + 360 : endState.rotation;
            // NaN marks "no rotation change", so the rotate step below is skipped.
            rotation = ViewState.isApproxEqual(startRotation, endRotation) ? Float.NaN
                    : lerp(startRotation, endRotation, position);
        } else {
            rotation = ViewState.isApproxEqual(startState.rotation, endState.rotation) ? Float.NaN
                    : lerp(startState.rotation, endState.rotation, position);
        }
        if (!Float.isNaN(rotation)) {
            // postRotate is relative, so only the difference from the copy's current angle is
            // applied.
            float rotationDiff = rotation - outState.rotation;
            outState.matrix.postRotate(rotationDiff, startRotatePivotX, startRotatePivotY);
            outState.update(false, true);
        }

        // Translating from the pivot point towards the end offset
        float offsetX = lerp(0, endOffsetX - startRotatePivotX, position);
        // Both offsets run from 0 at position 0 to endOffset minus pivot at 1; e.g. pivot X 100,
        // end X 40 and position 0.5 shift by -30.
        float offsetY = lerp(0, endOffsetY - startRotatePivotY, position);
        outState.translate(offsetX, offsetY);
    }


    /**
     * Position outside 0..1 extrapolates; lerp(10, 20, 0.25) is 12.5.
     */
    public static float lerp(float val1, float val2, float position) {
        return val1 + (position * (val2 - val1));
    }

    /**
     * If min exceeds max the result is always min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
