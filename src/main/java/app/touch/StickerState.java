/*
 * Holds a sticker's View; the constructor stores the view and keeps nothing else.
 */
package app.touch;

import android.graphics.Bitmap;
import android.view.View;

public class StickerState {
    public View view;

    public StickerState(View view, Bitmap bitmap) {
        this.view = view;
    }
}
