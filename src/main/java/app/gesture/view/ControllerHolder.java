package app.gesture.view;

import com.alexvasilkov.gestures.GestureController;

/**
 * Implement in order to give access to the controller.
 */
public interface ControllerHolder {
    /**
     * Gives callers access to the view's gesture controller.
     */
    GestureController getController();
}
