package app.puzzle.layout;

import app.item.text.TextItem;

/** The straight collage layouts for 2 photos, one per theme. */
public class PuzzleLayoutType2 extends TextItem {
    public PuzzleLayoutType2(int theme) {
        this.category = theme;
    }

    @Override
    public void layout() {
        // Two photos give two arrangements, [1,1] and [2], each shown as rows or columns.
        LayoutThemes.apply(this, 2, category);
    }
}
