/*
 * Callers must pass every touch event of the view to onTouchEvent, whose result says whether a
 * two-finger gesture is in progress. When a second finger goes down, the detector takes a baseline
 * span and asks the listener whether to track. Each later move remeasures, sets the scale factor,
 * then calls onMove and updateFromGesture. Any finger lifting, or a cancel, ends the gesture.
 */
package app.media;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows two fingers on a view: their focus (midpoint), the vector between them and how far that
 * vector grew since the last move. The listener hears when the gesture starts and on each move.
 */
public class TwoFingerGestureDetector {
    public float focusX;
    public float focusY;
    private final Listener listener;
    private final Vector2 currentVector = new Vector2();
    private float previousSpan;
    private float scaleFactor = 1f;
    private boolean active;

    public TwoFingerGestureDetector(Listener listener) {
        this.listener = listener;
    }

    public abstract static class Listener {
        public boolean updateFromGesture(View view, TwoFingerGestureDetector detector) {
            return true;
        }

        public boolean onMove(View view, TwoFingerGestureDetector detector) {
            return false;
        }
    }

    public boolean isActive() {
        return active;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    /**
     * Returns a copy, so callers cannot change the detector's own vector.
     */
    public Vector2 getCurrentVector() {
        return new Vector2(currentVector.x, currentVector.y);
    }

    private void measure(MotionEvent event) {
        // Only the pointers at index 0 and 1 are measured; any further finger is ignored.
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        focusX = (x0 + x1) / 2f;
        focusY = (y0 + y1) / 2f;
        currentVector.x = x1 - x0;
        currentVector.y = y1 - y0;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a gesture. A third finger going down leaves the
                // baseline as it was.
                if (event.getPointerCount() == 2) {
                    measure(event);
                    previousSpan = currentVector.length();
                    scaleFactor = 1f;
                    active = listener.updateFromGesture(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (active && event.getPointerCount() >= 2) {
                    measure(event);
                    float span = currentVector.length();
                    // The factor is relative to the last move: span 100 then 120 gives 1.2. A zero
                    // baseline, with both fingers on one spot, gives 1 instead of dividing by
                    // zero.
                    scaleFactor = previousSpan > 0f ? span / previousSpan : 1f;
                    if (listener.onMove(view, this)) {
                        previousSpan = span;
                    }
                    previousSpan = span;
                    listener.updateFromGesture(view, this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any one finger ends the gesture, even if two remain. Tracking resumes only
            // on a finger down that leaves exactly two pointers.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                active = false;
                break;
            default:
                break;
        }
        return active;
    }
}
