/*
 * Switches the photo picker from its album list to the grid of one album's photos when an album
 * row is tapped. It casts the album adapter's listener to PhotoPickerActivity, raises its
 * detailLevel, hides the album list and shows the detail list under the album name. It then
 * queries MediaStore for the album's image paths by bucket id, newest first, and installs an
 * AlbumDetailAdapter over them in a four-column grid.
 */
package app.adapter;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.ui.collage.PhotoPickerActivity;

import app.model.TextRecord;

import java.io.File;
import java.util.ArrayList;

public class AlbumPhotoClickListener implements View.OnClickListener {
    public final AlbumAdapter albumAdapter;
    public final TextRecord album;

    public AlbumPhotoClickListener(AlbumAdapter albumAdapter, TextRecord album) {
        this.albumAdapter = albumAdapter;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        AlbumAdapter.AlbumListener listener = albumAdapter.listener;
        // With no listener the tap does nothing; otherwise the listener must be a
        // PhotoPickerActivity, or the cast throws.
        if (listener!=null){
            PhotoPickerActivity activity = (PhotoPickerActivity) listener;
            if (album != null) {
                // The level is raised and the lists are swapped before any photos are read, so
                // this happens even for an album with no usable files.
                activity.detailLevel++;
                activity.albumList.clearAnimation();
                activity.albumNameText.setText(album.subtitle);
                activity.albumList.setVisibility(View.GONE);
                activity.albumDetailList.setVisibility(View.VISIBLE);
                Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { "_data", "_id" },
                        "bucket_id=?", new String[] { album.title },
                        "datetaken DESC");
                ArrayList<String> list = new ArrayList<>();
                if (cursor != null) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        // Null paths, missing files and zero-length files are skipped, so the list
                        // can be shorter than the cursor's count.
                        if (path != null) {
                            File file = new File(path);
                            if (file.exists() && file.length() != 0.0) {
                                list.add(cursor.getString(cursor.getColumnIndex("_data")));
                            }
                        }
                    }
                    cursor.close();
                }
                // With no usable files no adapter is set, and the detail list stays shown with
                // whatever adapter it already had.
                if (list.size() > 0) {
                    activity.albumDetailList.setHasFixedSize(true);
                    activity.albumDetailList.setLayoutManager(new GridLayoutManager(activity, 4));
                    // The activity serves both as the context and as the listener of the detail
                    // adapter.
                    RecyclerView.Adapter photoAdapter = new AlbumDetailAdapter(activity, list, activity);
                    activity.albumDetailList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
