/*
 * Handles a tap on an album thumbnail: it plays a click animation, then adds the image path to the
 * picking activity's selection. It then rebuilds that activity's horizontal list of selected
 * images. The adapter's listener must be a PhotoPickerActivity; with no listener, only the
 * animation runs.
 */
package app.adapter;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.collage.PhotoPickerActivity;

public class ImagePickClickListener implements View.OnClickListener {
    public final AlbumDetailAdapter adapter;
    public final AlbumDetailAdapter.AlbumViewHolder holder;
    public final int position;

    public ImagePickClickListener(AlbumDetailAdapter adapter, AlbumDetailAdapter.AlbumViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.holder.imageView
                .startAnimation(AnimationUtils.loadAnimation(this.adapter.context,
                                                             R.anim.click_img_animation));

        AlbumDetailAdapter.AlbumListener albumListener = this.adapter.listener;
        if (albumListener != null) {
            // The path is read using the position captured at bind time.
            String imagePath = adapter.paths.get(position);

            PhotoPickerActivity photoPickerActivity = (PhotoPickerActivity) albumListener;
            // The selection holds at most nine paths. With eight selected, a tap adds a ninth;
            // with nine selected, a tap shows the max_image toast instead.
            if (photoPickerActivity.selectedPaths.size() < 9) {
                photoPickerActivity.photoList.setHasFixedSize(true);
                // Orientation 0 is horizontal. The layout manager and a new SelectedImageAdapter
                // are set on every pick, not only the first.
                photoPickerActivity.photoList.setLayoutManager(new LinearLayoutManager(photoPickerActivity, 0, false));

                // Nothing checks for an existing entry, so tapping the same image twice adds its
                // path twice.
                photoPickerActivity.selectedPaths.add(imagePath);
                photoPickerActivity.selectedCountText.setText(String.valueOf(photoPickerActivity.selectedPaths.size()));

                SelectedImageAdapter selectedImageAdapter = new SelectedImageAdapter(photoPickerActivity,
                                                             photoPickerActivity.selectedPaths,
                                                             photoPickerActivity);
                photoPickerActivity.selectedImageAdapter = selectedImageAdapter;
                photoPickerActivity.photoList.setAdapter(selectedImageAdapter);
                photoPickerActivity.selectedImageAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(photoPickerActivity.getApplicationContext(),
                               photoPickerActivity.getResources().getString(R.string.max_image),
                               Toast.LENGTH_SHORT).show();
            }
        }
    }
}
