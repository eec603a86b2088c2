/*
 * Hands a Drawable to whoever waits for it once it is ready.
 */
package app.touch;

import android.graphics.drawable.Drawable;

public interface DrawableLoadCallback {
    void onDrawableReady(Drawable drawable);
}
