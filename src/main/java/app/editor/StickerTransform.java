package app.editor;

import android.graphics.Bitmap;

import app.touch.StickerView;

/** A sticker placed on the collage, with the picture it shows. */
public class StickerTransform {
    public final StickerView stickerView;
    public final Bitmap bitmap;

    /**
     * Pairs a placed view with the picture it was made from.
     */
    public StickerTransform(StickerView stickerView, Bitmap bitmap) {
        this.stickerView = stickerView;
        this.bitmap = bitmap;
    }
}
