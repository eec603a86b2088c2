package app.puzzle.layout;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

/** The straight collage layouts for 4 photos, one per theme. */
public class GridPattern extends StraightPuzzleLayout {
    private final int theme;

    public GridPattern(int theme) {
        this.theme = theme;
    }

    @Override
    public void layout() {
        LayoutThemes.apply(this, 4, theme);
    }
}
