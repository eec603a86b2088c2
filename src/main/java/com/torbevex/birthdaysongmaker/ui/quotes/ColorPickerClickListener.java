/*
 * Opens an AmbilWarnaDialog whenever its view is tapped. The dialog starts from the editor's
 * current textColor, and its ColorPickerCallback reads this listener's editor and preview fields
 * to apply the chosen color.
 */
package com.torbevex.birthdaysongmaker.ui.quotes;

import android.view.View;
import android.widget.TextView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorPickerClickListener implements View.OnClickListener {

    public final PhotoFrameEditing editor;
    public final TextView previewText;

    public ColorPickerClickListener(PhotoFrameEditing editor, TextView previewText) {
        this.editor = editor;
        this.previewText = previewText;
    }

    @Override
    public void onClick(View view) {
        new AmbilWarnaDialog(editor, editor.textColor, true, new ColorPickerCallback(this)).show();
    }
}
