package app.puzzle.layout;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

/** The straight collage layouts for 3 photos, one per theme. */
public class DiamondPattern extends StraightPuzzleLayout {
    private final int theme;

    public DiamondPattern(int theme) {
        this.theme = theme;
    }

    @Override
    public void layout() {
        LayoutThemes.apply(this, 3, theme);
    }
}
