package lib.shared.app.screen.editor;

import android.widget.RelativeLayout;

import com.torbevex.birthdaysongmaker.ui.treeframe.EditorActivity;

import app.touch.StickerState;
import app.touch.StickerView;

/** Keeps one sticker of the editor in edit mode and deletes or raises it on request. */
public class StickerOperationListener implements StickerView.OperationListener {
    public final EditorActivity activity;
    public final StickerState state;
    /**
     * The same params are reused each time the sticker is added back, so it returns with this
     * layout.
     */
    public final RelativeLayout.LayoutParams params;

    public StickerOperationListener(EditorActivity activity, StickerState state, RelativeLayout.LayoutParams params) {
        this.activity = activity;
        this.state = state;
        this.params = params;
    }

    @Override
    public void onDelete() {
        activity.mainLayout.removeView(state.view);
    }

    @Override
    public void onSelected(StickerView stickerView) {
        // Adding the view again puts it last, so it is drawn on top.
        activity.mainLayout.removeView(state.view);
        activity.mainLayout.addView(stickerView, params);
    }

    /**
     * activity.currentSticker must already be set, since it is switched out of edit mode before
     * the touched sticker takes its place.
     */
    @Override
    public void onTouchUp(StickerView stickerView) {
        activity.currentSticker.setInEdit(false);
        activity.currentSticker = stickerView;
        stickerView.setInEdit(true);
    }
}
