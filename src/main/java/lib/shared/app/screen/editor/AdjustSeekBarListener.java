/*
 * Maps the bar's progress to a 0 to 1 fraction, stores it as the activity's overlayAlpha and
 * applies it to tipsLayout's opacity at once.
 */
package lib.shared.app.screen.editor;

import android.widget.SeekBar;

import com.torbevex.birthdaysongmaker.ui.treeframe.EditorActivity;

/** Sets how strongly the chosen overlay shows over the picture. */
public class AdjustSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public AdjustSeekBarListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The float cast avoids integer division: progress 30 of max 100 gives 0.3 instead of 0.
        activity.overlayAlpha = progress / (float) seekBar.getMax();
        activity.tipsLayout.setAlpha(activity.overlayAlpha);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
