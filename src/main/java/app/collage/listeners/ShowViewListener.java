/*
 * Piece-selection callback for the puzzle view that makes the activity's tool scroll view visible
 * whenever any piece is selected.
 */
package app.collage.listeners;

import android.view.View;

import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

public class ShowViewListener implements com.xiaopo.flying.puzzle.PuzzleView.OnPieceSelectedListener {

    public final TempActivity.PieceSelectedHandler holder;

    public ShowViewListener(TempActivity.PieceSelectedHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onPieceSelected(com.xiaopo.flying.puzzle.PuzzlePiece piece, int position) {
        // The activity is reached through the holder, and the selected piece and its position are
        // not used.
        holder.activity.toolScrollView.setVisibility(View.VISIBLE);
    }
}
