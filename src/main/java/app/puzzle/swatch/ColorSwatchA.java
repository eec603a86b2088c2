package app.puzzle.swatch;

import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

import app.puzzle.layout.LayoutThemes;

/** The slant collage layouts for 1 photo, one per theme. */
public class ColorSwatchA extends SlantPuzzleLayout {
    private final int theme;

    public ColorSwatchA(int theme) {
        this.theme = theme;
    }

    @Override
    public void layout() {
        LayoutThemes.apply(this, 1, theme);
    }
}
