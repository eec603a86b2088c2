/*
 * Draws a preview of each layout in puzzleItems as a SquarePuzzleView that does not respond to
 * touch, optionally filled with the shared bitmaps. A tap on a preview is reported through
 * PuzzleSelectionListener. Callers fill puzzleItems and bitmaps directly and then notify the
 * adapter.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import app.util.ImageLoadHelper;

import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the puzzle layouts.
 */
public class PuzzleLayoutAdapter extends RecyclerView.Adapter<PuzzleLayoutAdapter.PuzzleViewHolder> {

    public List<PuzzleLayout> puzzleItems = new ArrayList<>();
    public List<Bitmap> bitmaps = new ArrayList<>();
    public PuzzleSelectionListener listener;

    /**
     * Leaves listener null, so taps on previews do nothing.
     */
    public PuzzleLayoutAdapter() {

    }

    public PuzzleLayoutAdapter(Context context, PuzzleSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = ImageLoadHelper.inflateLayout(parent,
                R.layout.item_puzzle, parent, false);

        return new PuzzleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PuzzleViewHolder holder, final int position) {
        PuzzleLayout item = puzzleItems.get(position);
        PuzzleView puzzleView = holder.puzzleView;
        // Lines are drawn and touch is turned off because the view is only a thumbnail; taps go to
        // the row's click listener instead.
        puzzleView.setNeedDrawLine(true);

        puzzleView.setNeedDrawOuterLine(true);

        puzzleView.setTouchEnable(false);

        // set the puzzle layout.
        puzzleView.setPuzzleLayout(item);

        holder.itemView.setOnClickListener(new PuzzleClickListener(this, item, position));

        // An empty bitmap list adds no pieces.
        if (bitmaps != null && !bitmaps.isEmpty()) {
            int bitmapCount = bitmaps.size();

            // With more areas than bitmaps, the bitmaps are reused in turn: four areas and three
            // bitmaps add bitmaps 0, 1, 2, 0.
            if (item.getAreaCount() > bitmapCount) {
                for (int i = 0; i < item.getAreaCount(); i++) {
                    puzzleView.addPiece(bitmaps.get(i % bitmapCount));
                }
            } else {
                // Otherwise the whole list is added, even when it holds more bitmaps than the
                // layout has areas.
                puzzleView.addPieces(bitmaps);
            }
        }
    }

    @Override
    public int getItemCount() {
        return puzzleItems == null ? 0 : puzzleItems.size();
    }

    public static class PuzzleViewHolder extends RecyclerView.ViewHolder {

        public SquarePuzzleView puzzleView;

        public PuzzleViewHolder(View itemView) {
            super(itemView);
            puzzleView = (SquarePuzzleView) itemView.findViewById(R.id.puzzle);
        }
    }

    public interface PuzzleSelectionListener {
        void onPuzzleItemSelected(PuzzleLayout mode, int category, int position);
    }
}
