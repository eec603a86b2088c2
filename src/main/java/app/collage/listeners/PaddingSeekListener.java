/*
 * Slider handler that turns seek bar progress into the puzzle pieces' padding and echoes the raw
 * progress into the activity's border label.
 */
package app.collage.listeners;

import android.widget.SeekBar;

import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

public class PaddingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TempActivity activity;

    public PaddingSeekListener(TempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Padding is half the progress, by integer division: progress 7 gives padding 3, while the
        // label below still shows "7".
        activity.puzzleView.setPiecePadding(progress / 2);
        activity.borderPointText.setText(progress + "");
    }

    /**
     * Only live progress changes matter, so the touch start and stop callbacks stay empty.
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
