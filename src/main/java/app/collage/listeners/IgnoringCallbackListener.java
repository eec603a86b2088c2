/*
 * Color-selected callback whose handler takes no action with the picked value.
 */
package app.collage.listeners;

import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

import com.flask.colorpicker.OnColorSelectedListener;

public class IgnoringCallbackListener implements OnColorSelectedListener {
    public IgnoringCallbackListener(TempActivity tempActivity) {
    }

    @Override
    public void onColorSelected(int value) {
    }
}
