/*
 * Applies the font picked from a list to the text preview, loading the typeface from the app's
 * assets on each click.
 */
package ui.wishimage.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.config.AppConstants;

import com.torbevex.birthdaysongmaker.ui.wishimage.PhotoFrameEditing;

public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final TextView preview;
    public final PhotoFrameEditing editing;

    public FontItemClickListener(PhotoFrameEditing editing, TextView preview) {
        this.editing = editing;
        this.preview = preview;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes AppConstants.fontFiles, so the list order must match that
        // array; for example, position 2 loads "fonts/" plus fontFiles[2]. A position past the end
        // of the array throws, and a missing asset makes createFromAsset fail.
        Typeface typefaceNew = Typeface.createFromAsset(
                editing.getAssets(),
                app.util.ImageLoadHelper.createStringBuilder1("fonts/").append(AppConstants.fontFiles[position]).toString());
        preview.setTypeface(typefaceNew);
    }
}
