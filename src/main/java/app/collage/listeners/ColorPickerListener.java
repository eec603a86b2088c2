/*
 * Applies the color confirmed in a color picker dialog as the puzzle view's background, then
 * closes that dialog; the array of all colors is not consulted.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

public class ColorPickerListener implements com.flask.colorpicker.builder.ColorPickerClickListener {
    public final TempActivity activity;

    public ColorPickerListener(TempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int chosenColor, Integer[] allColors) {
        activity.puzzleView.setBackgroundColor(chosenColor);
        dialog.dismiss();
    }
}
