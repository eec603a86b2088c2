/*
 * Puts texts onto a greeting-card picture and saves the result. Glide loads the card bitmap into
 * MotionView, which stretches it over the whole view, draws the TextEntity list on top and uses
 * touch to pick and drag one text. A text is typed in TextEditActivity, returns through
 * onActivityResult and is placed at a fixed spot in the font adapter's default font. The font and
 * colour lists report back to this activity as their listener. Saving renders the view into a
 * JPEG, then opens StudioActivity and closes this screen.
 */
package com.torbevex.birthdaysongmaker.ui.greetingcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbevex.birthdaysongmaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.AppConstants;
import app.editor.text.font.FontProvider;
import app.editor.text.model.TextData;
import app.editor.text.view.entity.TextEntity;
import app.tornero.ColorAdapter;
import app.tornero.FontAdapter;
import app.util.ImageLoadHelper;

/**
 * The greeting-card editor: the chosen card with texts on it. A text is added through
 * TextEditActivity, dragged into place, and styled with the font and colour lists; save writes the
 * card to the folder the studio lists.
 */
public class EditActivity extends AppCompatActivity implements FontAdapter.FontListener, ColorAdapter.ColorSelectionListener, View.OnClickListener {
    /**
     * Ties the TextEditActivity result to onActivityResult; results with any other request code
     * are ignored there.
     */
    public static final int REQUEST_TEXT = 301;

    public FontProvider fontProvider;
    public FontAdapter fontAdapter;
    public ColorAdapter colorAdapter;
    /**
     * Keeps step with the eight swatch drawables handed to the colour adapter in onCreate, entry
     * for entry, so reordering one list means reordering the other.
     */
    public final List<String> colorHexes = Arrays.asList("#000000", "#FFFFFF", "#E53935", "#FB8C00", "#FDD835", "#43A047", "#1E88E5", "#8E24AA");
    public MotionView motionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        motionView = findViewById(R.id.motion_view);
        // fontProvider has to exist before the font adapter and every TextEntity are built,
        // because both take it.
        fontProvider = new FontProvider(getAssets(), AppConstants.fontNames);

        RecyclerView fontList = findViewById(R.id.rv_fonts);
        fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fontAdapter = new FontAdapter(this, this, fontProvider.fontNames, fontProvider);
        fontList.setAdapter(fontAdapter);

        RecyclerView colorList = findViewById(R.id.rv_colors);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<Integer> swatches = Arrays.asList(R.drawable.swatch_black, R.drawable.swatch_white, R.drawable.swatch_red,
                R.drawable.swatch_orange, R.drawable.swatch_yellow, R.drawable.swatch_green, R.drawable.swatch_blue,
                R.drawable.swatch_purple);
        colorAdapter = new ColorAdapter(this, this, swatches);
        colorAdapter.colorHexes = colorHexes;
        colorList.setAdapter(colorAdapter);

        findViewById(R.id.btn_add_text).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);

        // With no card chosen the view stays a plain white page, but texts can still be added and
        // saved.
        if (AppConstants.selectedCardInfo != null) {
            Glide.with(this).asBitmap().load(AppConstants.selectedCardInfo.img_url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The card arrives asynchronously, so until this runs onDraw paints only white
                    // and the texts.
                    motionView.card = resource;
                    motionView.invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Returns the text that was last touched or last added. It is null after a touch on empty
     * space and after a save.
     */
    public TextEntity getSelectedTextEntity() {
        return motionView.selected;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_add_text) {
            startActivityForResult(new Intent(this, TextEditActivity.class), REQUEST_TEXT);
        } else if (id == R.id.btn_save) {
            saveCard();
        } else if (id == R.id.img_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to REQUEST_TEXT that carries data counts; a cancelled edit adds
        // nothing.
        if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK && data != null) {
            String text = data.getStringExtra(TextEditActivity.EXTRA_TEXT);
            // Blank input, such as only spaces, is dropped; any other text keeps its original
            // spacing.
            if (text != null && !text.trim().isEmpty()) {
                TextData textData = new TextData(text);
                textData.style.fontName = fontAdapter.defaultFont;
                // A new text starts at a quarter of the view's width and a third of its height,
                // for example 270 and 400 px on a 1080 by 1200 view.
                TextEntity entity = new TextEntity(textData, fontProvider, motionView.getWidth() / 4f, motionView.getHeight() / 3f);
                motionView.entities.add(entity);
                // The new text becomes selected, which is the same state that touching it would
                // give.
                motionView.selected = entity;
                motionView.invalidate();
            }
        }
    }

    /** Draws the card with its texts into a JPEG under Greeting Card/Photos. */
    public void saveCard() {
        // A view that has not been laid out has no size to render, and createBitmap rejects a zero
        // dimension, so saving does nothing then.
        if (motionView.getWidth() == 0 || motionView.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(motionView.getWidth(), motionView.getHeight(), Bitmap.Config.ARGB_8888);
        // The selection is cleared before rendering, so after a save no text is picked.
        motionView.selected = null;
        // Renders what the screen shows (white background, stretched card and texts) into a bitmap
        // the pixel size of the view.
        motionView.draw(new Canvas(bitmap));
        StringBuilder path = new StringBuilder();
        // The path is the external storage root, then the app folder name, then Greeting
        // Card/Photos. If mkdirs cannot make the folder, the failure shows up as the IOException
        // below when the file is opened.
        ImageLoadHelper.appendExternalStoragePath(path, "/");
        File folder = new File(path.append(AppConstants.appFolderName).append("/Greeting Card/Photos/").toString());
        folder.mkdirs();
        // The current time in milliseconds makes each save a new file instead of overwriting the
        // last one.
        File file = new File(folder, "Card_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The JPEG is written at quality 90 of 100. If opening the file throws, the screen
            // stays open with an error toast and the studio is not started.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, StudioActivity.class));
            finish();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the card", Toast.LENGTH_SHORT).show();
        }
    }

    /** The card and its texts; a text is selected by touching it and dragged to move it. */
    public static class MotionView extends View {
        /**
         * Null until Glide delivers the card.
         */
        public Bitmap card;
        /**
         * Texts in drawing order, so later ones are painted on top. The touch search runs from the
         * end so that the top-most text under the finger wins.
         */
        public final List<TextEntity> entities = new ArrayList<>();
        public TextEntity selected;
        /**
         * Position of the previous touch event; a move shifts the selected text by the distance
         * since that event, not since the down.
         */
        private float lastX, lastY;

        public MotionView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.WHITE);
            if (card != null) {
                // A null source rectangle and the view's bounds as destination stretch the whole
                // card to fill the view, whatever its aspect ratio.
                canvas.drawBitmap(card, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
            }
            for (TextEntity entity : entities) {
                entity.draw(canvas);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A down outside every text's bounds leaves selected null, so the moves that
                // follow drag nothing.
                selected = null;
                for (int i = entities.size() - 1; i >= 0; i--) {
                    if (entities.get(i).bounds.contains(x, y)) {
                        selected = entities.get(i);
                        break;
                    }
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && selected != null) {
                selected.moveBy(x - lastX, y - lastY);
                invalidate();
            }
            // Stored on every event, including the down, so the first move measures from where the
            // finger landed.
            lastX = x;
            lastY = y;
            // Returning true claims the gesture, so the move events keep arriving after the down.
            return true;
        }
    }
}
