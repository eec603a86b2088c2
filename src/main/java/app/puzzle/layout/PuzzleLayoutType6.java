package app.puzzle.layout;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

/** The straight collage layouts for 6 photos, one per theme. */
public class PuzzleLayoutType6 extends StraightPuzzleLayout {
    private final int theme;

    public PuzzleLayoutType6(int theme) {
        this.theme = theme;
    }

    @Override
    public void layout() {
        LayoutThemes.apply(this, 6, theme);
    }
}
