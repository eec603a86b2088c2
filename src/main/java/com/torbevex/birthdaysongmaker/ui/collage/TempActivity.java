/*
 * Runs the collage editing screen. onCreate reads the piece type, piece size, theme id, photo
 * count and photo paths from the launching intent, picks a puzzle layout, starts decoding the
 * photos on a separate thread and, when a network is connected, requests a sticker list;
 * onResponse collects that list's image URLs into stickerPaths. One onClick switch shows and hides
 * the bottom panels (layout, border, background, color, blur, text, sticker) and the per-piece
 * tool strip, and onBackPressed closes those panels the same way before it offers to exit. Photos,
 * text and the save step come back through onActivityResult under request codes 94, 5623, 480 and
 * 1000. A save draws the whole main layout, stickers included, into one bitmap and hands it to
 * SaveCollageTask.
 */
package com.torbevex.birthdaysongmaker.ui.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import app.adapter.ColorAdapter;
import app.adapter.ColorGradientAdapter;
import app.adapter.PuzzleLayoutAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.RequestType;
import app.collage.listeners.ColorPickerListener;
import app.collage.listeners.DismissDialogListener;
import app.collage.listeners.DismissOnlyListener;
import app.collage.listeners.FinishActivityListener;
import app.collage.listeners.IgnoringCallbackListener;
import app.collage.listeners.PaddingSeekListener;
import app.collage.listeners.RadianSeekListener;
import app.config.AppConstants;
import app.touch.BitmapLoader;
import app.touch.EffectMarker;
import app.item.ColorItem;
import app.editor.SaveCollageTask;
import app.editor.StickerTransform;
import app.touch.StickerView;
import app.puzzle.swatch.ColorSwatchA;
import app.puzzle.swatch.ColorSwatchB;
import app.puzzle.swatch.ColorSwatchC;
import app.puzzle.layout.CrossPattern;
import app.puzzle.layout.DiamondPattern;
import app.puzzle.layout.DotPattern;
import app.puzzle.layout.GridPattern;
import app.puzzle.layout.PuzzleLayoutType1;
import app.puzzle.layout.PuzzleLayoutType2;
import app.puzzle.layout.PuzzleLayoutType5;
import app.puzzle.layout.PuzzleLayoutType6;
import app.puzzle.layout.PuzzleLayoutType8;
import app.model.StickerListResponse;
import app.model.StickerCategory;
import app.model.StickerItem;
import app.ui.collage.StickerFragment;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity is the listener for its own views, the sticker fragment, the API client and three
 * adapters, so every callback lands on this one instance and works on its shared view fields.
 * Those fields are valid only after onCreate has bound them with findViewById.
 */
public class TempActivity extends AppCompatActivity implements View.OnClickListener, StickerFragment.StickerCallback, ApiCallback, ColorGradientAdapter.ColorSelectionListener, PuzzleLayoutAdapter.PuzzleSelectionListener, ColorAdapter.ColorListener {

    public FrameLayout backButton;
    public ImageView backText;
    public ColorAdapter blurAdapter;
    public ImageView blurCloseButton;
    public ImageView blurDoneButton;
    public SeekBar blurSeekBar;
    public RelativeLayout blurPanel;
    public RecyclerView blurRecycler;
    public TextView borderPointText;
    public SeekBar borderSeekBar;
    public ImageView borderTabIcon;
    /**
     * Source for the blur slider. Every slider move blurs this drawable again from scratch, so
     * while it is null the slider changes nothing.
     */
    public Drawable backgroundDrawable;
    public RelativeLayout backgroundPanel;
    public LinearLayout blurButton;
    public ApiClient apiClient;
    public Gson jsonParser;
    public LinearLayout colorButton;
    public RecyclerView colorRecycler;
    /**
     * Static, so every instance of this activity shares it and it outlives any single one.
     */
    public static List<Bitmap> collageBitmaps;
    public FrameLayout stickerContainer;
    public RelativeLayout colorPanel;
    public TextView colorTabTitle;
    public ImageView colorCloseButton;
    /**
     * Rebuilt by populateColorPalette each time the color or filter tab opens, then handed to the
     * color adapter.
     */
    public int[] colorPalette;
    public ImageView colorDoneButton;
    /**
     * Raw list of ColorItem start and end pairs. It is cleared and refilled each time the gradient
     * button is pressed, so repeated taps never stack duplicates.
     */
    public ArrayList gradientColors = new ArrayList();
    public LinearLayout gradientButton;
    public LinearLayout customColorButton;
    /**
     * Counts save attempts. While it is 0, the back button goes through onBackPressed and its exit
     * dialog; after any save it goes straight to HomeActivity.
     */
    public int editCount;
    public FrameLayout saveButton;
    public LinearLayout moreColorButton;
    public ImageView filterTabIcon;
    public RelativeLayout borderPanel;
    public ImageView backgroundTabIcon;
    public ImageView flipHorizontalButton;
    /**
     * The one sticker in edit mode. addSticker moves edit mode to the newest sticker, and
     * saveCollage clears it so the edit frame is not drawn into the saved image.
     */
    public StickerView currentSticker;
    public RecyclerView backgroundRecycler;
    public ImageView albumButton;
    public HorizontalScrollView toolScrollView;
    public ImageView textTabIcon;
    public ImageView flipVerticalButton;
    public RelativeLayout layoutPanel;
    public ImageView rotateButton;
    public LinearLayout selectColorButton;
    public LinearLayout toolbar;
    /**
     * Image URLs of the remote stickers. It starts empty and onResponse replaces it whole; the
     * sticker tab opens its fragment only when it holds at least one entry.
     */
    public List<String> stickerPaths = new ArrayList<>();
    public ImageView layoutCloseButton;
    public EditText textInput;
    public TextView tabTitle;
    public RecyclerView layoutRecycler;
    /**
     * Taken from the type extra. 0 selects one of the swatch layouts and any other value selects
     * among the numbered layouts, as onCreate shows.
     */
    public int pieceType;
    /**
     * onCreate only compares this with 0: any non-zero value picks the larger decode size of each
     * pair there.
     */
    public int maxSizeDefault = 960;
    public ImageView textDoneButton;
    public ImageView swapButton;
    public ImageView layoutTabIcon;
    /**
     * Read by the blur adapter and passed to puzzleView.addPieces when a layout is chosen.
     */
    public List<Bitmap> bitmaps;
    /**
     * Built from pathList in the same order, one Uri per path string, and given to BitmapLoader.
     */
    public List<Uri> uriList;
    public List<String> pathList;
    public RelativeLayout textPanel;
    public TextView cavePointText;
    public RelativeLayout mainLayout;
    public LinearLayout whiteColorButton;
    public SeekBar caveSeekBar;
    public PuzzleLayoutAdapter backgroundAdapter;
    public ImageView stickerTabIcon;
    /**
     * The layout chosen in onCreate from pieceType, pieceSize and themeId.
     */
    public com.xiaopo.flying.puzzle.PuzzleLayout puzzleLayout;
    public int pieceSize;
    public SquarePuzzleView puzzleView;
    /**
     * Passed unchanged to whichever layout constructor onCreate picks.
     */
    public int themeId;
    /**
     * From the count extra. It decides which layouts the layout tab lists, and
     * onPuzzleItemSelected rebuilds that same list from it so a tapped position points to the same
     * layout.
     */
    public int photoCount = 0;

    /**
     * Blurs the background again on every slider move. It is attached when the blur panel opens,
     * with the slider max set to 25.
     */
    public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
        BlurSeekListener() {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
            // Progress 0 is raised to 1 because the blur radius must be above zero.
            if (progress == 0) {
               progress = 1;
            }
            // Works from backgroundDrawable, not from the view's current background, so each move
            // starts from the unblurred source and moves never add up. For example, sliding to 10
            // and then back to 3 gives a radius-3 blur, not a blur of a blur.
            if (backgroundDrawable != null) {
                Bitmap createBitmap;
                Drawable background =backgroundDrawable;
                // A BitmapDrawable already holds pixels and is used as is. Any other drawable is
                // painted into a new ARGB_8888 bitmap at its intrinsic size.
                if (background instanceof BitmapDrawable) {
                    createBitmap = ((BitmapDrawable) background).getBitmap();
                } else {
                    int intrinsicWidth = background.getIntrinsicWidth();
                    // Drawables with no intrinsic size, such as a plain color, report -1, and
                    // Bitmap.createBitmap rejects sizes below 1. So each side is raised to 1, and
                    // a color becomes a 1x1 bitmap.
                    if (intrinsicWidth <= 0) {
                        intrinsicWidth = 1;
                    }
                    int intrinsicHeight = background.getIntrinsicHeight();
                    if (intrinsicHeight <= 0) {
                        intrinsicHeight = 1;
                    }
                    createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    background.draw(canvas);
                }
                // ScriptIntrinsicBlur accepts radii only in (0, 25], so the value is clamped to
                // that range. With progress already at least 1 and the slider max at 25, progress
                // 12 gives radius 12.0 unchanged.
                float f = (float) progress;
                if (f <= 0.0f) {
                    f = 0.1f;
                } else if (f > 25.0f) {
                    f = 25.0f;
                }
                // Output bitmap of the same size. The blur is written into a second allocation,
                // and copyTo moves it back into this bitmap.
                Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap.getWidth(), createBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                RenderScript create = RenderScript.create(TempActivity.this);
                Allocation createFromBitmap = Allocation.createFromBitmap(create, createBitmap);
                Allocation createFromBitmap2 = Allocation.createFromBitmap(create, createBitmap2);
                // U8_4 means four unsigned bytes per pixel, the layout of an ARGB_8888 bitmap.
                ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
                create2.setInput(createFromBitmap);
                create2.setRadius(f);
                create2.forEach(createFromBitmap2);
                createFromBitmap2.copyTo(createBitmap2);
                // A new RenderScript context is created and destroyed on every slider event, so
                // nothing is kept between moves.
                create.destroy();
                // The blurred copy replaces the puzzle view's background each time, so the last
                // slider position wins.
                puzzleView.setBackground(new BitmapDrawable(createBitmap2));
            }
        }
    }

    /**
     * Registered by onPuzzleItemSelected. Selecting a piece shows toolScrollView, the strip that
     * the panel handlers and captureCollage hide again.
     */
    public class PieceSelectedHandler implements com.xiaopo.flying.puzzle.PuzzleView.OnPieceSelectedListener {
        public final TempActivity activity = TempActivity.this;
        PieceSelectedHandler() {
        }

        @Override
        public void onPieceSelected(com.xiaopo.flying.puzzle.PuzzlePiece puzzlePiece, int i) {
            toolScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty EffectMarker implementation, set as the loader's callback in onCreate.
     */
    public class NoOpPuzzleCallback implements EffectMarker {
        public final TempActivity activity = TempActivity.this;
    }

    /**
     * Request failures are ignored, so stickerPaths keeps its earlier contents and the sticker tab
     * gets no new entries.
     */
    @Override
    public void onError(String str) {
    }

    /**
     * Puts a new StickerView on top of mainLayout, so captureCollage draws the sticker into the
     * saved image, and makes it the only sticker in edit mode. It returns the same bitmap it was
     * given.
     */
    public Bitmap addSticker(Context context, Bitmap bitmap) {
        final StickerView stickerView = new StickerView(context);
        stickerView.setBitmap(bitmap);
         // -1 for both sides is MATCH_PARENT, so the sticker view covers the whole collage area.
         mainLayout.addView(stickerView, new RelativeLayout.LayoutParams(-1, -1));
        StickerTransform stickerTransform = new StickerTransform(stickerView, bitmap);
        // The old sticker leaves edit mode before the new one enters it, which keeps at most one
        // sticker in edit mode.
        StickerView stickerView2 = currentSticker;
        if (stickerView2 != null) {
            stickerView2.setInEdit(false);
        }
        currentSticker = stickerView;
        currentSticker.setInEdit(true);
        // All three callbacks are empty, so deleting, selecting or releasing a sticker leaves
        // currentSticker as it is.
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete() {
            }

            @Override
            public void onSelected(StickerView sticker) {
            }

            @Override
            public void onTouchUp(StickerView sticker) {
            }
        });
        return bitmap;
    }

    /**
     * Takes the active sticker out of edit mode so its frame is not captured, counts the save,
     * then starts SaveCollageTask with the captured bitmap.
     */
    public final void saveCollage() {
        StickerView stickerView = currentSticker;
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }
        // editCount goes up before the capture, so even a failed capture switches the back button
        // to the path without the exit dialog.
        this.editCount++;
        try {
            Bitmap captureCollage = captureCollage();
            new SaveCollageTask(this, captureCollage).execute(new Void[0]);
        }
        catch (FileNotFoundException e) {
            // On failure the stack trace is printed and nothing is saved; no message is shown.
            e.printStackTrace();
        }
    }

    /**
     * Draws mainLayout, with the puzzle view and every sticker view added to it, into a bitmap of
     * the layout's current size. onCreate sets the height to the screen width, so a layout 1080
     * pixels wide gives a 1080 by 1080 image. It must run after layout has happened, because a
     * width or height of 0 makes createBitmap throw.
     */
    public final Bitmap captureCollage() throws FileNotFoundException {
        // The tool strip is hidden and the line, selected-line and handle colors are set to 0,
        // fully transparent, so editing guides are not drawn into the image. They stay transparent
        // until onPuzzleItemSelected sets them again.
        this.toolScrollView.setVisibility(View.GONE);
        this.puzzleView.setLineColor(0);
        this.puzzleView.setSelectedLineColor(0);
        this.puzzleView.setHandleBarColor(0);
        Bitmap createBitmap = Bitmap.createBitmap(this.mainLayout.getWidth(), this.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        this.mainLayout.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    public void populateColorPalette() {
        this.colorTabTitle.setText("Color");
        // Fixed list of opaque colors parsed from hex strings. Color.parseColor throws
        // IllegalArgumentException on a malformed string, so every entry must keep the #RRGGBB
        // form.
        this.colorPalette = new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#BBBBBB"), Color.parseColor("#4E4E4E"), Color.parseColor("#212121"), Color.parseColor("#000000"), Color.parseColor("#FFD7CD"), Color.parseColor("#F9AB9E"), Color.parseColor("#ED5C61"), Color.parseColor("#CB3244"), Color.parseColor("#CD181F"), Color.parseColor("#FE0000"), Color.parseColor("#FFF1CA"), Color.parseColor("#FDE372"), Color.parseColor("#F3AF5A"), Color.parseColor("#EE3F10"), Color.parseColor("#FFF1F1"), Color.parseColor("#FFE1E3"), Color.parseColor("#FFA4B9"), Color.parseColor("#FF689F"), Color.parseColor("#FB2D78"), Color.parseColor("#E7D4E7"), Color.parseColor("#D2A6D7"), Color.parseColor("#B966AE"), Color.parseColor("#A43B8F"), Color.parseColor("#65228C"), Color.parseColor("#9AD0FC"), Color.parseColor("#81ADEA"), Color.parseColor("#2861A8"), Color.parseColor("#0F2E89"), Color.parseColor("#161982"), Color.parseColor("#A5E7F7"), Color.parseColor("#7AE4FE"), Color.parseColor("#00B0D1"), Color.parseColor("#058BC0"), Color.parseColor("#08457E"), Color.parseColor("#DEEFE9"), Color.parseColor("#B2D0C4"), Color.parseColor("#4DB09E"), Color.parseColor("#20897B"), Color.parseColor("#0E664E"), Color.parseColor("#D2E4A6"), Color.parseColor("#AACE88"), Color.parseColor("#A4AF39"), Color.parseColor("#6E822B"), Color.parseColor("#366231"), Color.parseColor("#E4D8C0"), Color.parseColor("#D5C391"), Color.parseColor("#73462F"), Color.parseColor("#3E3129")};
        // Orientation 0 is LinearLayoutManager.HORIZONTAL. A new manager and a new adapter are set
        // on every call.
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        // The palette goes in with a null gradient list and true as the last argument, while the
        // gradient button passes a list, null and false. This activity receives the picks as the
        // adapter's ColorSelectionListener.
        this.colorRecycler.setAdapter(new ColorGradientAdapter(this, null, this.colorPalette, this, true));
    }

    /**
     * Hides the soft keyboard attached to the given view's window. Any exception, for example from
     * a null view, is swallowed. input_method is the value of Context.INPUT_METHOD_SERVICE.
     */
    @SuppressLint("WrongConstant")
    public void hideKeyboard(View view) {
        try {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception unused) {
        }
    }

    /**
     * Requests a garbage collection after teardown. System.gc is only a hint to the runtime.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dispatches on the request codes set in onClick: 5623 for a background photo, 94 for a
     * piece's replacement photo, 480 for text returned as an image, 1000 for the return from the
     * save screen. -1 is Activity.RESULT_OK; codes 480 and 1000 do not check the result code.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The picked image is decoded at full size and set as the puzzle view background as is,
        // with no scaling here.
        if (i == 5623 && i2 == -1) {
            try {
                this.puzzleView.setBackground(new BitmapDrawable(MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData())));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Decodes the picked image at full size and wraps it with the view's resources, so the
        // drawable's density follows the display.
        if (i == 94 && i2 == -1) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
                BitmapDrawable drawable = new BitmapDrawable(this.puzzleView.getResources(), bitmap);
                // replaces the image of the selected piece on the puzzle view's thread
                this.puzzleView.replace(drawable);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        // The text screen returns a file path. The file is decoded into a new sticker and then
        // deleted, so the path can be read only once. The toolbar comes back even when the text
        // screen returns no intent.
        if (i == 480) {
            if (intent != null) {
                String stringExtra = intent.getStringExtra("key_text");
                addSticker(this, BitmapFactory.decodeFile(stringExtra));
                new File(stringExtra).delete();
                this.toolbar.setVisibility(View.VISIBLE);
            }
            this.toolbar.setVisibility(View.VISIBLE);
        }
        // Any result from the save screen that carries an intent starts the save, whatever its
        // result code.
        if (i == 1000 && intent != null) {
            intent.getStringExtra("where");
            saveCollage();
        }
    }

    /**
     * Each back press shows the toolbar and closes the open panels. Only when no checked panel is
     * open does it show a dialog asking whether to leave; yes goes to FinishActivityListener and
     * no to DismissDialogListener. It never calls super, so back never closes the activity by
     * itself.
     */
    @Override
    @SuppressLint("ResourceType")
    public void onBackPressed() {
        this.toolbar.setVisibility(View.VISIBLE);
        // The checks run in this order and the first match wins. Most branches hide the same set
        // of panels, so the result is the same whichever branch matched.
        if (this.toolScrollView.getVisibility() == View.VISIBLE || this.layoutPanel.getVisibility() == View.VISIBLE || this.textPanel.getVisibility() == View.VISIBLE) {
            this.layoutPanel.setVisibility(View.GONE);
            this.layoutRecycler.setVisibility(View.GONE);
            this.textPanel.setVisibility(View.GONE);
            this.stickerContainer.setVisibility(View.GONE);
            this.borderPanel.setVisibility(View.GONE);
            this.backgroundPanel.setVisibility(View.GONE);
            this.colorPanel.setVisibility(View.GONE);
            this.blurPanel.setVisibility(View.GONE);
            this.toolScrollView.setVisibility(View.GONE);
            this.backgroundRecycler.setVisibility(View.GONE);
        } else if (this.stickerContainer.getVisibility() == View.VISIBLE) {
            this.layoutPanel.setVisibility(View.GONE);
            this.layoutRecycler.setVisibility(View.GONE);
            this.textPanel.setVisibility(View.GONE);
            this.stickerContainer.setVisibility(View.GONE);
            this.borderPanel.setVisibility(View.GONE);
            this.backgroundPanel.setVisibility(View.GONE);
            this.colorPanel.setVisibility(View.GONE);
            this.blurPanel.setVisibility(View.GONE);
            this.backgroundRecycler.setVisibility(View.GONE);
            this.toolScrollView.setVisibility(View.GONE);
        } else if (this.borderPanel.getVisibility() == View.VISIBLE) {
            // Inside the border panel, a visible background list steps back one level to the
            // background panel instead of closing everything.
            if (this.backgroundRecycler.getVisibility() == View.VISIBLE) {
                this.backgroundRecycler.setVisibility(View.GONE);
                this.backgroundPanel.setVisibility(View.VISIBLE);
                return;
            }
            this.layoutPanel.setVisibility(View.GONE);
            this.layoutRecycler.setVisibility(View.GONE);
            this.textPanel.setVisibility(View.GONE);
            this.stickerContainer.setVisibility(View.GONE);
            this.borderPanel.setVisibility(View.GONE);
            this.backgroundPanel.setVisibility(View.GONE);
            this.colorPanel.setVisibility(View.GONE);
            this.blurPanel.setVisibility(View.GONE);
            this.toolScrollView.setVisibility(View.GONE);
        } else if (this.backgroundPanel.getVisibility() == View.VISIBLE || this.colorPanel.getVisibility() == View.VISIBLE) {
            this.layoutPanel.setVisibility(View.GONE);
            this.layoutRecycler.setVisibility(View.GONE);
            this.textPanel.setVisibility(View.GONE);
            this.stickerContainer.setVisibility(View.GONE);
            this.borderPanel.setVisibility(View.GONE);
            this.backgroundPanel.setVisibility(View.GONE);
            this.colorPanel.setVisibility(View.GONE);
            this.blurPanel.setVisibility(View.GONE);
            this.backgroundRecycler.setVisibility(View.GONE);
            this.toolScrollView.setVisibility(View.GONE);
        } else if (this.blurPanel.getVisibility() == View.VISIBLE) {
            this.layoutPanel.setVisibility(View.GONE);
            this.layoutRecycler.setVisibility(View.GONE);
            this.textPanel.setVisibility(View.GONE);
            this.stickerContainer.setVisibility(View.GONE);
            this.borderPanel.setVisibility(View.GONE);
            this.backgroundPanel.setVisibility(View.GONE);
            this.colorPanel.setVisibility(View.GONE);
            this.backgroundRecycler.setVisibility(View.GONE);
            this.blurPanel.setVisibility(View.GONE);
            this.toolScrollView.setVisibility(View.GONE);
        } else {
            // Reached only when none of the panels checked above is visible.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            String message = getString(R.string.ask_exit);
            builder.setMessage(message);
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.txt_yes), new FinishActivityListener(this));
            builder.setNegativeButton(getString(R.string.txt_no), new DismissDialogListener(this));
            builder.create().show();
        }
    }

    /**
     * Cases that open another screen set intent and a request code, then break to the single
     * startActivityForResult at the end; every other case returns early. The request codes are 94
     * for an album photo, 5623 for a custom background and 480 for text.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        Intent intent;
        int i;
        switch (view.getId()) {
            // Clears the typed text, brings the toolbar back, closes every panel and hides the
            // keyboard.
            case R.id.backtext:
                this.textInput.setText("");
                this.toolbar.setVisibility(View.VISIBLE);
                this.layoutPanel.setVisibility(View.GONE);
                this.layoutRecycler.setVisibility(View.GONE);
                this.textPanel.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.borderPanel.setVisibility(View.GONE);
                this.backgroundPanel.setVisibility(View.GONE);
                this.colorPanel.setVisibility(View.GONE);
                this.blurPanel.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                this.toolScrollView.setVisibility(View.GONE);
                hideKeyboard(view);
                return;
            case R.id.fl_back_collage:
                // Before any save, this button acts like the system back key, panels and exit
                // dialog included. After a save it opens HomeActivity and finishes without asking.
                if (editCount == 0) {
                    onBackPressed();
                    return;
                } else {
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                    return;
                }
            case R.id.fl_save_collage:
                // The save first goes through TestAdActivity; the actual save runs in
                // onActivityResult under request code 1000.
                startActivityForResult(new Intent(TempActivity.this, TestAdActivity.class).putExtra("where", "save").putExtra("issplash", false).putExtra("isexit", false), 1000);
                return;
            case R.id.img_albumb:
                // ACTION_PICK over external images. The result, under code 94, replaces the
                // selected piece's image.
                intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i = 94;
                break;
            // These three cases share one body: they return to the toolbar with every panel
            // closed.
            case R.id.img_blur_close:
            case R.id.img_blur_done:
            case R.id.img_color_close:
                this.toolbar.setVisibility(View.VISIBLE);
                this.layoutPanel.setVisibility(View.GONE);
                this.layoutRecycler.setVisibility(View.GONE);
                this.textPanel.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.borderPanel.setVisibility(View.GONE);
                this.backgroundPanel.setVisibility(View.GONE);
                this.colorPanel.setVisibility(View.GONE);
                this.blurPanel.setVisibility(View.GONE);
                this.toolScrollView.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                return;
            // Done keeps whatever color was applied and closes the panels the same way close does.
            case R.id.img_color_done:
                this.toolbar.setVisibility(View.VISIBLE);
                this.layoutPanel.setVisibility(View.GONE);
                this.layoutRecycler.setVisibility(View.GONE);
                this.textPanel.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.borderPanel.setVisibility(View.GONE);
                this.backgroundPanel.setVisibility(View.GONE);
                this.colorPanel.setVisibility(View.GONE);
                this.blurPanel.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                this.toolScrollView.setVisibility(View.GONE);
                return;
            case R.id.img_horizontal: {
                // mirror the selected piece around the centre of its area
                this.puzzleView.flipHorizontally();
                return;
            }
            case R.id.img_layout_close:
                // As in the border branch of onBackPressed, an open background list steps back to
                // the background panel; otherwise every panel closes.
                if (this.backgroundRecycler.getVisibility() == View.VISIBLE) {
                    this.backgroundRecycler.setVisibility(View.GONE);
                    this.backgroundPanel.setVisibility(View.VISIBLE);
                    return;
                }
                this.toolbar.setVisibility(View.VISIBLE);
                this.layoutPanel.setVisibility(View.GONE);
                this.layoutRecycler.setVisibility(View.GONE);
                this.textPanel.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.borderPanel.setVisibility(View.GONE);
                this.backgroundPanel.setVisibility(View.GONE);
                this.colorPanel.setVisibility(View.GONE);
                this.blurPanel.setVisibility(View.GONE);
                this.toolScrollView.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                return;
            case R.id.img_rotate: {
                // rotate the selected piece by 90 degrees, then scale and move it so it still covers its area
                this.puzzleView.rotate(90.0F);
                return;
            }
            case R.id.img_swap:
                // Swapping happens by long-pressing on the puzzle view, so this button only shows
                // a hint.
                Toast.makeText(getApplicationContext(), "Long Press to swap Image", Toast.LENGTH_SHORT).show();
                return;
            case R.id.img_vertical: {
                this.puzzleView.flipVertically();
                return;
            }
            // Builds a new adapter over bitmaps and attaches a new BlurSeekListener every time the
            // blur panel opens. The max of 25 matches the blur radius limit.
            case R.id.lin_blur:
                this.backgroundRecycler.setVisibility(View.GONE);
                this.toolScrollView.setVisibility(View.GONE);
                this.blurPanel.setVisibility(View.VISIBLE);
                this.blurAdapter = new ColorAdapter(this, this.bitmaps, this);
                this.blurRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
                this.blurRecycler.setAdapter(this.blurAdapter);
                this.blurCloseButton.setOnClickListener(this);
                this.blurDoneButton.setOnClickListener(this);
                this.blurSeekBar.setMax(25);
                this.blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener());
                return;
            case R.id.lin_color:
                // Opens the color panel over the background choices and fills it with the solid
                // palette.
                this.toolScrollView.setVisibility(View.GONE);
                this.colorPanel.setVisibility(View.VISIBLE);
                this.backgroundRecycler.setVisibility(View.GONE);
                populateColorPalette();
                return;
            case R.id.lin_custom:
                this.toolScrollView.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                // Picks a gallery image that becomes the puzzle view's background, under request
                // code 5623.
                intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i = 5623;
                break;
            case R.id.lin_gradiant:
                // Hides the toolbar and every other panel, then reuses the color panel, retitled,
                // for gradient pairs.
                this.toolbar.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                this.layoutPanel.setVisibility(View.GONE);
                this.layoutRecycler.setVisibility(View.GONE);
                this.textPanel.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.borderPanel.setVisibility(View.GONE);
                this.backgroundPanel.setVisibility(View.GONE);
                this.blurPanel.setVisibility(View.GONE);
                this.colorPanel.setVisibility(View.VISIBLE);
                this.toolScrollView.setVisibility(View.GONE);
                this.colorTabTitle.setText("Gradient");
                // startColors[k] and endColors[k] form gradient k. Both arrays must stay the same
                // length and at least as long as the loop bound of 60; each holds exactly 60
                // entries.
                int[] startColors = {
                        Color.parseColor("#ee9ca7"),
                        Color.parseColor("#2193b0"),
                        Color.parseColor("#b92b27"),
                        Color.parseColor("#373b44"),
                        Color.parseColor("#FF0099"),
                        Color.parseColor("#1f4037"),
                        Color.parseColor("#c31432"),
                        Color.parseColor("#f12711"),
                        Color.parseColor("#659999"),
                        Color.parseColor("#dd3e54"),
                        Color.parseColor("#8360c3"),
                        Color.parseColor("#544a7d"),
                        Color.parseColor("#009FFF"),
                        Color.parseColor("#654ea3"),
                        Color.parseColor("#a8ff78"),
                        Color.parseColor("#ED213A"),
                        Color.parseColor("#fdc830"),
                        Color.parseColor("#00B4DB"),
                        Color.parseColor("#005AA7"),
                        Color.parseColor("#DA4453"),
                        Color.parseColor("#636363"),
                        Color.parseColor("#ad5389"),
                        Color.parseColor("#a8c0ff"),
                        Color.parseColor("#333333"),
                        Color.parseColor("#6c5b7b"),
                        Color.parseColor("#bc4e9c"),
                        Color.parseColor("#40e0d0"),
                        Color.parseColor("#3e5151"),
                        Color.parseColor("#11998e"),
                        Color.parseColor("#108dc7"),
                        Color.parseColor("#0099F7"),
                        Color.parseColor("#1D4350"),
                        Color.parseColor("#30E8BF"),
                        Color.parseColor("#1c92d2"),
                        Color.parseColor("#c31432"),
                        Color.parseColor("#20002c"),
                        Color.parseColor("#000046"),
                        Color.parseColor("#23074d"),
                        Color.parseColor("#000428"),
                        Color.parseColor("#8E0E00"),
                        Color.parseColor("#41295a"),
                        Color.parseColor("#00d2ff"),
                        Color.parseColor("#525252"),
                        Color.parseColor("#8e9eab"),
                        Color.parseColor("#556270"),
                        Color.parseColor("#B79891"),
                        Color.parseColor("#536976"),
                        Color.parseColor("#757F9A"),
                        Color.parseColor("#fceabb"),
                        Color.parseColor("#1c92d2"),
                        Color.parseColor("#BA5370"),
                        Color.parseColor("#1D2B64"),
                        Color.parseColor("#cc2b5e"),
                        Color.parseColor("#9D50BB"),
                        Color.parseColor("#834d9b"),
                        Color.parseColor("#BE93C5"),
                        Color.parseColor("#ad5389"),
                        Color.parseColor("#8E2DE2"),
                        Color.parseColor("#304352"),
                        Color.parseColor("#73C8A9")};

                int[] endColors = {
                        Color.parseColor("#ffdde1"),
                        Color.parseColor("#6dd5ed"),
                        Color.parseColor("#1565c0"),
                        Color.parseColor("#4286f4"),
                        Color.parseColor("#493240"),
                        Color.parseColor("#99f2c8"),
                        Color.parseColor("#240b36"),
                        Color.parseColor("#f5af19"),
                        Color.parseColor("#f4791f"),
                        Color.parseColor("#6be585"),
                        Color.parseColor("#2ebf91"),
                        Color.parseColor("#ffd452"),
                        Color.parseColor("#ec2f4b"),
                        Color.parseColor("#eaafc8"),
                        Color.parseColor("#78ffd6"),
                        Color.parseColor("#93291e"),
                        Color.parseColor("#f37335"),
                        Color.parseColor("#0083b0"),
                        Color.parseColor("#fffde4"),
                        Color.parseColor("#89216b"),
                        Color.parseColor("#a2ab58"),
                        Color.parseColor("#3c1053"),
                        Color.parseColor("#3f2b96"),
                        Color.parseColor("#dd1818"),
                        Color.parseColor("#c06c84"),
                        Color.parseColor("#f80759"),
                        Color.parseColor("#ff0080"),
                        Color.parseColor("#decba4"),
                        Color.parseColor("#38ef7d"),
                        Color.parseColor("#ef8e38"),
                        Color.parseColor("#F11712"),
                        Color.parseColor("#A43931"),
                        Color.parseColor("#FF8235"),
                        Color.parseColor("#f2fcfe"),
                        Color.parseColor("#240b36"),
                        Color.parseColor("#cbb4d4"),
                        Color.parseColor("#1CB5E0"),
                        Color.parseColor("#cc5333"),
                        Color.parseColor("#004e92"),
                        Color.parseColor("#1F1C18"),
                        Color.parseColor("#2F0743"),
                        Color.parseColor("#928DAB"),
                        Color.parseColor("#3d72b4"),
                        Color.parseColor("#eef2f3"),
                        Color.parseColor("#FF6B6B"),
                        Color.parseColor("#94716B"),
                        Color.parseColor("#292E49"),
                        Color.parseColor("#D7DDE8"),
                        Color.parseColor("#f8b500"),
                        Color.parseColor("#f2fcfe"),
                        Color.parseColor("#F4E2D8"),
                        Color.parseColor("#F8CDDA"),
                        Color.parseColor("#753a88"),
                        Color.parseColor("#6E48AA"),
                        Color.parseColor("#d04ed6"),
                        Color.parseColor("#7BC6CC"),
                        Color.parseColor("#3c1053"),
                        Color.parseColor("#4A00E0"),
                        Color.parseColor("#d7d2cc"),
                        Color.parseColor("#373B44")
                };

                // Cleared before refilling so that reopening the gradient panel does not append a
                // second set of 60 items.
                gradientColors.clear();
                for (int i2 = 0; i2 < 60; i2++) {
                    ColorItem colorItem = new ColorItem();
                    colorItem.startColor = startColors[i2];
                    colorItem.endColor = endColors[i2];
                    gradientColors.add(colorItem);
                }
                // setHasFixedSize tells the RecyclerView that item changes will not change its own
                // size, so it can skip relayout of the list itself.
                this.colorRecycler.setHasFixedSize(true);
                this.colorRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
                this.colorRecycler.setAdapter(new ColorGradientAdapter(this, this.gradientColors, null, this, false));
                return;
            case R.id.lin_select: {
                this.toolScrollView.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                // Opens a flower-style color wheel dialog with density 12. The ok and cancel
                // buttons go to ColorPickerListener and DismissOnlyListener, and live selection
                // goes to IgnoringCallbackListener.
                ColorPickerListener pickerListener = new ColorPickerListener(this);
                DismissOnlyListener cancelListener = new DismissOnlyListener(this);
                com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(this)
                        .setTitle("Choose color")
                        .initialColor(R.color.color_white)
                        .wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new IgnoringCallbackListener(this))
                        .setPositiveButton("ok", pickerListener)
                        .setNegativeButton("cancel", cancelListener)
                        .build().show();
                return;
            }
            case R.id.lin_white:
                this.toolScrollView.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                // Sets a flat color background on the puzzle view, replacing any picture or blur
                // set earlier.
                this.puzzleView.setBackgroundColor(getResources().getColor(R.color.color_white));
                return;
            case R.id.linear_bg:
                // Shows the layout panel frame with the background panel inside it and retitles
                // the frame.
                this.toolbar.setVisibility(View.GONE);
                this.layoutPanel.setVisibility(View.VISIBLE);
                this.layoutRecycler.setVisibility(View.GONE);
                this.textPanel.setVisibility(View.GONE);
                this.borderPanel.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.backgroundPanel.setVisibility(View.VISIBLE);
                this.colorPanel.setVisibility(View.GONE);
                this.blurPanel.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                this.toolScrollView.setVisibility(View.GONE);
                this.tabTitle.setText("BACKGROUND");
                return;
            case R.id.linear_border:
                // Shows the layout panel frame with the border sliders inside it; closing returns
                // to the toolbar.
                this.toolbar.setVisibility(View.GONE);
                this.layoutPanel.setVisibility(View.VISIBLE);
                this.layoutRecycler.setVisibility(View.GONE);
                this.textPanel.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.borderPanel.setVisibility(View.VISIBLE);
                this.backgroundPanel.setVisibility(View.GONE);
                this.colorPanel.setVisibility(View.GONE);
                this.blurPanel.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                this.toolScrollView.setVisibility(View.GONE);
                this.tabTitle.setText("BORDER");
                return;
            case R.id.linear_filter:
                // The filter tab opens the same color panel as the color button and fills it with
                // the same solid palette.
                this.toolbar.setVisibility(View.GONE);
                this.layoutPanel.setVisibility(View.GONE);
                this.layoutRecycler.setVisibility(View.GONE);
                this.textPanel.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.borderPanel.setVisibility(View.GONE);
                this.backgroundPanel.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                this.blurPanel.setVisibility(View.GONE);
                this.colorPanel.setVisibility(View.VISIBLE);
                this.toolScrollView.setVisibility(View.GONE);
                populateColorPalette();
                return;
            case R.id.linear_layout:
                // Shows the layout panel with the list of layouts that onCreate filled for the
                // current photo count.
                this.toolbar.setVisibility(View.GONE);
                this.layoutPanel.setVisibility(View.VISIBLE);
                this.layoutRecycler.setVisibility(View.VISIBLE);
                this.textPanel.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.borderPanel.setVisibility(View.GONE);
                this.backgroundPanel.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                this.colorPanel.setVisibility(View.GONE);
                this.blurPanel.setVisibility(View.GONE);
                this.toolScrollView.setVisibility(View.GONE);
                this.tabTitle.setText("LAYOUT");
                return;
            case R.id.linear_sticker:
                this.toolbar.setVisibility(View.GONE);
                this.layoutPanel.setVisibility(View.GONE);
                this.layoutRecycler.setVisibility(View.GONE);
                this.textPanel.setVisibility(View.GONE);
                this.borderPanel.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                this.backgroundPanel.setVisibility(View.GONE);
                this.colorPanel.setVisibility(View.GONE);
                this.blurPanel.setVisibility(View.GONE);
                this.toolScrollView.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.VISIBLE);
                // The fragment is created only after sticker URLs have arrived; with none, the
                // container is shown empty. The fragment replaces whatever the container holds and
                // goes on the back stack.
                if (this.stickerPaths.size() > 0) {
                    StickerFragment stickerFragment = new StickerFragment( stickerPaths, this);
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.replace(R.id.main, stickerFragment, StickerFragment.class.getSimpleName());
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                this.stickerContainer.setVisibility(View.VISIBLE);
                return;
            case R.id.linear_text:
                this.toolbar.setVisibility(View.GONE);
                this.layoutPanel.setVisibility(View.GONE);
                this.layoutRecycler.setVisibility(View.GONE);
                this.textPanel.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.borderPanel.setVisibility(View.GONE);
                this.backgroundPanel.setVisibility(View.GONE);
                this.colorPanel.setVisibility(View.GONE);
                this.blurPanel.setVisibility(View.GONE);
                this.backgroundRecycler.setVisibility(View.GONE);
                this.toolScrollView.setVisibility(View.GONE);
                // TextActivity returns the path of a rendered text image under code 480, which
                // onActivityResult handles.
                intent = new Intent(this, TextActivity.class);
                i = 480;
                break;
            default:
                return;
        }
        // Reached only by cases that break, and each of them has set both intent and i.
        startActivityForResult(intent, i);
    }

    /**
     * Sets up the screen in a fixed order: layout choice and puzzle view first, then photo
     * decoding and the sticker request, then view lookup and listener setup, and last the layout
     * list and the sliders.
     */
    @Override
    public void onCreate(Bundle bundle) {
        com.xiaopo.flying.puzzle.PuzzleLayout puzzle2Layout;

        super.onCreate(bundle);
        // The theme is set before setContentView so the inflated views pick it up.
        TempActivity.this.setTheme(R.style.hometheme);
        // permitAll turns off StrictMode's thread checks, so disk and network calls on the main
        // thread are not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        setContentView((int) R.layout.activity_temp);
        apiClient = new ApiClient(this);
        jsonParser = new Gson();
        String defaultFlag = AppConstants.defaultFlag;
        // An unset or empty defaultFlag is given the value 1.
        if (defaultFlag == null || defaultFlag.equals("")) {
            AppConstants.defaultFlag = "1";
        }
        int i = getResources().getDisplayMetrics().widthPixels;
        this.mainLayout = (RelativeLayout) findViewById(R.id.rlMain);
        // Setting the height to the screen width makes the collage area square when it spans the
        // full width, and that is also the size captureCollage later saves.
        this.mainLayout.getLayoutParams().height = i;
        this.pieceType = getIntent().getIntExtra("type", 0);
        this.pieceSize = getIntent().getIntExtra("piece_size", 0);
        this.themeId = getIntent().getIntExtra("theme_id", 0);
        this.photoCount = getIntent().getIntExtra("count", 0);

        // Type 0 picks a swatch by piece size: size 2 gives C, size 3 gives B, and size 1 or any
        // other size gives A. Any other type maps sizes 1 to 9 onto the numbered layouts and falls
        // back to PuzzleLayoutType1. For example, type 1 with piece_size 7 gives DotPattern, and
        // type 0 with piece_size 5 gives ColorSwatchA.
        int i2 = this.pieceType;
        int i3 = this.pieceSize;
        int i4 = this.themeId;
        if (i2 == 0) {
            if (i3 != 1) {
                if (i3 != 2) {
                    if (i3 != 3) {
                        puzzle2Layout = new ColorSwatchA(i4) ;
                    } else {
                        puzzle2Layout = new ColorSwatchB(i4 );
                    }
                } else {
                    puzzle2Layout = new ColorSwatchC(i4 );
                }
            } else {
                puzzle2Layout = new ColorSwatchA(i4 );
            }
        } else if (i3 == 1) {
            puzzle2Layout = new PuzzleLayoutType1(i4);
        } else if (i3 == 2) {
            puzzle2Layout = new PuzzleLayoutType2(i4);
        } else if (i3 == 3) {
            puzzle2Layout = new DiamondPattern(i4);
        } else if (i3 == 4) {
            puzzle2Layout = new GridPattern(i4);
        } else if (i3 == 5) {
            puzzle2Layout = new PuzzleLayoutType5(i4);
        } else if (i3 == 6) {
            puzzle2Layout = new PuzzleLayoutType6(i4);
        } else if (i3 == 7) {
            puzzle2Layout = new DotPattern(i4);
        } else if (i3 == 8) {
            puzzle2Layout = new PuzzleLayoutType8(i4);
        } else {
            if (i3 == 9) {
                puzzle2Layout = new CrossPattern(i4);
            } else {
                puzzle2Layout = new PuzzleLayoutType1(i4);
            }
        }
        // The layout chosen here is stored and handed to the view; onPuzzleItemSelected replaces
        // it.
        this.puzzleLayout = puzzle2Layout;

        this.puzzleView =  findViewById(R.id.puzzle_view);
        this.puzzleView.setPuzzleLayout(this.puzzleLayout);

        // key_list_path must be present. A missing extra leaves pathList null, and the loop below
        // then throws NullPointerException.
        pathList = getIntent().getStringArrayListExtra("key_list_path");

        uriList = new ArrayList();
        for (int i5 = 0; i5 < pathList.size(); i5++) {
            uriList.add(Uri.parse((String) pathList.get(i5)));
        }

        // The decode size falls as the photo count grows. With maxSizeDefault non-zero, 1 photo
        // gets 960, 4 photos get 600 and 9 get 400; any count outside 1 to 9, including 0, uses
        // 612.
        int maxSize;
        switch (uriList.size()) {
            case 1:
                maxSize = this.maxSizeDefault != 0 ? 960 : 800;
                break;
            case 2:
                int i7 = maxSizeDefault != 0 ? 800 : 600;
                maxSize = i7;
                break;
            case 3:
                maxSize = maxSizeDefault != 0 ? 700 : 500;
                break;
            case 4:
                maxSize = maxSizeDefault != 0 ? 600 : 400;
                break;
            case 5:
                maxSize = this.maxSizeDefault != 0 ? 520 : 340;
                break;
            case 6:
                maxSize = maxSizeDefault != 0 ? 460 : 300;
                break;
            case 7:
                maxSize = maxSizeDefault != 0 ? 450 : 300;
                break;
            case 8:
                maxSize = maxSizeDefault != 0 ? 430 : 280;
                break;
            case 9:
                maxSize = maxSizeDefault != 0 ? 400 : 260;
                break;
            default:
                maxSize = 612;
                break;
        }

        NoOpPuzzleCallback noOpPuzzleCallback = new NoOpPuzzleCallback();
        // Bitmaps are decoded on a new background thread; BitmapLoader hands them to the puzzle
        // view through this callback.
        BitmapLoader bitmapLoader = new BitmapLoader(uriList, maxSize);
        bitmapLoader.callback = noOpPuzzleCallback;
        // LoadTask is an inner class of the loader, so it is created through that instance and run
        // on its own Thread. onCreate returns without waiting for the decoding to finish.
        new Thread(bitmapLoader.new LoadTask()).start();

        // The sticker list is requested only while a network is connected. The answer comes back
        // to this activity through onResponse or onError.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService( "connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConn = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (isConn) {
            apiClient.request( AppConstants.stickerMaterialUrl, this, RequestType.GET_STICKER_LIST);
        }

        backButton = findViewById(R.id.fl_back_collage);
        saveButton = findViewById(R.id.fl_save_collage);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // stickerContainer is the R.id.main view that the sticker fragment is placed into.
        stickerContainer = findViewById(R.id.main);
        toolbar = findViewById(R.id.toolbar);
        layoutTabIcon = findViewById(R.id.linear_layout);
        borderTabIcon = findViewById(R.id.linear_border);
        filterTabIcon = findViewById(R.id.linear_filter);
        backgroundTabIcon = findViewById(R.id.linear_bg);
        textTabIcon = findViewById(R.id.linear_text);
        stickerTabIcon = findViewById(R.id.linear_sticker);
        textPanel = findViewById(R.id.text_view_layout);
        backText = findViewById(R.id.backtext);
        textDoneButton = findViewById(R.id.backDone);
        textInput = findViewById(R.id.txtContent);
        layoutPanel = findViewById(R.id.rlative_layout);
        layoutCloseButton = findViewById(R.id.img_layout_close);
        layoutRecycler = findViewById(R.id.recycler_layout);
         blurPanel =  findViewById(R.id.rlative_blur);
         blurCloseButton =  findViewById(R.id.img_blur_close);
         blurDoneButton =  findViewById(R.id.img_blur_done);
         blurSeekBar =  findViewById(R.id.seekbar_blur);
        ImageView image_blur_shadow = findViewById(R.id.img_blur_s);
         blurRecycler = findViewById(R.id.recycler_blur_view);
         colorPanel = findViewById(R.id.rlative_color);
        colorCloseButton =  findViewById(R.id.img_color_close);
         colorDoneButton =  findViewById(R.id.img_color_done);
        colorRecycler =  findViewById(R.id.recycler_color_view);
        tabTitle =  findViewById(R.id.tab_layout_title);
         borderPanel =  findViewById(R.id.rel_border);
         borderSeekBar =  findViewById(R.id.seekBar_Border);
         borderPointText =  findViewById(R.id.txt_Border_point);
         caveSeekBar =  findViewById(R.id.seekBar_cave);
         cavePointText =  findViewById(R.id.txt_cave_point);
         backgroundPanel =  findViewById(R.id.rel_bg);
         colorTabTitle =  findViewById(R.id.tab_color);
         moreColorButton = findViewById(R.id.lin_more);
         selectColorButton = findViewById(R.id.lin_select);
         customColorButton = findViewById(R.id.lin_custom);
         blurButton = findViewById(R.id.lin_blur);
         whiteColorButton =  findViewById(R.id.lin_white);
         colorButton =  findViewById(R.id.lin_color);
        gradientButton = findViewById(R.id.lin_gradiant);
        RecyclerView recycleView = findViewById(R.id.recyclerViews_bg);
         backgroundRecycler = findViewById(R.id.recycler_background);
         toolScrollView =  findViewById(R.id.hard_view);
         albumButton =  findViewById(R.id.img_albumb);
         swapButton =  findViewById(R.id.img_swap);
         rotateButton =  findViewById(R.id.img_rotate);
         flipVerticalButton =  findViewById(R.id.img_vertical);
         flipHorizontalButton =  findViewById(R.id.img_horizontal);
        // All these views share the one onClick switch, which tells them apart by view id.
        this.layoutTabIcon.setOnClickListener(this);
        this.borderTabIcon.setOnClickListener(this);
        this.filterTabIcon.setOnClickListener(this);
        this.backgroundTabIcon.setOnClickListener(this);
        this.textTabIcon.setOnClickListener(this);
        this.stickerTabIcon.setOnClickListener(this);
        this.backText.setOnClickListener(this);
        this.textDoneButton.setOnClickListener(this);
        this.layoutCloseButton.setOnClickListener(this);
        this.blurCloseButton.setOnClickListener(this);
        this.blurDoneButton.setOnClickListener(this);
        this.colorCloseButton.setOnClickListener(this);
        this.colorDoneButton.setOnClickListener(this);
        this.colorButton.setOnClickListener(this);
        this.moreColorButton.setOnClickListener(this);
        this.selectColorButton.setOnClickListener(this);
        this.customColorButton.setOnClickListener(this);
        this.blurButton.setOnClickListener(this);
        this.whiteColorButton.setOnClickListener(this);
        this.gradientButton.setOnClickListener(this);
        this.albumButton.setOnClickListener(this);
        this.swapButton.setOnClickListener(this);
        this.rotateButton.setOnClickListener(this);
        this.flipVerticalButton.setOnClickListener(this);
        this.flipHorizontalButton.setOnClickListener(this);

        int photoCount2 = this.photoCount;

        // The list's items come from the same createFilterList that onPuzzleItemSelected calls, so
        // a tapped position leads to the same layout there.
        this.backgroundAdapter = new PuzzleLayoutAdapter(this, this);
        this.layoutRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.layoutRecycler.setAdapter(this.backgroundAdapter);
        // layouts are offered only for 2 to 9 photos
        if (photoCount2 >= 2 && photoCount2 <= 9) {
            PuzzleLayoutAdapter layoutAdapter = this.backgroundAdapter;
            layoutAdapter.puzzleItems = app.image.util.ImageUtils.createFilterList(photoCount2);
            layoutAdapter.bitmaps = null;
            layoutAdapter.notifyDataSetChanged();
        }

        // Each slider gets two setProgress calls and keeps the second, so both start at the view's
        // piece radian truncated to an int.
        this.borderSeekBar.setProgress(this.puzzleView.getLineSize());
        this.borderSeekBar.setProgress((int) this.puzzleView.getPieceRadian());
        this.borderSeekBar.setVisibility(View.VISIBLE);
        this.borderSeekBar.setMax(100);
        // Border slider changes go to PaddingSeekListener and cave slider changes to
        // RadianSeekListener, both built around this activity.
        this.borderSeekBar.setOnSeekBarChangeListener(new PaddingSeekListener(this));
        this.caveSeekBar.setProgress(this.puzzleView.getLineSize());
        this.caveSeekBar.setProgress((int) this.puzzleView.getPieceRadian());
        this.caveSeekBar.setVisibility(View.VISIBLE);
        this.caveSeekBar.setMax(100);
        this.caveSeekBar.setOnSeekBarChangeListener(new RadianSeekListener(this));
    }


    /**
     *
     *
     *
     * Puzzle Adapter Selected
     */

    @Override
    public void onPuzzleItemSelected(com.xiaopo.flying.puzzle.PuzzleLayout puzzleOperation, int itemData, int position) {
        // Rebuilds the layout list from photoCount and applies the entry at the tapped position,
        // so position must be a valid index into that list. It then resets the view's touch, line
        // and padding settings and registers PieceSelectedHandler. This call also restores the
        // guide colors that captureCollage set to transparent.
        List<com.xiaopo.flying.puzzle.PuzzleLayout> layouts = app.image.util.ImageUtils.createFilterList(this.photoCount);
        this.puzzleView.setPuzzleLayout(layouts.get(position));
        // Touch is enabled and the inner and outer lines are off. Selection and handle colors use
        // colorMain, pieces animate over 300 ms and get a padding of 10.
        this.puzzleView.setTouchEnable(true);
        this.puzzleView.setNeedDrawLine(false);
        this.puzzleView.setNeedDrawOuterLine(false);
        this.puzzleView.setLineSize(4);
        this.puzzleView.setLineColor(getResources().getColor(R.color.colorMain));
        this.puzzleView.setSelectedLineColor(getResources().getColor(R.color.colorMain));
        this.puzzleView.setHandleBarColor(getResources().getColor(R.color.colorMain));
        this.puzzleView.setAnimateDuration(300);
        this.puzzleView.setOnPieceSelectedListener(new PieceSelectedHandler());
        this.puzzleView.setPiecePadding(10.0f);

        // The bitmaps field is handed to the view as it is at this moment; BitmapLoader fills it and
        // adds the pieces once the photos are decoded.
        this.puzzleView.addPieces(this.bitmaps);
    }

    @Override
    public void onResponse(Object obj, RequestType requestType) {
        // Only a non-null sticker-list response is handled. stickerPaths is replaced with a new
        // empty list first, so a refused or broken response leaves no old URLs behind.
        if (obj != null&& requestType== RequestType.GET_STICKER_LIST) {
            stickerPaths = new ArrayList<>();

            try {
                // The raw JSON is checked for status 1 before full parsing. Any other status
                // returns with the list still empty, and a missing status field or invalid JSON
                // ends in the catch.
                if (!new JSONObject(obj.toString()).getString("status").equals("1")) {
                    return;
                }
                // Gson maps the same text onto StickerListResponse, and the image URLs of all
                // categories are flattened into one list in category order.
                StickerListResponse stickerList = jsonParser.fromJson(obj.toString(), StickerListResponse.class);
                for (StickerCategory category : stickerList.data) {
                    for (StickerItem sticker : category.stickers) stickerPaths.add(sticker.image_url);
                }
            } catch (JSONException  e2) {
                e2.printStackTrace();
                return;
            }
        }
    }

}
