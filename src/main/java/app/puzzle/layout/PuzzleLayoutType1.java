package app.puzzle.layout;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

/** The straight collage layouts for 1 photo, one per theme. */
public class PuzzleLayoutType1 extends StraightPuzzleLayout {
    private final int theme;

    public PuzzleLayoutType1(int theme) {
        this.theme = theme;
    }

    @Override
    public void layout() {
        LayoutThemes.apply(this, 1, theme);
    }
}
