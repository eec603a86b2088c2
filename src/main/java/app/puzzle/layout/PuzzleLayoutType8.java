package app.puzzle.layout;

import app.item.text.TextItem;

/** The straight collage layouts for 8 photos, one per theme. */
public class PuzzleLayoutType8 extends TextItem {
    public PuzzleLayoutType8(int theme) {
        this.category = theme;
    }

    @Override
    public void layout() {
        // Eight photos. The theme picks an arrangement and its orientation.
        LayoutThemes.apply(this, 8, category);
    }
}
