/*
 * Opens a colour picker seeded with the editor's current text colour. Confirming stores the chosen
 * colour in the editor's textColor and applies it to the preview, while cancelling only shows a
 * short toast.
 */
package ui.wishimage.listeners;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torbevex.birthdaysongmaker.ui.wishimage.PhotoFrameEditing;

public class ColorPickClickListener implements View.OnClickListener {
    public final PhotoFrameEditing editing;
    public final TextView colorPreview;

    public ColorPickClickListener(PhotoFrameEditing activity, TextView colorPreview) {
        this.editing = activity;
        this.colorPreview = colorPreview;
    }

    @Override
    public void onClick(View v) {
        // The true argument makes the AmbilWarna dialog show an alpha slider, so the chosen colour
        // can be partly transparent.
        new yuku.ambilwarna.AmbilWarnaDialog(editing, editing.textColor, true, new yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
                // The colour must be stored in textColor, because TextSyncThread reapplies that
                // field to the preview every cycle and would overwrite a colour set only on the
                // preview.
                editing.textColor = color;
                colorPreview.setTextColor(editing.textColor);
            }

            @Override
            public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
                Toast.makeText(editing.getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
            }
        }).show();
    }
}
