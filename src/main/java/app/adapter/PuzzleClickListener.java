/*
 * Reports a tap on a puzzle layout item by sending the layout, a category and the bound position
 * to the adapter's listener. The tap is ignored when no listener is set.
 */
package app.adapter;

import android.view.View;

import app.item.sticker.StickerItem;
import app.item.text.TextItem;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public class PuzzleClickListener implements View.OnClickListener {
    public final PuzzleLayoutAdapter owner;
    public final PuzzleLayout item;
    public final int position;

    public PuzzleClickListener(PuzzleLayoutAdapter n, PuzzleLayout layout, int i) {
        owner = n;
        item = layout;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // Category stays 0 unless the layout is a StickerItem or TextItem that carries its own
        // category.
        int category = 0;
        if (owner.listener != null) {
            if (item instanceof StickerItem) {
                category = ((StickerItem) item).category;
            } else if (item instanceof TextItem) {
                category = ((TextItem) item).category;
            }
            owner.listener.onPuzzleItemSelected(item, category, position);
        }
    }
}
