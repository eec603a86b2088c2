package app.touch;

/** Turns the rotation of what the rotate gesture edits. */
public class RotateHandler implements RotateGestureDetector.RotateListener {
    public final Rotation editor;

    public RotateHandler(Rotation editor) {
        this.editor = editor;
    }

    /** An angle in degrees that a gesture changes. */
    public static class Rotation {
        /**
         * In degrees; nothing here keeps it within 0 to 360.
         */
        public float rotation;
    }
}
