package app.puzzle.layout;

import app.item.text.TextItem;

/** The straight collage layouts for 1 photo, one per theme. */
public class PuzzleLayoutType1 extends TextItem {
    public PuzzleLayoutType1(int theme) {
        this.category = theme;
    }

    @Override
    public void layout() {
        // One photo has one arrangement, so odd themes only swap the orientation.
        LayoutThemes.apply(this, 1, category);
    }
}
