/*
 * Tracks a drag by following the average position of all pointers. A DOWN goes to
 * handleStartProgressEvent, which stores a copy as prevEvent and sets inProgress from onMoveBegin.
 * Later events go to handleInProgressEvent, which measures the focus shift from prevEvent, reports
 * it through onMove and advances prevEvent, or ends and resets on UP or CANCEL. focusDelta holds
 * the latest step and totalDelta the running sum.
 */
package app.touch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureDetector extends BaseGestureDetector {
    /**
     * Shared zero vector that focusDelta may point to, so focusDelta must never be changed in
     * place.
     */
    public static final PointF ZERO = new PointF();
    public PointF currFocus;
    public PointF prevFocus;
    public PointF focusDelta = new PointF();
    public PointF totalDelta = new PointF();
    public final MoveListener listener;

    public interface MoveListener {
        boolean onMove(MoveGestureDetector moveGestureDetector);

        boolean onMoveBegin(MoveGestureDetector moveGestureDetector);

        void onMoveEnd(MoveGestureDetector moveGestureDetector);
    }

    public static class MoveListenerAdapter implements MoveListener {
        @Override
        public boolean onMove(MoveGestureDetector moveGestureDetector) {
            return false;
        }

        @Override
        public boolean onMoveBegin(MoveGestureDetector moveGestureDetector) {
            return true;
        }

        @Override
        public void onMoveEnd(MoveGestureDetector moveGestureDetector) {
        }
    }

    public MoveGestureDetector(Context context, MoveListener moveListener) {
        super(context);
        this.listener = moveListener;
    }

    /**
     * UP and CANCEL end the gesture and reset, which clears prevEvent, and return without
     * reporting further movement.
     */
    public void handleInProgressEvent(int actionCode, MotionEvent motionEvent) {
        if (actionCode == 1 || actionCode == 3) {
            this.listener.onMoveEnd(this);
            reset();
            return;
        } else if (actionCode != 2) {
            return;
        }
        updateEvents(motionEvent);
        // Only report movement once the pressure has settled enough
        if (this.currentPressure / this.prevPressure > 0.67f) {
            // prevEvent advances only when a move is reported: current pressure 0.5 against 1.0
            // gives 0.5, so no report and the next delta is still measured from the older event. A
            // prevPressure of 0 gives infinity (reported) or, with zero current pressure, NaN (not
            // reported).
            this.listener.onMove(this);
            if (this.prevEvent != null) {
                this.prevEvent.recycle();
            }
            this.prevEvent = MotionEvent.obtain(motionEvent);
        }
    }

    public void handleStartProgressEvent(int actionCode, MotionEvent motionEvent) {
        // ACTION_DOWN starts afresh: the event becomes prevEvent and is passed to updateEvents, so
        // both focus points match and the first focusDelta is zero. A MOVE skips this setup and
        // only asks the listener to begin.
        if (actionCode == 0) {
            reset();
            this.prevEvent = MotionEvent.obtain(motionEvent);
            updateEvents(motionEvent);
        } else if (actionCode != 2) {
            return;
        }
        this.inProgress = this.listener.onMoveBegin(this);
    }

    @Override
    public void updateEvents(MotionEvent motionEvent) {
        if (motionEvent != null && this.prevEvent != null) {
            super.updateEvents(motionEvent);
            MotionEvent prev = this.prevEvent;
            this.currFocus = getFocusPoint(motionEvent);
            this.prevFocus = getFocusPoint(prev);
            // Adding or lifting a pointer shifts the average, so that step counts as no movement.
            if (prev.getPointerCount() != motionEvent.getPointerCount()) {
                this.focusDelta = ZERO;
            } else {
                this.focusDelta = new PointF(this.currFocus.x - this.prevFocus.x, this.currFocus.y - this.prevFocus.y);
            }
            this.totalDelta.x += this.focusDelta.x;
            this.totalDelta.y += this.focusDelta.y;
        }
    }

    /**
     * Averages all pointer coordinates: pointers at (10, 20) and (30, 40) give (20, 30). A null
     * event gives (0, 0).
     */
    public final PointF getFocusPoint(MotionEvent motionEvent) {
        float sumX = 0.0f;
        if (motionEvent == null) {
            return new PointF(0.0f, 0.0f);
        }
        int pointerCount = motionEvent.getPointerCount();
        float sumY = 0.0f;
        for (int i = 0; i < pointerCount; i++) {
            sumX += motionEvent.getX(i);
            sumY += motionEvent.getY(i);
        }
        return new PointF(sumX / ((float) pointerCount), sumY / ((float) pointerCount));
    }
}
