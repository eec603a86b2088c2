/*
 * Mirrors each view-state matrix onto a GestureFrameLayout, keeping its matrix and stored inverse
 * in step and asking for a redraw.
 */
package app.gesture.listener;

import com.alexvasilkov.gestures.views.GestureFrameLayout;

import app.gesture.ViewState;
import app.gesture.controller.GestureListener;

public class GestureFrameListener implements GestureListener {
    public final GestureFrameLayout gestureFrameLayout;

    public GestureFrameListener(GestureFrameLayout gestureFrameLayout) {
        this.gestureFrameLayout = gestureFrameLayout;
    }

    @Override
    public void onMatrixReset(ViewState state) {
        gestureFrameLayout.matrix.set(state.matrix);
        // The inverse is rebuilt after every set so mapping back matches; a non-invertible matrix
        // leaves the old inverse in place.
        gestureFrameLayout.matrix.invert(gestureFrameLayout.matrixInverse);
        gestureFrameLayout.invalidate();
    }

    @Override
    public void onMatrixChange(ViewState oldViewState, ViewState newViewState) {
        gestureFrameLayout.matrix.set(newViewState.matrix);
        gestureFrameLayout.matrix.invert(gestureFrameLayout.matrixInverse);
        gestureFrameLayout.invalidate();
    }
}
