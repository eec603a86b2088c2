package app.gesture.view;

/**
 * Marker interface.
 */
public interface GestureAwareView {
}
