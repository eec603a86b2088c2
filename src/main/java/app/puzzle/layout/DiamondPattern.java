package app.puzzle.layout;

import app.item.text.TextItem;

/** The straight collage layouts for 3 photos, one per theme. */
public class DiamondPattern extends TextItem {
    public DiamondPattern(int theme) {
        this.category = theme;
    }

    @Override
    public void layout() {
        // Three photos. The theme picks an arrangement and its orientation.
        LayoutThemes.apply(this, 3, category);
    }
}
