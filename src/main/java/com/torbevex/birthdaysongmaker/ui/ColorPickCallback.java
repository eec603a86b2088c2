/*
 * Receives the result of the color picker opened by ColorPickListener. OK stores the chosen color
 * in the editor's textColor and applies it to the preview right away. Cancel only shows a short
 * toast.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.widget.Toast;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorPickCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {

    public final ColorPickListener listener;

    public ColorPickCallback(ColorPickListener colorPickListener) {
        this.listener = colorPickListener;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        listener.editing.textColor = color;
        listener.preview.setTextColor(color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        Toast.makeText(listener.editing.getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
    }

}
