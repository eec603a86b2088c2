package app.puzzle.layout;

import app.item.text.TextItem;

/** The straight collage layouts for 6 photos, one per theme. */
public class PuzzleLayoutType6 extends TextItem {
    public PuzzleLayoutType6(int theme) {
        this.category = theme;
    }

    @Override
    public void layout() {
        // Six photos. The theme picks an arrangement and its orientation.
        LayoutThemes.apply(this, 6, category);
    }
}
