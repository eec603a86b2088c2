package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import app.image.ImageLoadHelper;

import f.r.a.b.d_2;
import f.r.a.b.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the puzzle layouts.
 */
public class PuzzleLayoutAdapter extends RecyclerView.Adapter<PuzzleLayoutAdapter.PuzzleViewHolder> {

    public List<d_2> puzzleItems = new ArrayList<>();
    public List<Bitmap> bitmaps = new ArrayList<>();
    public PuzzleSelectionListener listener;

    public PuzzleLayoutAdapter() {

    }

    public PuzzleLayoutAdapter(Context context, PuzzleSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = ImageLoadHelper.inflateView(parent,
                R.layout.item_puzzle, parent, false);

        return new PuzzleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PuzzleViewHolder holder, final int position) {
        d_2 item = puzzleItems.get(position);
        g_2 puzzleView = holder.puzzleView;
        // Previews draw inner and outer lines and ignore touches, so a tap reaches the item click
        // listener.
        puzzleView.setNeedDrawLine(true);

        puzzleView.setNeedDrawOuterLine(true);

        puzzleView.setTouchEnable(false);

        // set the puzzle layout.
        puzzleView.setPuzzleLayout(item);

        holder.itemView.setOnClickListener(new PuzzleClickListener(this, item, position));

        // An empty bitmap list with a layout wanting any pieces divides by zero below.
        if (bitmaps != null) {
            int bitmapCount = bitmaps.size();

            // When a layout has more pieces than bitmaps, bitmaps repeat in turn, e.g. 5 pieces
            // with 2 bitmaps use 0,1,0,1,0.
            if (item.j() > bitmapCount) {
                for (int i = 0; i < item.j(); i++) {
                    puzzleView.a(bitmaps.get(i % bitmapCount));
                }
            } else {
                puzzleView.b(bitmaps);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null layout list counts as empty.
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
        void onPuzzleItemSelected(d_2 mode, int category, int position);
    }
}
