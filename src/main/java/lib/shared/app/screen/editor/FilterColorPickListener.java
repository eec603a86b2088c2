/*
 * Hands the colour chosen in a colour-picker dialog to the editor activity's setFilterColor,
 * ignoring both the dialog and the array of other colours it offered.
 */
package lib.shared.app.screen.editor;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.torbevex.birthdaysongmaker.ui.treeframe.EditorActivity;

/** Tints the editor's background with the colour picked in the dialog. */
public class FilterColorPickListener implements ColorPickerClickListener {
    public final EditorActivity activity;

    public FilterColorPickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        activity.setFilterColor(selectedColor);
    }
}
