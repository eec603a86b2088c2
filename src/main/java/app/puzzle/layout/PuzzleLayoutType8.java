package app.puzzle.layout;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

/** The straight collage layouts for 8 photos, one per theme. */
public class PuzzleLayoutType8 extends StraightPuzzleLayout {
    private final int theme;

    public PuzzleLayoutType8(int theme) {
        this.theme = theme;
    }

    @Override
    public void layout() {
        LayoutThemes.apply(this, 8, theme);
    }
}
