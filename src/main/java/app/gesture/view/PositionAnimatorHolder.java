package app.gesture.view;

import app.gesture.animation.PositionAnimator;

/**
 * Implement in order to give access to the position animator.
 */
public interface PositionAnimatorHolder {
    /**
     * Gives callers access to the view's position animator.
     */
    PositionAnimator getPositionAnimator();
}
