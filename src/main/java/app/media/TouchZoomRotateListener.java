/*
 * Drags a view with one finger and, through TwoFingerGestureDetector, moves, scales and rotates it
 * with two. onTouch passes every event to the detector first, then tracks one active pointer for
 * dragging, and skips the drag while the detector reports a gesture in progress. GestureListener's
 * onMove compares the detector's focus point and finger vector with the values updateFromGesture
 * last stored, and both paths move the view through translateView.
 */
package app.media;

import android.view.MotionEvent;
import android.view.View;

/*
 * Moves the touched view with one finger and moves, scales and rotates it
 * with two fingers.
 */
public class TouchZoomRotateListener implements View.OnTouchListener {
	/**
	 * -1 means no active pointer; ACTION_DOWN sets it and ACTION_UP or ACTION_CANCEL clears it.
	 */
	public int pointerId = -1;
	public float startX, startY;
	public TwoFingerGestureDetector gestureDetector = new TwoFingerGestureDetector(new GestureListener());
	
	
	public class GestureListener extends TwoFingerGestureDetector.Listener {
		public float pivotX, pivotY;
		public Vector2 rotationVector = new Vector2();
		public boolean updateFromGesture(View view, TwoFingerGestureDetector detector) {
			pivotX = detector.focusX;
			pivotY = detector.focusY;
    		rotationVector.set(detector.getCurrentVector());
			return true;
		}

		public boolean onMove(View view, TwoFingerGestureDetector detector) {
			float scaleFactor = detector.getScaleFactor();
			Vector2 currentVector = detector.getCurrentVector();
			// Both vectors are made unit length before atan2 gives each one's angle; the
			// difference, in degrees, is the rotation since the stored vector.
			rotationVector.normalize();
			currentVector.normalize();
			float deltaAngle = (float) Math.toDegrees(Math.atan2(currentVector.y, currentVector.x)
					- Math.atan2(rotationVector.y, rotationVector.x));
			float deltaX = detector.focusX - pivotX;
			float deltaY = detector.focusY - pivotY;

			// Move the pivot while keeping the view at the same place on screen
			if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
				// Mapping the local origin before and after the pivot change gives how far the
				// view would jump; subtracting that offset from the translation cancels the jump.
				float[] before = {0.0f, 0.0f};
				view.getMatrix().mapPoints(before);
				view.setPivotX(pivotX);
				view.setPivotY(pivotY);
				float[] after = {0.0f, 0.0f};
				view.getMatrix().mapPoints(after);
				float offsetX = after[0] - before[0];
				float offsetY = after[1] - before[1];
				view.setTranslationX(view.getTranslationX() - offsetX);
				view.setTranslationY(view.getTranslationY() - offsetY);
			}

			translateView(view, deltaX, deltaY);

			// Scale is clamped to 0.5..10; for example, scale 8 times factor 1.5 gives 12, which
			// is stored as 10.
			float scale = Math.max(0.5f, Math.min(10.0f, view.getScaleX() * scaleFactor));
			view.setScaleX(scale);
			view.setScaleY(scale);

			float rotation = view.getRotation() + deltaAngle;
			// Wraps into -180..180; for example, 170 plus 20 gives 190, which is stored as -170.
			if (rotation > 180.0f) {
				rotation -= 360.0f;
			} else if (rotation < -180.0f) {
				rotation += 360.0f;
			}
			view.setRotation(rotation);
			return false;
		}
	};

	/**
	 * The offset is mapped through the view's matrix, so a drag measured in the view's own scaled
	 * and rotated coordinates becomes the matching shift of its translation.
	 */
	public static void translateView(View view, float x, float y) {
		float[] vector = new float[2];
		vector[0] = x; vector[1] = y;
		view.getMatrix().mapVectors(vector);
		view.setTranslationX(view.getTranslationX() + vector[0]);
		view.setTranslationY(view.getTranslationY() + vector[1]);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View view = v;
		gestureDetector.onTouchEvent(view, event);
		
		final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN: {
        	pointerId = event.getPointerId(0);
        	// Touch coordinates are relative to the view, which moves with the finger, so startX
        	// and startY need no update on ACTION_MOVE: each offset from them is the movement not
        	// yet applied.
        	startX = event.getX();
        	startY = event.getY();
        	break;
        }
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL: {
			pointerId = -1;
        	break;
        }
        case MotionEvent.ACTION_POINTER_UP: {
        	final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        	final int pointerId = event.getPointerId(pointerIndex);
        	if (pointerId == this.pointerId) {
        		// This was our active pointer going up. Choose a new
        		// active pointer and adjust accordingly.
        		final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
        		startX = event.getX(newPointerIndex);
        		startY = event.getY(newPointerIndex);
        		this.pointerId = event.getPointerId(newPointerIndex);
        	}
        	break;
        }
        case MotionEvent.ACTION_MOVE: {
			final int pointerIndex = event.findPointerIndex(pointerId);
        	if (pointerIndex != -1) {
        		final float x = event.getX(pointerIndex);
        		final float y = event.getY(pointerIndex);
        		// Only move if the gesture detector isn't processing a gesture.
	        	if (!gestureDetector.isActive()) {
	        		translateView(view, x - startX, y - startY);
	        	}
        	}
        	break;
        }
        }
		// Returning true keeps the view receiving the rest of the gesture's events.
		return true;
	}
	
}
