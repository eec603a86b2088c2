/*
 * Turns the styled preview text into a movable sticker when the text dialog's confirm button is
 * clicked. The preview TextView is drawn into a bitmap, which is wrapped in a new StickerView.
 * That sticker is added full-size to the editor's shared main layout and sticker list, and becomes
 * the single sticker in edit mode. The text dialog is dismissed whether or not a bitmap could be
 * made.
 */
package ui.wishimage.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevex.birthdaysongmaker.ui.wishimage.PhotoFrameEditing;

import app.touch.StickerView;

public class CaptureTextClickListener implements View.OnClickListener {
    public final PhotoFrameEditing editing;
    public final TextView captureView;

    public CaptureTextClickListener(PhotoFrameEditing photoFrameEditing, TextView captureView) {
        this.editing = photoFrameEditing;
        this.captureView = captureView;
    }

    @Override
    public void onClick(View v) {
        // Clearing the background before the capture leaves only the text pixels opaque, so the
        // sticker has no box behind the text.
        captureView.setBackgroundColor(Color.TRANSPARENT);
        // A view that has not been laid out reports zero size, and Bitmap.createBitmap throws for
        // a zero width or height, so the capture is skipped then.
        if (captureView.getHeight() > 0 && captureView.getWidth() > 0) {
            // ARGB_8888 keeps an alpha channel, so the transparent areas stay see-through when the
            // sticker lies over the photo.
            Bitmap takenImage = Bitmap.createBitmap(captureView.getWidth(), captureView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(takenImage);
            Drawable bgDrawable = captureView.getBackground();
            if (bgDrawable != null)
                bgDrawable.draw(canvas);
            else
                canvas.drawColor(Color.WHITE);
            captureView.draw(canvas);

            Context mContext = editing.getApplicationContext();
            // Any open sticker picker is closed and its flag reset, so the shared flag matches
            // what is on screen.
            if (PhotoFrameEditing.stickerShowing) {
                PhotoFrameEditing.stickerDialog.dismiss();
                PhotoFrameEditing.stickerShowing = false;
            }

            StickerView stickerView = new StickerView(mContext);

            stickerView.setBitmap(takenImage);
            stickerView.setOperationListener(new StickerEventHandler(stickerView));
            PhotoFrameEditing.mainLayout.addView(stickerView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Appending puts the new sticker last in frameViews, which is the same position
            // StickerEventHandler moves a selected sticker to.
            PhotoFrameEditing.frameViews.add(stickerView);

            // Only one sticker is in edit mode at a time, so the previous editView is switched off
            // before the new sticker takes its place.
            StickerView stickerView2 = PhotoFrameEditing.editView;
            if (stickerView2 != null) {
                stickerView2.setInEdit(false);
            }

            PhotoFrameEditing.editView = stickerView;
            stickerView.setInEdit(true);
        }
        editing.textDialog.dismiss();
    }
}
