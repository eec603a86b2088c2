/*
 * Holds the event state a touch-gesture detector carries between events: its own copies of the
 * previous and current MotionEvent, the pointer pressure at each, and an in-progress flag.
 * Subclasses set prevEvent; updateEvents then refreshes currEvent and both pressures, and reset
 * recycles both copies and ends the gesture.
 */
package app.touch;

import android.content.Context;
import android.view.MotionEvent;

public abstract class BaseGestureDetector {
    public final Context context;
    public MotionEvent currEvent;
    public boolean inProgress;
    public float currentPressure;
    public MotionEvent prevEvent;
    public float prevPressure;

    public void reset() {
        if (this.prevEvent != null) {
            this.prevEvent.recycle();
            this.prevEvent = null;
        }
        if (this.currEvent != null) {
            this.currEvent.recycle();
            this.currEvent = null;
        }
        this.inProgress = false;
    }

    public BaseGestureDetector(Context context) {
        this.context = context;
    }

    public void updateEvents(MotionEvent motionEvent) {
        MotionEvent prev = this.prevEvent;
        if (motionEvent != null && prev != null) {
            if (this.currEvent != null) {
                this.currEvent.recycle();
                this.currEvent = null;
            }
            // MotionEvent.obtain makes a copy this detector owns, because the framework may
            // recycle the event it passed in; the previous copy is recycled first.
            this.currEvent = MotionEvent.obtain(motionEvent);
            motionEvent.getEventTime();
            prev.getEventTime();
            this.currentPressure = motionEvent.getPressure(motionEvent.getActionIndex());
            this.prevPressure = prev.getPressure(prev.getActionIndex());
        }
    }
}
