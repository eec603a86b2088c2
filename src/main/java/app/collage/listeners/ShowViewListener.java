package app.collage.listeners;

import android.view.View;

import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

/**
 * Shows the tool strip when the collage view reports an event for a piece.
 */
public class ShowViewListener implements f.r.a.b.g_2.c_2 {

    public final TempActivity.CollageInnerHolder holder;

    public ShowViewListener(TempActivity.CollageInnerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(f.r.a.b.f_2 piece, int position) {
        holder.activity.toolScrollView.setVisibility(View.VISIBLE);
    }
}
