package app.puzzle.layout;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

/** The straight collage layouts for 2 photos, one per theme. */
public class PuzzleLayoutType2 extends StraightPuzzleLayout {
    private final int theme;

    public PuzzleLayoutType2(int theme) {
        this.theme = theme;
    }

    @Override
    public void layout() {
        LayoutThemes.apply(this, 2, theme);
    }
}
