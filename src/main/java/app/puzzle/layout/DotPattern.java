package app.puzzle.layout;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

/** The straight collage layouts for 7 photos, one per theme. */
public class DotPattern extends StraightPuzzleLayout {
    private final int theme;

    public DotPattern(int theme) {
        this.theme = theme;
    }

    @Override
    public void layout() {
        LayoutThemes.apply(this, 7, theme);
    }
}
