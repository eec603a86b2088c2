package app.puzzle.layout;

import app.item.text.TextItem;

/** The straight collage layouts for 7 photos, one per theme. */
public class DotPattern extends TextItem {
    public DotPattern(int theme) {
        this.category = theme;
    }

    @Override
    public void layout() {
        // Seven photos. The theme picks an arrangement and its orientation.
        LayoutThemes.apply(this, 7, category);
    }
}
