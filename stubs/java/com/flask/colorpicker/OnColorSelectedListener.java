// Stand-in for the QuadFlask colour picker (com.github.QuadFlask:colorpicker, not served by the registries
// here): README, "Stand-ins". Written from the app's calls: a colour wheel in a dialog.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
