/*
 * Shows the images in the app's "Birthday Quotes" folder on external storage as a grid, oldest
 * modified first, and opens ShareActivity for the image given a long press. onCreateView rebuilds
 * the path list each time the view is created. The grid adapter reports long presses back through
 * ItemLongClickListener. The chosen image goes to ShareActivity through static AppConstants
 * fields, and only which travels as an intent extra.
 */
package app.ui.quotes;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;

import app.adapter.CreationGridAdapter;
import app.config.AppConstants;
import app.listener.ItemLongClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyCreationQuotesFragment extends Fragment implements ItemLongClickListener {
    /**
     * Static, so every instance shares it, and it holds the listing from the latest onCreateView.
     */
    public static File[] sortedFiles;
    public ArrayList<String> imagePaths;
    public TextView emptyText;
    public GridView gridView;
    /**
     * Passed unchanged to ShareActivity as the "which" extra.
     */
    public String which;

    public MyCreationQuotesFragment(String which) {
        this.which = which;
        this.imagePaths = new ArrayList<>();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_creation, container, false);
        gridView = rootView.findViewById(R.id.grid);
        emptyText = rootView.findViewById(R.id.txt_no_image);
        StringBuilder builder = new StringBuilder();
        // The path is the external storage path, then a slash, then AppConstants.appFolderName.
        app.util.ImageLoadHelper.appendExternalStoragePath(builder, "/");
        String folderPath = builder.append(AppConstants.appFolderName).toString();
        File file = new File(folderPath, "Birthday Quotes");
        // Cleared first so a recreated view does not repeat entries from an earlier pass.
        imagePaths.clear();
        if (file.isDirectory()) {
            sortedFiles = file.listFiles();
            // listFiles gives null on an I/O error, and the list then stays empty.
            if (sortedFiles != null) {
                Arrays.sort(sortedFiles, new FileDateComparator(this));
                // Every entry in the folder is added with no type filter.
                for (int i = 0; i < sortedFiles.length; i++) {
                    File imageFile = sortedFiles[i];
                    imagePaths.add(imageFile.getAbsolutePath());

                }
            }
        }

        // With no entries, the empty text replaces the grid, but the adapter is attached either
        // way.
        if (imagePaths.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        gridView.setAdapter(new CreationGridAdapter(getContext(), imagePaths,MyCreationQuotesFragment.this));
        return rootView;
    }

    /**
     * position indexes imagePaths, the list given to the adapter, so it follows the sorted order
     * shown.
     */
    @Override
    public void onItemLongClick(int position, View v) {
        // Both globals take the same path; the decoded bitmap and path are read by
        // ShareActivity after the start below.
        AppConstants.frameBitmap = BitmapFactory.decodeFile(imagePaths.get(position));
        AppConstants.savedImagePath = imagePaths.get(position);
        Intent intent2 = new Intent(getContext(), ShareActivity.class);
        intent2.putExtra("which",which);
        startActivity(intent2);
    }

}
