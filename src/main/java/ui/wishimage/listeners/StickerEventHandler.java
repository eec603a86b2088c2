/*
 * Reacts to touch events of one sticker and keeps the editor's shared sticker list and edit state
 * in step. Selecting moves the sticker to the end of frameViews, and deleting removes it from the
 * list and the main layout. Lifting a finger makes it the single sticker in edit mode.
 */
package ui.wishimage.listeners;

import com.torbevex.birthdaysongmaker.ui.wishimage.PhotoFrameEditing;

import app.touch.StickerView;

public final class StickerEventHandler implements StickerView.OperationListener {
    public final StickerView sticker;

    public StickerEventHandler(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onSelected(StickerView stickerView) {
        try {
            // For example, with the list [A,B,C] and B selected, index 1 is removed and appended,
            // giving [A,C,B]. A sticker missing from the list gives index -1, and the resulting
            // remove(-1) throws into the catch.
            int current = PhotoFrameEditing.frameViews.indexOf(stickerView);
            int size = PhotoFrameEditing.frameViews.size();

            // move the touched sticker to the end of the list
            if (current != size - 1) {
                PhotoFrameEditing.frameViews.add(PhotoFrameEditing.frameViews.remove(current));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDelete() {
        PhotoFrameEditing.frameViews.remove(sticker);
        PhotoFrameEditing.mainLayout.removeView(sticker);
    }

    @Override
    public void onTouchUp(StickerView stickerView) {
        // Requires editView to be set already, as CaptureTextClickListener does when it creates a
        // sticker. The previous sticker leaves edit mode before the touched one enters it.
        PhotoFrameEditing.editView.setInEdit(false);
        PhotoFrameEditing.editView = stickerView;
        PhotoFrameEditing.editView.setInEdit(true);
    }
}
