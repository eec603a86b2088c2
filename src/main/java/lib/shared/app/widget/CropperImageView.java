/*
 * An image view that the user can pan with one finger and zoom with a pinch, with every change
 * kept in one matrix. Each touch event goes first to the scale detector and then to a switch on
 * the action. The callback is told when a gesture starts and when it ends. The last touch point is
 * stored after every event so the next move knows how far to shift.
 */
package lib.shared.app.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** Picture that can be dragged and pinch-zoomed; it reports when a gesture starts and ends. */
public class CropperImageView extends AppCompatImageView {
    public interface GestureCallback {
        void onGestureStarted();

        void onGestureCompleted();
    }

    /**
     * Every pan and zoom is appended to this matrix, so each step acts on the picture as it
     * already stands.
     */
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private GestureCallback gestureCallback;
    private float lastX, lastY;

    public CropperImageView(Context context) {
        super(context);
        // Without MATRIX scale type, the view would not apply the matrix set below.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to its previous event, so each call multiplies
                // into the zoom so far. The focus point stays fixed under the fingers.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    public void setGestureCallback(GestureCallback gestureCallback) {
        this.gestureCallback = gestureCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (gestureCallback != null) gestureCallback.onGestureStarted();
                break;
            case MotionEvent.ACTION_MOVE:
                // This skips panning while a pinch is in progress, so the fingers' drift does not
                // also move the picture.
                if (!scaleDetector.isInProgress()) {
                    // The shift is the distance moved since the last event. A down at (100,100)
                    // followed by a move to (130,90) shifts by (30,-10).
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gestureCallback != null) gestureCallback.onGestureCompleted();
                break;
        }
        // The point is stored for every action, including down, so the first move measures from
        // where the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        // The view consumes every event, including down, so the rest of the gesture keeps coming
        // here.
        return true;
    }
}
