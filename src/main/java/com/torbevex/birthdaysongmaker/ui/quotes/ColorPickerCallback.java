/*
 * Receives the result of the color picker that ColorPickerClickListener opens. On OK it stores the
 * color in the editor's textColor, which later preview refreshes reuse, and paints the preview at
 * once. On cancel it only shows a short toast.
 */
package com.torbevex.birthdaysongmaker.ui.quotes;

import android.widget.Toast;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorPickerCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {

    public final ColorPickerClickListener clickListener;

    public ColorPickerCallback(ColorPickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        clickListener.editor.textColor = color;
        clickListener.previewText.setTextColor(color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        Toast.makeText(clickListener.editor.getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
    }
}
