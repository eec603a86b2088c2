/*
 * Removes a thumbnail from the picker's selected strip when it is tapped, using the position
 * captured at bind time. Through the listener, cast to PhotoPickerActivity, it sets the shown
 * count, removes the path from the selected adapter's list, refreshes it and restores the
 * max-image hint.
 */
package app.adapter;

import android.view.View;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.collage.PhotoPickerActivity;

public class RemoveImageClickListener implements View.OnClickListener {
    public final SelectedImageAdapter adapter;
    public final int position;

    public RemoveImageClickListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SelectedImageAdapter.SelectedImageListener listener = adapter.listener;
        if (listener != null) {
            PhotoPickerActivity activity = (PhotoPickerActivity) listener;
            // The count is computed before anything is removed, so three selected paths show "2".
            activity.selectedCountText.setText(String.valueOf(activity.selectedPaths.size() - 1));
            SelectedImageAdapter selectedAdapter = activity.selectedImageAdapter;
            // remove(int) shifts later entries down; the full refresh rebinds every row so each
            // click listener gets its new position.
            selectedAdapter.paths.remove(position);
            selectedAdapter.notifyDataSetChanged();
            activity.selectedImageAdapter.notifyDataSetChanged();
            activity.maxSelectedText.setText(activity.getResources().getString(R.string.max_image));
        }
    }
}
