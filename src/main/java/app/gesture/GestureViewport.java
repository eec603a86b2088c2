package app.gesture;

import android.view.Gravity;

/** Sizes of an image and of the view that shows it, with the gravity that places the image. */
public class GestureViewport {
    public int imageWidth, imageHeight, viewportWidth, viewportHeight;
    public int gravity = Gravity.CENTER;

    /** Width of the image once fitted inside the viewport. */
    public int getScaledWidth() {
        return Math.round(imageWidth * fitScale());
    }

    public int getScaledHeight() {
        return Math.round(imageHeight * fitScale());
    }

    /**
     * The largest scale that fits both sides: 2000x1000 into 1000x1000 gives 0.5, so 1000x500. A
     * zero image side gives 0 instead of dividing by zero.
     */
    private float fitScale() {
        if (imageWidth == 0 || imageHeight == 0) {
            return 0f;
        }
        return Math.min((float) viewportWidth / imageWidth, (float) viewportHeight / imageHeight);
    }
}
