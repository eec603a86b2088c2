package app.puzzle.swatch;

import app.item.sticker.StickerItem;

import app.puzzle.layout.LayoutThemes;

/** The slant collage layouts for 2 photos, one per theme. */
public class ColorSwatchC extends StickerItem {
    public ColorSwatchC(int theme) {
        this.category = theme;
    }

    @Override
    public void layout() {
        // Two photos give two arrangements, each shown as rows or columns.
        LayoutThemes.apply(this, 2, category);
    }
}
