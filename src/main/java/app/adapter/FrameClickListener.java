package app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.config.AppConstants;
import app.ui.tabs.TabFragment;

import com.torbevex.birthdaysongmaker.ui.PhotoFrameEditing;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * When a sticker-store item is tapped, fetches its bitmap, stores it in AppConstants.frameBitmap and
 * adds it as a sticker to the editor the dialog is in.
 */
public class FrameClickListener implements View.OnClickListener {

    public final StickerStoreAdapter adapter;
    public final int position;

    public FrameClickListener(StickerStoreAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Does nothing without a listener. When one is set, it must be a TabFragment or the cast
        // throws.
        if (adapter.listener != null) {

            Fragment fragment = (TabFragment) adapter.listener;
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(adapter.stickers.get(position).image_url).openConnection();
                connection.setDoInput(true);
                connection.connect();
                bitmap = BitmapFactory.decodeStream(connection.getInputStream());
            } catch (IOException e) {
                // on failure the bitmap stays null
            }
            // A failed download adds no sticker and keeps the earlier frame bitmap.
            if (bitmap == null) {
                return;
            }
            AppConstants.frameBitmap = bitmap;
            if (fragment.getActivity() instanceof com.torbevex.birthdaysongmaker.ui.quotes.PhotoFrameEditing) {
                com.torbevex.birthdaysongmaker.ui.quotes.PhotoFrameEditing.addSticker(fragment.getContext(), AppConstants.frameBitmap);
            } else {
                PhotoFrameEditing.addStickerView(fragment.getContext(), AppConstants.frameBitmap);
            }
        }
    }
}
