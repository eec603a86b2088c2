package app.puzzle.swatch;

import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

import app.puzzle.layout.LayoutThemes;

/** The slant collage layouts for 3 photos, one per theme. */
public class ColorSwatchB extends SlantPuzzleLayout {
    private final int theme;

    public ColorSwatchB(int theme) {
        this.theme = theme;
    }

    @Override
    public void layout() {
        LayoutThemes.apply(this, 3, theme);
    }
}
