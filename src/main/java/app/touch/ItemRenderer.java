package app.touch;

import android.graphics.Canvas;

import java.util.List;

/** Draws the items of a TouchController, and which one is selected. */
public abstract class ItemRenderer extends SizedItem {
    /**
     * Gets the item to mark as selected.
     */
    public abstract void select(TransformItem item);

    /**
     * Items later in the list are drawn over earlier ones.
     */
    public abstract void draw(Canvas canvas, List<TransformItem> items);
}
