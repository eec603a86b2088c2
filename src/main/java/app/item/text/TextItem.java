package app.item.text;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

/** A straight collage layout that knows which of its themes it is. */
public abstract class TextItem extends StraightPuzzleLayout {
    /**
     * The theme index layout() reads. Subclasses set it in their constructors.
     */
    public int category;
}
