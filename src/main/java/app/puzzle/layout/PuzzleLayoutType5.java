package app.puzzle.layout;

import app.item.text.TextItem;

/** The straight collage layouts for 5 photos, one per theme. */
public class PuzzleLayoutType5 extends TextItem {
    public PuzzleLayoutType5(int theme) {
        this.category = theme;
    }

    @Override
    public void layout() {
        // Five photos. The theme picks an arrangement and its orientation.
        LayoutThemes.apply(this, 5, category);
    }
}
