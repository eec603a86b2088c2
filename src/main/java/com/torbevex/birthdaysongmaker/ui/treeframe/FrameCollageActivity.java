/*
 * Shows a frame image, loaded by Glide into an overlay, above a photo view that TouchListener
 * handles. The frame list passed in the intent feeds a horizontal strip whose adapter calls back
 * into this activity. The gallery button picks a photo with REQUEST_PHOTO, and the result replaces
 * the photo. Save renders the whole frameContainer into one bitmap. It keeps that bitmap in
 * AppConstants.frameBitmap and hands a copy to SaveBitmapTask.
 */
package com.torbevex.birthdaysongmaker.ui.treeframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbevex.birthdaysongmaker.R;

import java.io.IOException;
import java.util.ArrayList;

import app.adapter.FrameAdapter;
import app.config.AppConstants;
import app.model.UrlHolder;
import app.touch.SaveBitmapTask;
import app.touch.StickerView;
import app.touch.TouchListener;
import app.ui.listeners.glide.GlideRequestListener;

/**
 * An online photo frame over a photo from the gallery: the photo moves and zooms under the frame,
 * the strip below changes the frame, and save writes the framed photo and opens the share screen.
 */
public class FrameCollageActivity extends AppCompatActivity implements FrameAdapter.FrameSelectListener, View.OnClickListener {
    /**
     * Checked only by this activity's onActivityResult.
     */
    public static final int REQUEST_PHOTO = 706;
    /** The sticker being edited; touching the photo leaves its edit mode. */
    public static StickerView selectedStickerView;

    public ImageView frameImage;
    public ImageView photoImage;
    public FrameLayout frameContainer;
    /**
     * One target kept in a field: Glide cancels the earlier request when a new load goes into the
     * same target, so only the latest frame lands in frameImage.
     */
    public final CustomTarget<Bitmap> frameTarget = new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            frameImage.setImageBitmap(resource);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_collage);
        frameContainer = findViewById(R.id.frame_container);
        frameImage = findViewById(R.id.iv_frame_overlay);
        photoImage = findViewById(R.id.iv_photo);
        photoImage.setOnTouchListener(new TouchListener(this, photoImage));

        // The extra may be missing; a null list becomes an empty one so the adapter never receives
        // null.
        ArrayList<UrlHolder> frames = getIntent().getParcelableArrayListExtra("list_url_frame");
        RecyclerView frameList = findViewById(R.id.rv_frames);
        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        FrameAdapter adapter = new FrameAdapter(this, frames != null ? frames : new ArrayList<>());
        adapter.listener = this;
        frameList.setAdapter(adapter);

        String frameUrl = getIntent().getStringExtra("key_url_frame");
        // The first frame shown comes from the "key_url_frame" extra; GlideRequestListener
        // receives the outcome of this load.
        Glide.with(this).asBitmap().load(frameUrl).listener(new GlideRequestListener(this)).into(frameTarget);

        findViewById(R.id.btn_gallery).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_gallery) {
            // Opens a picker over the shared image store; its answer comes back to
            // onActivityResult under REQUEST_PHOTO.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
        } else if (id == R.id.btn_save) {
            save();
        } else if (id == R.id.img_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, missing intents and intents without a URI are all ignored, so the
        // current photo stays.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // getBitmap decodes the whole image at full size on the main thread; on
                // IOException the error is only logged and the old photo remains.
                photoImage.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Draws the photo with its frame and saves it to the tree-frame folder. */
    public void save() {
        // Before the first layout the container measures 0, and createBitmap would throw
        // IllegalArgumentException, so save does nothing then.
        if (frameContainer.getWidth() == 0 || frameContainer.getHeight() == 0) {
            return;
        }
        // ARGB_8888 takes 4 bytes per pixel: a 1080 by 1080 container needs 1080 × 1080 × 4 =
        // 4,665,600 bytes, about 4.7 MB.
        Bitmap bitmap = Bitmap.createBitmap(frameContainer.getWidth(), frameContainer.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the container paints its children, the moved photo and the frame overlay, as
        // they appear on screen.
        frameContainer.draw(new Canvas(bitmap));
        AppConstants.frameBitmap = bitmap;
        // copy with isMutable false gives the task its own immutable bitmap, separate from the one
        // kept in AppConstants.frameBitmap.
        new SaveBitmapTask(this, bitmap.copy(Bitmap.Config.ARGB_8888, false)).execute();
    }
}
