package app.touch;

/** Told what happens to the stickers of the tree-frame editor. */
public interface EditorListener {
    void refresh();

    void onStickerUpdated(ImageLayer sticker);

    void release();

    void reset();

    void setCurrentSticker(ImageLayer imageLayer);
}
