package app.item.sticker;

import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

/** A slant collage layout that knows which of its themes it is. */
public abstract class StickerItem extends SlantPuzzleLayout {
    /**
     * The theme index layout() reads. Subclasses set it in their constructors.
     */
    public int category;
}
