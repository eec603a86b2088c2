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
        // The dialog starts from the current text colour; picking one stores it so later previews
        // and captures use it.
        new s.a.a(editing, editing.textColor, true, new s.a.a.h_2() {
            @Override
            public void a(s.a.a dialog, int color) {
                editing.textColor = color;
                colorPreview.setTextColor(editing.textColor);
            }

            @Override
            public void b(s.a.a dialog) {
                Toast.makeText(editing.getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
            }
        }).a_4.show();
    }
}
