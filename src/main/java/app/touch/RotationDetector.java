/*
 * SizedItem subclass declaring a touch handler and a rotation notification that takes a
 * TransformItem.
 */
package app.touch;

import android.graphics.PointF;
import android.view.MotionEvent;

public class RotationDetector extends SizedItem {

    public RotationDetector() {
        new PointF();
    }

    public void notifyRotation(TransformItem transformItem) {
        throw null;
    }

    public boolean handleTouch(MotionEvent motionEvent) {
        throw null;
    }
}
