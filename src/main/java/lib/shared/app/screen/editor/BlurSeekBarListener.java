/*
 * Rebuilds the blurred background on each progress change and stores the radius in
 * activity.blurRadius. Each rebuild starts again from a copy of previewBitmap, downscaled, not
 * from the last blurred result, so the blur never stacks.
 */
package lib.shared.app.screen.editor;

import android.widget.SeekBar;

import com.torbevex.birthdaysongmaker.ui.treeframe.EditorActivity;

import app.image.util.ImageUtils;

/** Blurs the editor's background by the chosen radius, the same way the editor first built it. */
public class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public BlurSeekBarListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Before a preview exists the bar changes nothing, not even the stored radius.
        if (activity.previewBitmap == null) {
            return;
        }
        // The radius is at least 1: progress 0 gives 1, and progress 25 gives 25.
        activity.blurRadius = Math.max(1, progress);
        // Runs on the main thread for every progress step, each time building a new copy, a
        // downscaled version and a blurred bitmap.
        activity.blurImageView.setImageBitmap(activity.blurBitmap(
                ImageUtils.downscaleBitmap(activity.copyPreviewBitmap(), 2), 1.0f, activity.blurRadius));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
