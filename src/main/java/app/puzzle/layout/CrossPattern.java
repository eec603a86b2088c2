package app.puzzle.layout;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

/** The straight collage layouts for 9 photos, one per theme. */
public class CrossPattern extends StraightPuzzleLayout {
    private final int theme;

    public CrossPattern(int theme) {
        this.theme = theme;
    }

    @Override
    public void layout() {
        LayoutThemes.apply(this, 9, theme);
    }
}
