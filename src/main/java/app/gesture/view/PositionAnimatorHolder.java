package app.gesture.view;

import com.alexvasilkov.gestures.animation.ViewPositionAnimator;

/**
 * Implement in order to give access to the position animator.
 */
public interface PositionAnimatorHolder {
    /**
     * Gives callers access to the view's position animator.
     */
    ViewPositionAnimator getPositionAnimator();
}
