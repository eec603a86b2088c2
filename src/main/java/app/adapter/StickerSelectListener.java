/*
 * Handles a tap in the StickerAdapter3 grid. It fetches the URL at the tapped position over HTTP
 * and decodes it into a bitmap. The bitmap goes to the TempActivity reached through the adapter's
 * listener, cast to StickerFragment, and that fragment's callback. Nothing happens when the
 * listener or the callback is null.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.ui.collage.StickerFragment;

import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StickerSelectListener implements View.OnClickListener {

    public final StickerAdapter3 adapter;
    public final int position;

    public StickerSelectListener(StickerAdapter3 adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {

            // The URL is read at click time from the adapter's current list, using the position
            // captured when the row was bound.
            String sticker = adapter.urls.get(position);
            StickerFragment.StickerCallback callback = ((StickerFragment) adapter.listener).callback;
            if (callback != null) {
                // The callback must be a TempActivity, or this cast throws.
                TempActivity activity = (TempActivity) callback;
                Bitmap bitmap = null;
                try {
                    URL url = new URL(sticker);
                    HttpURLConnection connection = (HttpURLConnection) url
                            .openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    // The download runs inside onClick, and decodeStream returns null when the
                    // bytes aren't an image, which the check below then treats like a failed
                    // fetch.
                    InputStream input = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(input);

                } catch (IOException e) {
                    // on failure the bitmap stays null
                }

                // A failed download adds no sticker and leaves the picker open. Otherwise the steps
                // run in order: add the sticker, go back, then show the toolbar again.
                if (bitmap == null) {
                    return;
                }
                activity.addSticker(activity, bitmap);
                activity.onBackPressed();
                activity.toolbar.setVisibility(View.VISIBLE);
            }
        }
    }
}
