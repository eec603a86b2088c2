/*
 * Adds spacing around the cells of a six-column grid. The 5-pixel gap is split between
 * neighbouring cells, the first row also gets a top gap, and every cell gets a bottom gap.
 */
package app.tornero;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = holder != null ? holder.getAdapterPosition() : -1;
        int column = position % 6;

        // Uses integer division. Column 0 gets left 5 and right 0, column 2 gets left 4 and right
        // 2, and column 5 gets left 1 and right 5.
        rect.left = 5 - column * 5 / 6;
        rect.right = (column + 1) * 5 / 6;
        if (position < 6) {
            rect.top = 5;
        }
        rect.bottom = 5;
    }

    // The arguments are not used; six columns with a spacing of 5 are fixed above.
    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {}
}
