/*
 * Slider handler that passes seek bar progress unchanged to the puzzle view as the piece radian
 * and shows the same number in the activity's label.
 */
package app.collage.listeners;

import android.widget.SeekBar;

import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

public class RadianSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TempActivity activity;

    public RadianSeekListener(TempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // No scaling is applied: progress 12 sets radian 12 and the label reads "12".
        activity.puzzleView.setPieceRadian(progress);
        activity.cavePointText.setText(progress + "");
    }

    /**
     * Only progress changes are acted on; touch start and stop need no handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing.
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing.
    }
}
