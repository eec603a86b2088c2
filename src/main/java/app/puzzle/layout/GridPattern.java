package app.puzzle.layout;

import app.item.text.TextItem;

/** The straight collage layouts for 4 photos, one per theme. */
public class GridPattern extends TextItem {
    public GridPattern(int theme) {
        this.category = theme;
    }

    @Override
    public void layout() {
        // Four photos. The theme picks an arrangement and its orientation.
        LayoutThemes.apply(this, 4, category);
    }
}
