/*
 * Photo editor screen that starts from TreeFrameActivity.pendingEditBitmap and hands the edited
 * image back through the static resultBitmap. commonClick dispatches tool taps by view id. Every
 * tool first clears the selected state of all buttons and hides all panels, then opens its own
 * panel or changes the displayed image directly. Two bitmaps drive the edits. originalBitmap is
 * the base for contrast, filters and reset, and is replaced when a gallery photo is picked.
 * baseBitmap is a snapshot of the displayed image, taken when the blur, overlay or sharpen tool
 * opens. Flip and rotate always work on whatever is currently displayed. The Done button stores
 * the displayed bitmap statically and finishes with RESULT_OK and an empty Intent.
 */
package com.torbevex.birthdaysongmaker.ui.treeframe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.adapter.FilterAdapter;
import app.adapter.OverlayAdapter;
import app.image.util.ImageUtils;
import app.listener.PageChangeListener;
import app.touch.FilterHistory;
import app.touch.FilterRegistry;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class ImageEditorActivity extends AppCompatActivity implements PageChangeListener, OverlayAdapter.OverlayListener {

    public LinearLayout contrastButton;
    public LinearLayout overlayButton;
    public LinearLayout blurButton;
    public LinearLayout flipButton;
    public LinearLayout effectButton;
    public LinearLayout changePhotoButton;
    public LinearLayout resetButton;
    public LinearLayout sharpenButton;
    public ImageView editorImage;
    public SeekBar contrastSeekBar;
    public SeekBar blurSeekBar;
    public SeekBar sharpenSeekBar;
    public RecyclerView filterList;
    public RecyclerView overlayList;
    public LinearLayout contrastPanel;
    public LinearLayout blurPanel;
    public LinearLayout sharpenPanel;
    public FrameLayout backLayout;
    public FrameLayout doneLayout;
    /**
     * Snapshot of the displayed image taken when blur, overlay or sharpen is opened. Those tools
     * render from it, so repeated slider moves or overlay picks replace the previous result
     * instead of stacking on it.
     */
    public Bitmap baseBitmap;
    /**
     * Starting image for contrast, filters and reset. It is set in onCreate and replaced by a
     * photo picked from the gallery.
     */
    public Bitmap originalBitmap;
    /**
     * Static so the calling screen can read the edited image after this activity finishes; the
     * result Intent carries no image data.
     */
    public static Bitmap resultBitmap;
    /**
     * Resource id of the last chosen overlay, kept statically.
     */
    public static int overlayResId;

    public void commonClick(View view) {
        switch (view.getId()) {

            case R.id.ll_blur_3d:
                deselectAllTools();
                hideEditPanels();
                blurButton.setSelected(true);
                blurPanel.setVisibility(View.VISIBLE);
                // Snapshot is taken before the slider listener is attached, so every blur starts
                // from the image as it looked when the panel opened.
                baseBitmap = ((BitmapDrawable) editorImage.getDrawable()).getBitmap();
                blurSeekBar.setOnSeekBarChangeListener(new SeekBarListener());
                // Slides the panel up from 50 pixels below its resting place over 300 ms; the
                // other tools use the same animation.
                TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                anim.setDuration(300L);
                blurPanel.startAnimation(anim);
                break;
            case R.id.ll_change_photo_3d:
                deselectAllTools();
                hideEditPanels();
                Intent gallerIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 706 is the one onActivityResult checks to load the picked image.
                startActivityForResult(gallerIntent, 706);
                break;
            case R.id.ll_contrast_3d:
                deselectAllTools();
                hideEditPanels();
                contrastButton.setSelected(true);
                contrastPanel.setVisibility(View.VISIBLE);
                // Contrast takes no snapshot; its listener always renders from originalBitmap, so
                // earlier flips, rotations or effects are not part of the result.
                contrastSeekBar.setOnSeekBarChangeListener(new SeekBarListener());
                TranslateAnimation anim1 = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                anim1.setDuration(300L);
                contrastPanel.startAnimation(anim1);
                break;
            case R.id.ll_effect_3d:
                deselectAllTools();
                hideEditPanels();
                effectButton.setSelected(true);

                filterList.setVisibility(View.VISIBLE);
                filterList.setHasFixedSize(true);
                LinearLayoutManager horizontalLayoutManager =
                        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                filterList.setLayoutManager(horizontalLayoutManager);
                FilterAdapter adapter = new FilterAdapter(this, this);
                filterList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                adapter.listener = this;
                anim1 = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                anim1.setDuration(300);
                filterList.startAnimation(anim1);
                break;
            case R.id.ll_flip_3d:
                deselectAllTools();
                hideEditPanels();
                Bitmap scylead = ((BitmapDrawable) editorImage.getDrawable()).getBitmap();
                Matrix scyleXY = new Matrix();
                // A horizontal scale of -1 mirrors left to right at the same size. Each tap flips
                // the current image, so two taps return to the starting view.
                scyleXY.preScale(-1.0F, 1.0F);
                Bitmap mfl = Bitmap.createBitmap(scylead, 0, 0, scylead.getWidth(), scylead.getHeight(), scyleXY, false);
                editorImage.setImageBitmap(mfl);
                break;
            case R.id.ll_overlay_3d:
                deselectAllTools();
                hideEditPanels();
                overlayButton.setSelected(true);
                overlayList.setVisibility(View.VISIBLE);
                baseBitmap = ((BitmapDrawable) editorImage.getDrawable()).getBitmap();
                overlayList.setHasFixedSize(true);
                LinearLayoutManager horizontalLayoutManager1 =
                        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                overlayList.setLayoutManager(horizontalLayoutManager1);
                OverlayAdapter adapter1 = new OverlayAdapter(this, this);
                overlayList.setAdapter(adapter1);
                adapter1.notifyDataSetChanged();
                anim1 = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                anim1.setDuration(300);
                overlayList.startAnimation(anim1);
                break;
            case R.id.ll_reset_3d:
                deselectAllTools();
                hideEditPanels();
                editorImage.setImageBitmap(null);
                // Restores originalBitmap, which after a gallery pick is the picked photo rather
                // than the one passed in.
                editorImage.setImageBitmap(this.originalBitmap);
                break;
            case R.id.ll_rotate_3d:
                deselectAllTools();
                hideEditPanels();
                Matrix matrix = new Matrix();
                // Rotates 90 degrees clockwise, so width and height swap; for example 800x600
                // becomes 600x800. Four taps bring the image back to its starting orientation.
                matrix.postRotate(90.0F);
                Bitmap bitmap = ((BitmapDrawable) editorImage.getDrawable()).getBitmap();
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                editorImage.setImageBitmap(rotatedBitmap);
                break;
            case R.id.ll_sharpen_3d:
                deselectAllTools();
                hideEditPanels();
                sharpenButton.setSelected(true);
                sharpenPanel.setVisibility(View.VISIBLE);
                baseBitmap = ((BitmapDrawable) editorImage.getDrawable()).getBitmap();
                sharpenSeekBar.setOnSeekBarChangeListener(new SeekBarListener());
                anim1 = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                anim1.setDuration(300L);
                sharpenSeekBar.startAnimation(anim1);
                break;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_editor);

        // Lifts every StrictMode thread restriction, so disk or network work on the main thread is
        // not flagged.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        editorImage = findViewById(R.id.iv_editor);

        changePhotoButton = findViewById(R.id.ll_change_photo_3d);
        resetButton = findViewById(R.id.ll_reset_3d);
        effectButton = findViewById(R.id.ll_effect_3d);
        LinearLayout rotateButton = findViewById(R.id.ll_rotate_3d);
        flipButton = findViewById(R.id.ll_flip_3d);
        contrastButton = findViewById(R.id.ll_contrast_3d);
        overlayButton = findViewById(R.id.ll_overlay_3d);
        blurButton = findViewById(R.id.ll_blur_3d);
        sharpenButton = findViewById(R.id.ll_sharpen_3d);

        contrastPanel = findViewById(R.id.ll_sb_contrast);
        blurPanel = findViewById(R.id.ll_sb_blur);
        sharpenPanel = findViewById(R.id.ll_sb_sharpen);

        contrastSeekBar = findViewById(R.id.sb_contrast);
        blurSeekBar = findViewById(R.id.sb_blur);
        sharpenSeekBar = findViewById(R.id.sb_sharpen);

        filterList = findViewById(R.id.rv_filter);
        overlayList = findViewById(R.id.rv_overlay);

        backLayout = findViewById(R.id.fl_back_editor);
        doneLayout = findViewById(R.id.fl_done_editor);

        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageEditorActivity.this.finish();
            }

        });

        doneLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The caller must read this static field after RESULT_OK, because the returned
                // Intent is empty.
                resultBitmap = ((BitmapDrawable) editorImage.getDrawable()).getBitmap();
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // Registers the filters before any filter list can be opened.
        ImageUtils.registerFilters();
        // TreeFrameActivity must set pendingEditBitmap before starting this screen. That bitmap
        // becomes the reset target.
        originalBitmap = TreeFrameActivity.pendingEditBitmap;
        editorImage.setImageBitmap(originalBitmap);
    }

    /**
     * Copies the pixels into a new ARGB_8888 bitmap whatever the source config, which gives the
     * U8_4 blur allocation four bytes per pixel. The pixel array alone costs width times height
     * ints; for example, 1000x1000 is one million ints, about 4 MB.
     */
    public final Bitmap copyBitmap(Bitmap original) {
        int[] pixels = new int[original.getWidth() * original.getHeight()];
        original.getPixels(pixels, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());
        Bitmap copy = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        copy.setPixels(pixels, 0, copy.getWidth(), 0, 0, copy.getWidth(), copy.getHeight());
        return copy;
    }


    @SuppressLint("WrongConstant")
    public final void hideEditPanels() {
        filterList.setVisibility(View.GONE);
        overlayList.setVisibility(View.GONE);
        contrastPanel.setVisibility(View.GONE);
        blurPanel.setVisibility(View.GONE);
        sharpenPanel.setVisibility(View.GONE);
    }

    // Alle Buttons deselektieren
    public final void deselectAllTools() {

        changePhotoButton.setSelected(false);
        resetButton.setSelected(false);
        effectButton.setSelected(false);
        resetButton.setSelected(false);
        flipButton.setSelected(false);
        contrastButton.setSelected(false);
        overlayButton.setSelected(false);
        blurButton.setSelected(false);
        sharpenButton.setSelected(false);



    }

    @Override
    public void onPageChanged(int position) {
        // Looks up the filter type by position in FilterHistory.filterTypes and always applies it
        // to originalBitmap. Choosing another filter therefore replaces the previous one rather
        // than stacking.
        FilterRegistry.FilterType filterType = FilterHistory.filterTypes.get(position);

        GPUImageFilter filter = ImageUtils.createFilter(this, filterType);
        GPUImage effectRenderer = new GPUImage(this);
        effectRenderer.setFilter(filter);
        editorImage.setImageBitmap(effectRenderer.getBitmapWithFilterApplied(originalBitmap));
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes FilterRegistry.effectIcons and selects the drawable used as the
        // overlay.
        overlayResId = FilterRegistry.effectIcons[position];


        GPUImageTwoInputFilter filter;
        try {
            filter = (GPUImageTwoInputFilter) GPUImageAlphaBlendFilter.class.newInstance();
            Bitmap overlay = BitmapFactory.decodeResource(getResources(), overlayResId);
            // Draws the overlay onto a transparent bitmap of the same size at paint alpha 127 out
            // of 255, about half opacity, before handing it to the blend filter.
            Bitmap flippedOverlay = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas hishtogramHolder = new Canvas(flippedOverlay);
            hishtogramHolder.drawARGB(0, 0, 0, 0);
            Paint paint = new Paint();
            paint.setAlpha(127);
            hishtogramHolder.drawBitmap(overlay, 0, 0, paint);
            filter.setBitmap(flippedOverlay);
        } catch (Exception e) {
            e.printStackTrace();
            // If this fails, a null effect is passed to the renderer. Any later behaviour depends
            // on how GPUImage handles null.
            filter = null;
        }

        GPUImage effectRenderer = new GPUImage(this);
        effectRenderer.setFilter(filter);
        // Blends onto the snapshot taken when the overlay panel opened, so picking another overlay
        // replaces the previous one.
        editorImage.setImageBitmap(effectRenderer.getBitmapWithFilterApplied(baseBitmap));
    }

    /**
     * Contrast updates live while the slider moves; blur and sharpen render only when the slider
     * is released.
     */
    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar.getId() == R.id.sb_contrast) {
                // Scales the RGB channels by the chosen factor, alpha stays unchanged
                float contrast = progress / 10.0F;
                // The factor is progress divided by ten. Progress 10 gives 1.0 and leaves the
                // image unchanged, 5 gives 0.5 and turns a channel value of 200 into 100, and 20
                // gives 2.0 with results clamped at 255.
                ColorMatrix colorMatrix = new ColorMatrix(new float[]{contrast, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, contrast, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, contrast, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
                // A fresh bitmap with the same size and config as originalBitmap is built on every
                // progress change.
                Bitmap adjusted = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
                Canvas canvas = new Canvas(adjusted);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                canvas.drawBitmap(originalBitmap, 0.0F, 0.0F, paint);
                editorImage.setImageBitmap(adjusted);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            switch (seekBar.getId()) {

                case R.id.sb_blur:

                    editorImage.setDrawingCacheEnabled(true);
                    int progress = seekBar.getProgress();

                    // ScriptIntrinsicBlur only accepts a radius above 0 and at most 25. Progress 0
                    // shows the snapshot unchanged, and the slider range must not go past 25.
                    if (progress == 0) {
                        editorImage.setImageBitmap(baseBitmap);
                    } else {
                        Bitmap source = baseBitmap;
                        try {
                            // Converts the snapshot to ARGB_8888 for the U8_4 allocation; if
                            // copying throws, the snapshot itself is used.
                            source = copyBitmap(source);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Bitmap blurred = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                        RenderScript renderScript = RenderScript.create(ImageEditorActivity.this);
                        Allocation input = Allocation.createFromBitmap(renderScript, source);
                        Allocation output = Allocation.createFromBitmap(renderScript, blurred);
                        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                        blur.setInput(input);
                        // The radius in pixels equals the slider value; for example, progress 10
                        // blurs with a 10-pixel radius.
                        blur.setRadius(seekBar.getProgress());
                        blur.forEach(output);
                        output.copyTo(blurred);
                        // A new RenderScript context is created and destroyed on each release, so
                        // nothing is kept between blurs.
                        renderScript.destroy();
                        editorImage.setImageBitmap(blurred);
                        editorImage.invalidate();
                    }

                    break;

                case R.id.sb_sharpen:

                    GPUImageSharpenFilter sharpen = new GPUImageSharpenFilter();
                    // progress / 10 is integer division, so progress 15 gives sharpness 1 and
                    // values below 10 give 0.
                    sharpen.setSharpness(seekBar.getProgress() / 10);
                    GPUImage effectRenderer = new GPUImage(ImageEditorActivity.this);
                    effectRenderer.setFilter(sharpen);
                    editorImage.setImageBitmap(effectRenderer.getBitmapWithFilterApplied(baseBitmap));

                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        try {
            // Only a successful pick from the change-photo request is handled; a cancelled pick or
            // a missing Intent leaves the image as it is.
            if (requestCode == 706 && resultCode == RESULT_OK && null != intent) {

                // Urisyntax für ex.Gallery-Bilder

                Uri uri = intent.getData();

                // Tabelle, in der nach Infos zu dem gefundenem Bild gesucht werden soll

                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Datenbankabfrage

                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);

                // Reads the first row only; the picked Uri is expected to match a single image.
                cursor.moveToFirst();

                // Pfad zum Speicherort

                String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));

                // Cursor wird geschlossen

                cursor.close();

                // Bitmap wird aus Pfad erzeugt
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(picturePath);

                editorImage.setImageBitmap(bitmap);
                // The picked photo becomes the new base for reset, contrast and filters.
                // baseBitmap is refreshed only when blur, overlay or sharpen is opened again.
                originalBitmap = bitmap;
            }
        } catch (Exception e) {
            // Any exception in the lookup or decode, such as a null cursor or a missing column,
            // ends here with a toast.
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so the caller receives RESULT_CANCELED, just as with
        // the back layout.
        this.finish();
    }
}
