// Stand-in for the QuadFlask colour picker (com.github.QuadFlask:colorpicker, not served by the registries
// here): README, "Stand-ins". Written from the app's calls: a colour wheel in a dialog.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
