package app.puzzle.swatch;

import app.item.sticker.StickerItem;

import app.puzzle.layout.LayoutThemes;

/** The slant collage layouts for 1 photo, one per theme. */
public class ColorSwatchA extends StickerItem {
    public ColorSwatchA(int theme) {
        this.category = theme;
    }

    @Override
    public void layout() {
        // One photo has one arrangement, so odd themes only swap the orientation.
        LayoutThemes.apply(this, 1, category);
    }
}
