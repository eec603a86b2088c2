package app.gesture.view;

import app.gesture.GestureController;

/**
 * Implement in order to give access to the controller.
 */
public interface ControllerHolder {
    /**
     * Gives callers access to the view's gesture controller.
     */
    GestureController getController();
}
