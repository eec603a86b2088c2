/*
 * Opens the color picker when clicked. The picker starts from the editor's current textColor with
 * alpha support on. Its result goes to a ColorPickCallback, which reaches the same editor and
 * preview through this listener.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.view.View;
import android.widget.TextView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorPickListener implements View.OnClickListener {

    public final PhotoFrameEditing editing;
    public final TextView preview;

    public ColorPickListener(PhotoFrameEditing photoFrameEditing, TextView preview) {
        this.editing = photoFrameEditing;
        this.preview = preview;
    }


    @Override
    public void onClick(View view) {
        new AmbilWarnaDialog(editing, editing.textColor,true,new ColorPickCallback(ColorPickListener.this)).show();
    }
}
