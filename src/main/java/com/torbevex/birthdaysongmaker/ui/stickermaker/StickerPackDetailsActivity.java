/*
 * Shows the sticker pack held in the static pack field, with its name and publisher as text and
 * its stickers in a four-column grid through StickerImageAdapter. pack must be set before this
 * activity starts, because a null pack makes onCreate fail with a NullPointerException.
 */
package com.torbevex.birthdaysongmaker.ui.stickermaker;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.torbevex.birthdaysongmaker.R;

import app.media.sticker.StickerPack;
import app.stickers.list.StickerImageAdapter;

/** One sticker pack: its name, publisher and all its stickers. */
public class StickerPackDetailsActivity extends AppCompatActivity {
    public static final String EXTRA_SHOW_UP_BUTTON = "show_up_button";
    /** The pack to show, handed over by the list screen. */
    public static StickerPack pack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is initialised only if nothing has done so yet. This happens before
        // setContentView so that any Fresco views in the layout or adapter find it ready.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
        setContentView(R.layout.activity_sticker_pack_details);
        ((TextView) findViewById(R.id.sticker_pack_title)).setText(pack.name);
        ((TextView) findViewById(R.id.sticker_pack_publisher)).setText(pack.publisher);
        RecyclerView grid = findViewById(R.id.sticker_list);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        // The preview size is read in pixels from a dimension resource, so it scales with screen
        // density.
        int size = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        grid.setAdapter(new StickerImageAdapter(getLayoutInflater(), R.drawable.thumb, size, 8, pack, this));
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }
}
