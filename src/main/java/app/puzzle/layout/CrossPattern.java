package app.puzzle.layout;

import app.item.text.TextItem;

/** The straight collage layouts for 9 photos, one per theme. */
public class CrossPattern extends TextItem {
    public CrossPattern(int theme) {
        this.category = theme;
    }

    @Override
    public void layout() {
        // Nine photos. The theme picks an arrangement and its orientation.
        LayoutThemes.apply(this, 9, category);
    }
}
