/*
 * On a sticker tap, when the adapter has a listener, shows that sticker's bitmap in the
 * EditorActivity's blurImageView.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.torbevex.birthdaysongmaker.ui.treeframe.EditorActivity;

public class StickerClickListener2 implements View.OnClickListener {
    public final StickerAdapter2 adapter;
    public final int position;

    public StickerClickListener2(StickerAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StickerAdapter2.StickerListener listener = adapter.listener;
        if (listener != null) {
            Bitmap data = adapter.bitmaps.get(position);
            EditorActivity activity = (EditorActivity) listener;
            // Sets a fully transparent color filter before the new bitmap goes in, so no earlier
            // tint shows over it.
            activity.blurImageView.setColorFilter(0);
            activity.blurImageView.setImageBitmap(data);
        }
    }
}
