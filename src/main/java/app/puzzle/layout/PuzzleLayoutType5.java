package app.puzzle.layout;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

/** The straight collage layouts for 5 photos, one per theme. */
public class PuzzleLayoutType5 extends StraightPuzzleLayout {
    private final int theme;

    public PuzzleLayoutType5(int theme) {
        this.theme = theme;
    }

    @Override
    public void layout() {
        LayoutThemes.apply(this, 5, theme);
    }
}
