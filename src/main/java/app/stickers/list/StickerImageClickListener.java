/*
 * Shows a tapped sticker in a plain dialog that holds one ImageView. A local imageUri is shown
 * directly, and otherwise Glide loads imageUrl into the view.
 */
package app.stickers.list;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.media.sticker.Sticker;

/** Shows the tapped sticker large. */
public class StickerImageClickListener implements View.OnClickListener {
    public final StickerImageAdapter adapter;
    public final Sticker sticker;
    public final Context context;

    public StickerImageClickListener(StickerImageAdapter adapter, Sticker sticker, Context context) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(context);
        ImageView image = new ImageView(context);
        // The local URI wins: imageUrl is loaded through Glide only when imageUri is null, so a
        // sticker that has both shows the local file.
        if (sticker.imageUri != null) {
            image.setImageURI(sticker.imageUri);
        } else {
            Glide.with(context).load(sticker.imageUrl).into(image);
        }
        dialog.setContentView(image);
        dialog.show();
    }
}
