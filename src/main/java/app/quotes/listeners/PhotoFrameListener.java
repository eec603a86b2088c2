/*
 * Keeps PhotoFrameEditing's shared static sticker list and current sticker in step with user
 * actions on one sticker. Selecting a sticker moves it to the end of the list. Deleting removes
 * this listener's own frame from both the list and the canvas layout. Lifting a finger moves edit
 * mode from the previous current sticker to the touched one.
 */
package app.quotes.listeners;

import com.torbevex.birthdaysongmaker.ui.quotes.PhotoFrameEditing;

import app.touch.StickerView;

final public class PhotoFrameListener implements StickerView.OperationListener {
    public final StickerView frame;

    @Override
    public void onSelected(StickerView stickerView) {
        try {
            int currentIndex;
            currentIndex = PhotoFrameEditing.stickerViews.indexOf(stickerView);
            int indexTop = PhotoFrameEditing.stickerViews.size() - 1;
            // A sticker already last stays put: with three stickers, index 2 returns here, while
            // index 0 is moved to position 2.
            if (currentIndex == indexTop) return;

            // Removing and then appending at the new size puts the sticker last and keeps the
            // others in order; a sticker absent from the list gives index -1, so remove throws and
            // the catch prints it.
            StickerView item = (StickerView) PhotoFrameEditing.stickerViews.remove(currentIndex);
            PhotoFrameEditing.stickerViews.add(PhotoFrameEditing.stickerViews.size(), item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDelete() {
        // The frame given at construction is removed, so each sticker needs its own listener
        // instance.
        PhotoFrameEditing.stickerViews.remove(frame);
        PhotoFrameEditing.canvasLayout.removeView(frame);
    }

    @Override
    public void onTouchUp(StickerView stickerView) {
        // The old current sticker leaves edit mode before the reference changes, so only the
        // touched sticker ends up in edit mode.
        PhotoFrameEditing.currentSticker.setInEdit(false);
        PhotoFrameEditing.currentSticker = stickerView;
        PhotoFrameEditing.currentSticker.setInEdit(true);
    }

    public PhotoFrameListener(StickerView frame) {
        this.frame = frame;
    }
}
