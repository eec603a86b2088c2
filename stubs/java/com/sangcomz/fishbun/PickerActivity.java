// Stand-in for the FishBun image picker (com.sangcomz:FishBun, not served by the registries here):
// README, "Stand-ins". Written from the app's calls: pick photos from the device's gallery.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The gallery's pictures in a grid: a tap marks or unmarks one, Done hands the marked ones back in
 * the order they were marked.
 */
public class PickerActivity extends Activity {
    static final String EXTRA_MAX = "fishbun_max";
    static final String EXTRA_MIN = "fishbun_min";
    static final String EXTRA_EXCEPT_GIF = "fishbun_except_gif";
    static final String EXTRA_BAR_COLOR = "fishbun_bar_color";
    static final String EXTRA_TITLE_COLOR = "fishbun_title_color";

    final ArrayList<Uri> images = new ArrayList<>();
    final ArrayList<Uri> picked = new ArrayList<>();
    private int maxCount;
    private int minCount;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(EXTRA_MAX, 10);
        minCount = getIntent().getIntExtra(EXTRA_MIN, 1);
        loadImages(getIntent().getBooleanExtra(EXTRA_EXCEPT_GIF, false));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(getIntent().getIntExtra(EXTRA_BAR_COLOR, 0xFF3F51B5));
        title = new TextView(this);
        title.setTextColor(getIntent().getIntExtra(EXTRA_TITLE_COLOR, 0xFFFFFFFF));
        title.setTextSize(18f);
        title.setPadding(24, 24, 24, 24);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> finishPicking());
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ThumbAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Uri uri = images.get(position);
            if (picked.remove(uri)) {
                updateTitle();
            } else if (picked.size() < maxCount) {
                picked.add(uri);
                updateTitle();
            } else {
                Toast.makeText(this, "You can select up to " + maxCount + " photos", Toast.LENGTH_SHORT).show();
            }
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateTitle();
    }

    private void updateTitle() {
        title.setText("Album (" + picked.size() + "/" + maxCount + ")");
    }

    private void loadImages(boolean exceptGif) {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE};
        // Every picture comes from one MediaStore query, without asking for storage permission;
        // real FishBun first shows a list of albums and checks the permission itself.
        try (Cursor cursor = getContentResolver().query(collection, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                if (exceptGif && "image/gif".equals(cursor.getString(1))) {
                    continue;
                }
                images.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
            }
        }
    }

    void finishPicking() {
        if (picked.size() < minCount) {
            Toast.makeText(this, "Select at least " + minCount + " photos", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FishBun.INTENT_PATH, new ArrayList<>(picked)));
        finish();
    }

    private class ThumbAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PickerActivity.this);
            int size = parent.getWidth() / 3;
            view.setLayoutParams(new GridView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Uri uri = images.get(position);
            if (FishBun.imageAdapter != null) {
                FishBun.imageAdapter.loadImage(view, uri);
            } else {
                view.setImageURI(uri);
            }
            view.setAlpha(picked.contains(uri) ? 0.5f : 1f);
            return view;
        }
    }
}
