package app.puzzle.swatch;

import app.item.sticker.StickerItem;

import app.puzzle.layout.LayoutThemes;

/** The slant collage layouts for 3 photos, one per theme. */
public class ColorSwatchB extends StickerItem {
    public ColorSwatchB(int theme) {
        this.category = theme;
    }

    @Override
    public void layout() {
        // Three photos give four arrangements, each shown as rows or columns.
        LayoutThemes.apply(this, 3, category);
    }
}
