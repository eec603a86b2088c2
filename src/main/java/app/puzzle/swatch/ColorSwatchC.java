package app.puzzle.swatch;

import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

import app.puzzle.layout.LayoutThemes;

/** The slant collage layouts for 2 photos, one per theme. */
public class ColorSwatchC extends SlantPuzzleLayout {
    private final int theme;

    public ColorSwatchC(int theme) {
        this.theme = theme;
    }

    @Override
    public void layout() {
        LayoutThemes.apply(this, 2, theme);
    }
}
