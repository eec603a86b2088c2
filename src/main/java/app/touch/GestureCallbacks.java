/*
 * Gesture lifecycle callbacks; only the changed and moved events carry an ImageLayer.
 */
package app.touch;

public interface GestureCallbacks {
    void onGestureChanged(ImageLayer imageLayer);

    void onGestureEnd();

    void onGestureMoved(ImageLayer imageLayer);

    void onGestureReset();

    void onGestureStart();
}
