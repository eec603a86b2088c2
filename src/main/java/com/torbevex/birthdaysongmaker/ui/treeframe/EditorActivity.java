/*
 * Drives a photo editor screen: an image named by the launching intent is scaled, shown in a
 * cropper view and also used as a blurred square backdrop, and the bottom tabs toggle panels for
 * frame options, blur, overlays, gradients, stickers, text and filters. originalBitmap holds the
 * unframed image, and applyEffect rebuilds workingBitmap from it whenever effectMode, rotation,
 * flip or the filter result changes. Stickers come from a list fetched at start-up through
 * ApiClient into stickerPaths, or from images returned by the text screen. Each sticker becomes a
 * StickerView in mainLayout, and currentSticker is the one in edit mode. Filtering goes through
 * another activity, which exchanges the bitmap with this one through the shared AppController, and
 * save renders mainLayout into one bitmap.
 */
package com.torbevex.birthdaysongmaker.ui.treeframe;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.gson.Gson;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.collage.TextActivity;
import com.torbevex.birthdaysongmaker.utils.AppController;
import com.torbevex.birthdaysongmaker.view.CropperView;

import app.adapter.OverlayAdapter;
import app.adapter.StickerAdapter2;
import app.config.AppConstants;
import app.model.StickerListResponse;
import app.model.StickerCategory;
import app.model.StickerItem;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.RequestType;
import lib.shared.app.screen.editor.AdjustSeekBarListener;
import lib.shared.app.screen.editor.BlurSeekBarListener;
import lib.shared.app.screen.editor.ColorCancelListener;
import lib.shared.app.screen.editor.FilterColorPickListener;
import lib.shared.app.screen.editor.StickerOperationListener;
import app.image.util.ImageUtils;
import app.touch.FilterRegistry;
import app.touch.SaveBitmapTask;
import app.touch.StickerState;
import app.touch.StickerView;
import app.ui.sticker.StickerFragment;
import lib.shared.app.widget.CropperImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for every tab and option view, and as callback target for ApiClient,
 * StickerFragment, OverlayAdapter and StickerAdapter2, so all editing state lives in the fields
 * below.
 */
public class EditorActivity extends AppCompatActivity implements ApiCallback, StickerFragment.StickerListener, View.OnClickListener, OverlayAdapter.OverlayListener, StickerAdapter2.StickerListener {
    public CropperView editorCropper;
    public ImageView blurImageView;
    public LinearLayout blurSeekBarLayout;
    public Toolbar toolbar;
    public RelativeLayout filterOption1;
    public RelativeLayout filterOption2;
    public RelativeLayout filterOption3;
    public RelativeLayout filterOption4;
    public RelativeLayout colorOption;
    public RelativeLayout gradientPanel;
    public RelativeLayout mainLayout;
    public RelativeLayout noneOption;
    public RelativeLayout overlayPanel;
    public RelativeLayout stickerPanel;
    public RelativeLayout tipsLayout;
    public RecyclerView gradientList;
    public RecyclerView overlayList;
    public SeekBar blurSeekBar;
    public SeekBar adjustSeekBar;
    public LinearLayout backgroundColorTab;
    public LinearLayout blurTab;
    public LinearLayout filterTab;
    public LinearLayout flipTab;
    public LinearLayout gradientTab;
    public LinearLayout rotateTab;
    public LinearLayout overlayTab;
    public LinearLayout textTab;
    public LinearLayout stickerTab;
    public LinearLayout styleTab;
    public View styleView;
    public AppController appController;
    /**
     * Unframed source image, already scaled in onCreate; rotate, flip and the filter result
     * replace it, and every effect is built again from it.
     */
    public Bitmap originalBitmap;
    /**
     * Square crop of originalBitmap, used only as the source of the blurred backdrop in
     * blurImageView.
     */
    public Bitmap previewBitmap;
    /**
     * originalBitmap with the current effectMode applied; this is what the cropper shows after an
     * effect is chosen.
     */
    public Bitmap workingBitmap;
    /**
     * Alpha given to tipsLayout each time an overlay is picked.
     */
    public float overlayAlpha = 0.5f;
    /**
     * Colour used by the circular and framed effects, modes 3 and 4.
     */
    public int borderColor = Color.parseColor("#C2185B");
    public int filterColor = Color.WHITE;
    /**
     * 0 none, 1 blur shadow, 2 drop shadow, 3 circular, 4 framed; kept so rotate, flip and a
     * filter result can apply the same effect again.
     */
    public int effectMode = 0;
    /**
     * Stack blur radius for the backdrop; 50 gives a window of 101 pixels.
     */
    public int blurRadius = 50;
    /**
     * Sticker in edit mode, or null before any sticker is added; each new sticker takes the role
     * from the previous one.
     */
    public StickerView currentSticker;
    /**
     * Host of the sticker picker fragment; while it is visible, back and home only hide it.
     */
    public FrameLayout stickerContainer;
    public String stickerListUrl = AppConstants.stickerMaterialUrl;
    /**
     * Image URLs of every sticker in every category from the last successful sticker list
     * response; empty until then.
     */
    public List<String> stickerPaths = new ArrayList<>();
    public Gson jsonParser;
    public ApiClient requestHelper;

    /**
     * Overlay picked in OverlayAdapter: the effect icon at the same position becomes tipsLayout's
     * background at overlayAlpha, while position 0 makes the background transparent instead. The
     * layout is made visible for every position, 0 included.
     */
    @Override
    public void onItemClick(int position) {
        this.tipsLayout.setVisibility(View.VISIBLE);
        // The position indexes FilterRegistry.effectIcons, whose entry is decoded as a drawable
        // resource id.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), FilterRegistry.effectIcons[position].intValue());
        this.tipsLayout.setAlpha(this.overlayAlpha);
        if (position == 0) {
            this.tipsLayout.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        this.tipsLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * Tints the blurred backdrop; the stored colour is where the background colour picker opens
     * next time.
     */
    public void setFilterColor(int filterColor) {
        this.filterColor = filterColor;
        this.blurImageView.setColorFilter(filterColor);
    }

    /**
     * Rebuilds workingBitmap from originalBitmap for the given mode and shows it; starting from
     * the original on each call is what keeps effects from stacking. Mode 0, or any value above 4,
     * shows the plain copy. Most callers check originalBitmap first; the filter result sets it
     * just before calling.
     */
    public final void applyEffect(int mode) {
        this.workingBitmap = Bitmap.createBitmap(this.originalBitmap);
        Bitmap src = this.workingBitmap;
        if (mode != 1) {
            if (mode == 2) {
                this.workingBitmap = ImageUtils.createDropShadow(src);
            } else if (mode == 3) {
                this.workingBitmap = ImageUtils.createCircularBitmap(src, 20, this.borderColor);
            } else if (mode == 4) {
                // Surround the image with a 10px border in the border color.
                Bitmap framed = Bitmap.createBitmap(src.getWidth() + 20, src.getHeight() + 20, src.getConfig());
                Canvas canvas = new Canvas(framed);
                canvas.drawColor(this.borderColor);
                // Drawn at (10,10), so a 400x300 source sits inside a 420x320 frame with 10 pixels
                // of borderColor on each side.
                canvas.drawBitmap(src, 10.0f, 10.0f, null);
                this.workingBitmap = framed;
            }
        } else {
            // Blur shadow of the source; the height is passed before the width, the same argument
            // order the rl_1 option uses.
            this.workingBitmap = ImageUtils.createBlurShadow(src, src.getHeight(), this.workingBitmap.getWidth(), R.color.color_black, 5, 5.0f, 5.0f);
        }
        this.editorCropper.setImageBitmap(this.workingBitmap);
    }

    /**
     * Sticker picked in the fragment: downloads the image at path on the calling thread and blocks
     * until it arrives, then adds it to mainLayout as a full-size StickerView in edit mode. If
     * this runs on the main thread, the permitAll thread policy set in onCreate keeps StrictMode
     * from rejecting the network access.
     */
    @Override
    public void onStickerSelected(String path) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
            connection.setDoInput(true);
            connection.connect();
            bitmap = BitmapFactory.decodeStream(connection.getInputStream());
        } catch (IOException e) {
            // on failure the bitmap stays null
        }
        // No sticker is added when the download failed, and the picker stays open.
        if (bitmap == null) {
            return;
        }
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        // -1 is MATCH_PARENT for both sides, so the sticker view covers the layout; being added
        // last, it draws over earlier children.
        final RelativeLayout.LayoutParams lyP = new RelativeLayout.LayoutParams(-1, -1);
        this.mainLayout.addView(stickerView, lyP);
        final StickerState stickerState = new StickerState(stickerView, bitmap);
        // Only one sticker may be in edit mode, so the previous one leaves it before the new one
        // becomes currentSticker.
        StickerView stickerView2 = this.currentSticker;
        if (stickerView2 != null) {
            stickerView2.setInEdit(false);
        }
        this.currentSticker = stickerView;
        stickerView.setInEdit(true);
        // The listener is handed the same state and layout params that were used to add the view.
        stickerView.setOperationListener(new StickerOperationListener(this, stickerState, lyP));
        // onBackPressed goes to showExitDialog, which hides the visible sticker container, so this
        // closes the picker rather than asking to exit.
        onBackPressed();
    }

    /**
     * Handles the two screens this activity starts: 480 is the text screen opened from the text
     * tab and 855 the filter screen. -1 is RESULT_OK, so cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 == -1 && i == 480) {
            final StickerView stickerView = new StickerView(this);
            try {
                // The text screen returns a path to an image file, not the bitmap itself; it is
                // decoded here and added as a sticker the same way as a downloaded one.
                String text = intent.getStringExtra("key_text");
                final Bitmap decodeFile = BitmapFactory.decodeFile(text);
                stickerView.setBitmap(decodeFile);
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                this.mainLayout.addView(stickerView, layoutParams);
                final StickerState stickerState = new StickerState(stickerView, decodeFile);
                StickerView stickerView2 = this.currentSticker;
                if (stickerView2 != null) {
                    stickerView2.setInEdit(false);
                }
                this.currentSticker = stickerView;
                stickerView.setInEdit(true);
                // Touch-up moves edit mode to the touched sticker, and delete removes this
                // sticker's view. Select removes that view and adds the given one again with the
                // same params, which places it last among mainLayout's children so it draws above
                // the others.
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onTouchUp(StickerView stickerView) {
                        EditorActivity.this.currentSticker.setInEdit(false);
                        EditorActivity.this.currentSticker = stickerView;
                        stickerView.setInEdit(true);
                    }

                    @Override
                    public void onDelete() {
                        EditorActivity.this.mainLayout.removeView(stickerState.view);
                    }

                    @Override
                    public void onSelected(StickerView stickerView) {
                        EditorActivity.this.mainLayout.removeView(stickerState.view);
                        EditorActivity.this.mainLayout.addView(stickerView, layoutParams);
                    }
                });
                // The file is deleted once decoded, since the bitmap already holds its pixels.
                new File(text).delete();
            } catch (Exception e) {
                // Any exception in this block is printed, and the steps after it are skipped.
                e.printStackTrace();
            }
        } else if (i2 == -1 && i == 855) {
            // FilterEditor leaves its result in the shared AppController. The result becomes the
            // new original, the current effect is applied to it again, and the blurred backdrop is
            // rebuilt from its square crop.
            Bitmap bitmap = this.appController.filterBitmap;
            this.originalBitmap = bitmap;
            this.editorCropper.setImageBitmap(bitmap);
            // applyEffect replaces the plain image shown just above with the version that carries
            // the effect.
            applyEffect(effectMode);
            Bitmap b2 = ImageUtils.cropToSquare(this.originalBitmap);
            this.previewBitmap = b2;
            this.blurImageView.setImageBitmap(blurBitmap(ImageUtils.downscaleBitmap(copyPreviewBitmap(), 2), 1.0f, blurRadius));
        }
    }

    /**
     * Single click handler for every option and tab view, dispatched on view id. Each rl_* frame
     * option returns after its work, except rl_color, which falls through into the rl_no reset.
     * The txt* tabs mostly hide the other panels before showing their own, so that one panel is
     * open at a time.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Flower wheel style, shared by both colour pickers below.
        ColorPickerView.WHEEL_TYPE default_picker_style = ColorPickerView.WHEEL_TYPE.FLOWER;
        int id = view.getId();
        if (id == R.id.rl_1) {
            // effectMode is stored even when there is no image yet, so later calls to applyEffect
            // use this choice.
            this.effectMode = 1;
            selectOption(this.filterOption1);
            // As in applyEffect, the option buttons apply the effect to the original, so it
            // replaces the previous effect instead of stacking on it.
            Bitmap current = this.originalBitmap;
            if (current != null) {
                this.workingBitmap = ImageUtils.createBlurShadow(current, current.getHeight(), current.getWidth(), R.color.color_black, 5, 5.0f, 5.0f);
                this.editorCropper.setImageBitmap(this.workingBitmap);
            }
            return;
        }
        if (id == R.id.rl_2) {
            this.effectMode = 2;
            selectOption(this.filterOption2);
            Bitmap current = this.originalBitmap;
            if (current != null) {
                this.workingBitmap = ImageUtils.createDropShadow(current);
                this.editorCropper.setImageBitmap(this.workingBitmap);
            }
            return;
        }
        if (id == R.id.rl_3) {
            this.effectMode = 3;
            selectOption(this.filterOption3);
            Bitmap current = this.originalBitmap;
            if (current != null) {
                this.workingBitmap = ImageUtils.createCircularBitmap(current, 20, this.borderColor);
                this.editorCropper.setImageBitmap(this.workingBitmap);
            }
            return;
        }
        if (id == R.id.rl_4) {
            // The fourth option is the border frame of applyEffect's mode 4.
            this.effectMode = 4;
            selectOption(this.filterOption4);
            Bitmap current = this.originalBitmap;
            if (current != null) {
                applyEffect(this.effectMode);
            }
            return;
        }
        if (id == R.id.rl_color) {
            selectOption(this.colorOption);
            ColorPickerDialogBuilder borderColorPicker = ColorPickerDialogBuilder.with(this);
            borderColorPicker.setTitle("Choose color");
            borderColorPicker.initialColor(this.filterColor);
            borderColorPicker.wheelType(default_picker_style);
            borderColorPicker.density(12);
            // OK only stores the colour; the frame is not redrawn until an effect is applied
            // again.
            borderColorPicker.setPositiveButton(R.string.alert_dialog_ok, new ColorPickerClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
                    EditorActivity.this.setBorderColor(selectedColor);
                }
            });
            borderColorPicker.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            // show() returns at once, so the reset below runs before the user has picked a colour.
            borderColorPicker.build().show();
        }
        if (id == R.id.rl_color || id == R.id.rl_no) {
            // Picking a border color also resets the frame to none.
            this.effectMode = 0;
            selectOption(this.noneOption);
            if (this.originalBitmap == null) {
                return;
            }
            // Mode 0: the cropper shows a plain copy of the original.
            this.workingBitmap = Bitmap.createBitmap(this.originalBitmap);
            this.editorCropper.setImageBitmap(this.workingBitmap);
            return;
        }
        // Tab handling: the nested else branches map each tab id to its action. Clicks on other
        // registered views, such as the cropper, toolbar or panels, reach none of the branches and
        // do nothing.
        if (id != R.id.txtBColor) {
            if (id != R.id.txtBlur) {
                if (id != R.id.txtFilter) {
                    if (id == R.id.txtRotate) {
                        selectTab(this.rotateTab);
                        if (this.workingBitmap != null) {
                            // Rotating the original is what matters, because applyEffect below
                            // rebuilds workingBitmap from it; the working copy is rotated too only
                            // when one exists. Each tap turns the image by a further 90 degrees.
                            this.originalBitmap = ImageUtils.rotateBitmapByDegrees(this.originalBitmap, 90.0f);
                            this.workingBitmap = ImageUtils.rotateBitmapByDegrees(this.workingBitmap, 90.0f);
                        } else if (this.originalBitmap == null) {
                            return;
                        } else {
                            this.originalBitmap = ImageUtils.rotateBitmapByDegrees(this.originalBitmap, 90.0f);
                        }
                        applyEffect(this.effectMode);
                    } else if (id != R.id.txtSplash) {
                        if (id != R.id.txtFlip) {
                            if (id != R.id.txtSticker) {
                                if (id != R.id.txtGradient) {
                                    if (id != R.id.txtStyle) {
                                        if (id == R.id.txtStatus) {
                                            this.styleView.setVisibility(View.GONE);
                                            this.overlayPanel.setVisibility(View.GONE);
                                            this.stickerPanel.setVisibility(View.GONE);
                                            this.gradientPanel.setVisibility(View.GONE);
                                            this.blurSeekBarLayout.setVisibility(View.GONE);
                                            selectTab(this.textTab);
                                            // The text screen's result comes back to
                                            // onActivityResult under code 480.
                                            startActivityForResult(new Intent(this, TextActivity.class), 480);
                                        }
                                    } else if (this.styleView.isShown()) {
                                        this.styleView.setVisibility(View.GONE);
                                        selectTab(this.styleTab);
                                    } else {
                                        this.styleView.setVisibility(View.VISIBLE);
                                        this.overlayPanel.setVisibility(View.GONE);
                                        this.stickerPanel.setVisibility(View.GONE);
                                        this.gradientPanel.setVisibility(View.GONE);
                                        this.blurSeekBarLayout.setVisibility(View.GONE);
                                        selectTab(this.styleTab);
                                    }
                                } else {
                                    selectTab(this.gradientTab);
                                    // A second tap on the gradient tab closes the panel. Opening
                                    // it decodes all the gradient assets again and builds a new
                                    // horizontal adapter each time.
                                    if (this.gradientPanel.isShown()) {
                                        this.gradientPanel.setVisibility(View.GONE);
                                        return;
                                    }
                                    this.gradientPanel.setVisibility(View.VISIBLE);
                                    this.stickerPanel.setVisibility(View.GONE);
                                    this.overlayPanel.setVisibility(View.GONE);
                                    this.blurSeekBarLayout.setVisibility(View.GONE);
                                    this.styleView.setVisibility(View.GONE);
                                    this.gradientList.setHasFixedSize(true);
                                    // Orientation 0 is horizontal.
                                    this.gradientList.setLayoutManager(new LinearLayoutManager(this, 0, false));
                                    StickerAdapter2 stickerAdapter = new StickerAdapter2(this, loadGradientBitmaps());
                                    this.gradientList.setAdapter(stickerAdapter);
                                    this.gradientList.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_up_anim));
                                    // Gradient picks are reported back to this activity through
                                    // StickerAdapter2.StickerListener.
                                    stickerAdapter.listener = this;
                                }
                            } else {
                                selectTab(this.stickerTab);
                                selectTab(this.stickerTab);
                                // The container is shown at once, but the picker fragment is added
                                // only when stickerPaths holds entries. Before the list arrives,
                                // or after a failed request, the tab opens an empty container,
                                // which back then hides.
                                this.stickerContainer.setVisibility(View.VISIBLE);
                                if (this.stickerPaths.size() > 0) {
                                    StickerFragment stickerFragment = new StickerFragment(this.stickerPaths, this);
                                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                    transaction.replace(R.id.main, stickerFragment, StickerFragment.class.getSimpleName());
                                    transaction.addToBackStack(null);
                                    transaction.commit();
                                }
                            }
                        } else {
                            selectTab(this.flipTab);
                            // Same order as rotate: the original is mirrored first, because
                            // applyEffect rebuilds the working image from it.
                            if (this.workingBitmap != null) {
                                this.originalBitmap = ImageUtils.flipHorizontally(this.originalBitmap);
                                this.workingBitmap = ImageUtils.flipHorizontally(this.workingBitmap);
                            } else if (this.originalBitmap == null) {
                                return;
                            } else {
                                this.originalBitmap = ImageUtils.flipHorizontally(this.originalBitmap);
                            }
                            applyEffect(this.effectMode);
                        }
                    } else if (this.overlayPanel.isShown()) {
                        this.overlayPanel.setVisibility(View.GONE);
                        selectTab(this.overlayTab);
                    } else {
                        // Opening the overlay panel closes the others and attaches a new
                        // OverlayAdapter, whose picks arrive in onItemClick.
                        this.overlayPanel.setVisibility(View.VISIBLE);
                        this.stickerPanel.setVisibility(View.GONE);
                        this.gradientPanel.setVisibility(View.GONE);
                        this.blurSeekBarLayout.setVisibility(View.GONE);
                        this.styleView.setVisibility(View.GONE);
                        this.overlayList.setHasFixedSize(true);
                        this.overlayList.setLayoutManager(new LinearLayoutManager(this, 0, false));
                        OverlayAdapter overlayAdapter = new OverlayAdapter(this, this);
                        this.overlayList.setAdapter(overlayAdapter);
                        overlayAdapter.notifyDataSetChanged();
                        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
                        translateAnimation.setDuration(300);
                        selectTab(this.overlayTab);
                    }
                } else {
                    this.styleView.setVisibility(View.GONE);
                    this.overlayPanel.setVisibility(View.GONE);
                    this.stickerPanel.setVisibility(View.GONE);
                    this.gradientPanel.setVisibility(View.GONE);
                    this.blurSeekBarLayout.setVisibility(View.GONE);
                    selectTab(this.filterTab);
                    // selectTab highlights the filter tab and this line clears it again, so no tab
                    // stays highlighted while the filter screen is open.
                    this.filterTab.setSelected(false);
                    Intent intent = new Intent(this, FilterEditor.class);
                    // The filter screen reads the image from the shared AppController, and the 855
                    // branch of onActivityResult reads the result back from there.
                    this.appController.filterBitmap = this.originalBitmap;
                    startActivityForResult(intent, 855);
                }
            } else if (this.blurSeekBarLayout.isShown()) {
                selectTab(this.blurTab);
                this.blurSeekBarLayout.setVisibility(View.GONE);
            } else {
                this.blurSeekBarLayout.setVisibility(View.VISIBLE);
                this.overlayPanel.setVisibility(View.GONE);
                this.stickerPanel.setVisibility(View.GONE);
                this.gradientPanel.setVisibility(View.GONE);
                this.styleView.setVisibility(View.GONE);
                this.blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
                TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
                translateAnimation2.setDuration(300);
                this.blurSeekBarLayout.startAnimation(translateAnimation2);
                selectTab(this.blurTab);
            }
        } else {
            // Background colour tab: closes the panels and opens a picker on filterColor.
            // FilterColorPickListener and ColorCancelListener are given this activity so they can
            // act on the choice.
            selectTab(this.backgroundColorTab);
            this.overlayPanel.setVisibility(View.GONE);
            this.gradientPanel.setVisibility(View.GONE);
            this.stickerPanel.setVisibility(View.GONE);
            this.blurSeekBarLayout.setVisibility(View.GONE);
            this.styleView.setVisibility(View.GONE);
            ColorPickerDialogBuilder colorPickerBuilder = ColorPickerDialogBuilder.with(this);
            colorPickerBuilder.setTitle("Choose color");
            colorPickerBuilder.initialColor(this.filterColor);
            colorPickerBuilder.wheelType(default_picker_style);
            colorPickerBuilder.density(12);
            colorPickerBuilder.setPositiveButton(R.string.alert_dialog_ok, new FilterColorPickListener(this));
            ColorCancelListener cancelListener = new ColorCancelListener(this);
            colorPickerBuilder.setNegativeButton("cancel", cancelListener);
            colorPickerBuilder.build().show();
        }
    }

    /**
     * Binds the views, registers this activity as click listener for all of them, starts the
     * sticker list request and loads the launching image. The filter tab and the filter result
     * depend on the AppController cast made here.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_editor);
        // permitAll lifts all StrictMode thread checks, including the check on network access from
        // the main thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        this.requestHelper = new ApiClient(this);
        this.jsonParser = new Gson();
        this.stickerContainer = findViewById(R.id.main);
        this.blurImageView = findViewById(R.id.ivBlur);
        this.editorCropper = findViewById(R.id.ivEditor);
        this.blurSeekBarLayout = findViewById(R.id.ll_sb_blur);
        this.toolbar = findViewById(R.id.toolbar);
        this.filterOption1 = findViewById(R.id.rl_1);
        this.filterOption2 = findViewById(R.id.rl_2);
        this.filterOption3 = findViewById(R.id.rl_3);
        this.filterOption4 = findViewById(R.id.rl_4);
        this.colorOption = findViewById(R.id.rl_color);
        this.gradientPanel = findViewById(R.id.rl_gradient);
        this.mainLayout = findViewById(R.id.rlMain);
        this.noneOption = findViewById(R.id.rl_no);
        this.overlayPanel = findViewById(R.id.rl_overlay);
        this.stickerPanel = findViewById(R.id.rl_sticker);
        this.tipsLayout = findViewById(R.id.rlTips);
        this.gradientList = findViewById(R.id.rv_gradient);
        this.overlayList = findViewById(R.id.rv_overlay);
        findViewById(R.id.rv_sticker);
        this.blurSeekBar = findViewById(R.id.sb_blur);
        this.adjustSeekBar = findViewById(R.id.seekBar);
        this.backgroundColorTab = findViewById(R.id.txtBColor);
        this.blurTab = findViewById(R.id.txtBlur);
        this.filterTab = findViewById(R.id.txtFilter);
        this.flipTab = findViewById(R.id.txtFlip);
        this.gradientTab = findViewById(R.id.txtGradient);
        this.rotateTab = findViewById(R.id.txtRotate);
        this.overlayTab = findViewById(R.id.txtSplash);
        this.textTab = findViewById(R.id.txtStatus);
        this.stickerTab = findViewById(R.id.txtSticker);
        this.styleTab = findViewById(R.id.txtStyle);
        this.styleView = findViewById(R.id.view_style);
        this.blurImageView.setOnClickListener(this);
        this.editorCropper.setOnClickListener(this);
        this.blurSeekBarLayout.setOnClickListener(this);
        this.toolbar.setOnClickListener(this);
        this.filterOption1.setOnClickListener(this);
        this.filterOption2.setOnClickListener(this);
        this.filterOption3.setOnClickListener(this);
        this.filterOption4.setOnClickListener(this);
        this.colorOption.setOnClickListener(this);
        this.gradientPanel.setOnClickListener(this);
        this.mainLayout.setOnClickListener(this);
        this.noneOption.setOnClickListener(this);
        this.overlayPanel.setOnClickListener(this);
        this.stickerPanel.setOnClickListener(this);
        this.tipsLayout.setOnClickListener(this);
        this.backgroundColorTab.setOnClickListener(this);
        this.blurTab.setOnClickListener(this);
        this.filterTab.setOnClickListener(this);
        this.flipTab.setOnClickListener(this);
        this.gradientTab.setOnClickListener(this);
        this.rotateTab.setOnClickListener(this);
        this.overlayTab.setOnClickListener(this);
        this.textTab.setOnClickListener(this);
        this.stickerTab.setOnClickListener(this);
        this.styleTab.setOnClickListener(this);
        this.styleView.setOnClickListener(this);
        // The sticker list is requested only when a network is available; otherwise stickerPaths
        // stays empty and the sticker tab shows no picker. The reply arrives in onResponse.
        if (AppConstants.isNetworkAvailable(this)) {
            this.requestHelper.request(this.stickerListUrl, this, RequestType.GET_STICKER_LIST);
        }
        this.appController = (AppController) getApplicationContext();
        this.editorCropper.getmImageView().setGestureCallback(new CropGestureListener());
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadGradientBitmaps();
        // Progress is set before the listener is attached, so this start value does not reach
        // AdjustSeekBarListener.
        this.adjustSeekBar.setProgress(25);
        ImageUtils.registerFilters();
        this.adjustSeekBar.setOnSeekBarChangeListener(new AdjustSeekBarListener(this));
        Intent intentData = getIntent();
        if (intentData != null) {
            // url_editor carries the file path of the image to edit. If the path is missing or
            // cannot be decoded, the editor opens with no image, and the option, rotate and flip
            // handlers do nothing.
            String str = intentData.getStringExtra("url_editor");
            if (str != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(str);
                if (bitmap != null) {
                    // The short side is scaled against 1028 on the long side, keeping the aspect
                    // ratio with truncating integer division. A 2000x1000 image passes 514 then
                    // 1028, while a 1000x2000 one passes 1028 then 514.
                    if (bitmap.getWidth() >= bitmap.getHeight()) {
                        this.originalBitmap = ImageUtils.resizeBitmap(bitmap, (bitmap.getHeight() * 1028) / bitmap.getWidth(), 1028);
                    } else {
                        this.originalBitmap = ImageUtils.resizeBitmap(bitmap, 1028, (bitmap.getWidth() * 1028) / bitmap.getHeight());
                    }
                    this.appController.editorBitmap = this.originalBitmap;
                    this.blurImageView.setVisibility(View.VISIBLE);
                    this.editorCropper.setVisibility(View.VISIBLE);
                    this.editorCropper.setImageBitmap(this.originalBitmap);
                    // Backdrop: a copy of the square crop is downscaled with factor 2,
                    // stack-blurred at blurRadius and shown in blurImageView.
                    this.previewBitmap = ImageUtils.cropToSquare(this.originalBitmap);
                    this.blurImageView.setImageBitmap(blurBitmap(ImageUtils.downscaleBitmap(copyPreviewBitmap(), 2), 1.0f, blurRadius));
                }
            }
        }
    }

    /**
     * Home asks before leaving, or closes the sticker picker. Save draws mainLayout with its
     * stickers and background into an ARGB_8888 bitmap of the layout's current size and hands it
     * to SaveBitmapTask. A layout with zero width or height makes createBitmap throw
     * IllegalArgumentException, which the RuntimeException catch prints.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            showExitDialog();
        } else if (menuItem.getItemId() == R.id.action_save) {
            try {
                Bitmap bitmap = Bitmap.createBitmap(this.mainLayout.getWidth(), this.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                this.mainLayout.draw(new Canvas(bitmap));
                new SaveBitmapTask(this, bitmap).execute();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * stickerPaths is replaced by an empty list before parsing, so a failed reply or a status
     * other than "1" leaves no stickers instead of a stale list. The status is checked with
     * org.json first. Only then does Gson map the whole reply to StickerListResponse, whose
     * categories are flattened into one list of image URLs in category order.
     */
    @Override
    public void onResponse(Object response, RequestType requestType) {
        if (response == null) {
            return;
        }
        if (requestType == RequestType.GET_STICKER_LIST) {
            try {
                this.stickerPaths = new ArrayList<>();
                if (!new JSONObject(response.toString()).getString("status").equals("1")) {
                    return;
                }
                StickerListResponse stickerList = this.jsonParser.fromJson(response.toString(), StickerListResponse.class);
                for (StickerCategory category : stickerList.data) {
                    for (StickerItem sticker : category.stickers) this.stickerPaths.add(sticker.image_url);
                }
            } catch (JSONException e) {
                // A reply that is not JSON, or that has no status field, ends here with the list
                // left empty.
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Errors are ignored, so stickerPaths keeps the value it had, which is empty at start-up.
     */
    @Override
    public void onError(String str) {
    }

    /**
     * Back and home both come here. While the sticker picker container is visible, the first press
     * only hides it; otherwise a cancellable yes/no dialog asks before finish().
     */
    public final void showExitDialog() {
        if (this.stickerContainer.getVisibility() == View.VISIBLE) {
            this.stickerContainer.setVisibility(View.GONE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.exit_frame));
        builder.setPositiveButton(getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                EditorActivity.this.finish();
            }
        });
        builder.setNegativeButton(getString(R.string.txt_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Clears the selected state of all ten tabs and then selects the given one, so after this call
     * exactly one tab shows as selected.
     */
    public final void selectTab(LinearLayout linearLayout) {
        this.blurTab.setSelected(false);
        this.styleTab.setSelected(false);
        this.overlayTab.setSelected(false);
        this.filterTab.setSelected(false);
        this.backgroundColorTab.setSelected(false);
        this.gradientTab.setSelected(false);
        this.stickerTab.setSelected(false);
        this.textTab.setSelected(false);
        this.flipTab.setSelected(false);
        this.rotateTab.setSelected(false);
        linearLayout.setSelected(true);
    }

    /**
     * Same for the six frame options: the given option is selected and the rest are cleared.
     */
    public final void selectOption(RelativeLayout relativeLayout) {
        this.colorOption.setSelected(false);
        this.noneOption.setSelected(false);
        this.filterOption1.setSelected(false);
        this.filterOption2.setSelected(false);
        this.filterOption3.setSelected(false);
        this.filterOption4.setSelected(false);
        relativeLayout.setSelected(true);
    }

    /**
     * Stores the colour only; nothing is redrawn here.
     */
    public void setBorderColor(int i) {
        this.borderColor = i;
    }

    /**
     * Decodes each file under the grad asset folder into a bitmap, in the order assets.list
     * returns them. If listing or opening fails, the list holds only what was decoded before the
     * failure, which may be nothing.
     */
    public final List<Bitmap> loadGradientBitmaps() {
        AssetManager assets = getAssets();
        ArrayList arrayList = new ArrayList();
        try {
            for (String str : assets.list("grad")) {
                arrayList.add(BitmapFactory.decodeStream(assets.open("grad/" + str)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Stack blur of a scaled, mutable copy of bitmap. Each colour channel becomes a weighted
     * average over a window of 2*radius+1 pixels, with weights rising linearly to radius+1 at the
     * centre. The rows are blurred first into r, g and b, then the columns back into pix. The
     * input is left untouched and alpha is kept. A radius below 1 returns null, and both callers
     * pass scale 1.0 and blurRadius.
     */
    public Bitmap blurBitmap(Bitmap bitmap, float scale, int radius) {
        int width = Math.round(((float) bitmap.getWidth()) * scale);
        int height = Math.round(((float) bitmap.getHeight()) * scale);
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // A mutable copy is needed, because setPixels at the end throws on an immutable bitmap.
        Bitmap copy = createScaledBitmap.copy(createScaledBitmap.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        int w = copy.getWidth();
        int h = copy.getHeight();
        int wh = w * h;
        int[] pix = new int[wh];
        Log.e("pix", w + " " + h + " " + wh);
        copy.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        // div is the window size; radius 50 gives 101.
        int div = (radius * 2) + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vMin = new int[Math.max(w, h)];
        // divsum equals radius+1, and the triangular weights add up to divsum squared: for radius
        // 1 the weights 1, 2, 1 sum to 4. div2 maps a weighted sum straight to its average. Its
        // size, 256*divsum*divsum, covers the largest possible sum, which is 255 times the weight
        // total.
        int divsum = (div + 1) >> 1;
        int dv = 256 * divsum * divsum;
        int[] div2 = new int[dv];
        for (int i = 0; i < dv; i++) {
            div2[i] = i / (divsum * divsum);
        }
        // tempPix is the circular stack of the div pixels currently in the window, one r,g,b
        // triple each.
        int[][] tempPix = (int[][]) Array.newInstance(int.class, div, 3);
        int r1 = radius + 1;
        int yw = 0;
        int ivMax = 0;
        // Horizontal pass of the stack blur.
        for (int y = 0; y < h; y++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int rout = 0;
            int gout = 0;
            int bout = 0;
            int rin = 0;
            int gin = 0;
            int bin = 0;
            // Seeds the window for this row: indexes left of 0 repeat the first pixel, the centre
            // and left half go into the out sums, and the right half goes into the in sums.
            for (int x = -radius; x <= radius; x++) {
                int p = pix[yw + Math.min(wm, Math.max(x, 0))];
                int[] tpix = tempPix[radius + x];
                // The masks and shifts pull the red, green and blue bytes out of the packed ARGB
                // pixel; alpha takes no part in the blur.
                tpix[0] = (p & 16711680) >> 16;
                tpix[1] = (p & 65280) >> 8;
                tpix[2] = p & 255;
                int rbs = r1 - Math.abs(x);
                rsum += tpix[0] * rbs;
                gsum += tpix[1] * rbs;
                bsum += tpix[2] * rbs;
                if (x > 0) {
                    rin += tpix[0];
                    gin += tpix[1];
                    bin += tpix[2];
                } else {
                    rout += tpix[0];
                    gout += tpix[1];
                    bout += tpix[2];
                }
            }
            int stackpointer = radius;
            for (int x2 = 0; x2 < w; x2++) {
                // Each step writes the average and then slides the window one pixel right. The out
                // half's sum leaves, the oldest stack slot is refilled with the entering pixel,
                // and the pointer advances, which moves the centre from the in half to the out
                // half.
                r[yw] = div2[rsum];
                g[yw] = div2[gsum];
                b[yw] = div2[bsum];
                rsum -= rout;
                gsum -= gout;
                bsum -= bout;
                int[] stack = tempPix[((stackpointer - radius) + div) % div];
                rout -= stack[0];
                gout -= stack[1];
                bout -= stack[2];
                // vMin caches the clamped index of the entering pixel. It is computed on the first
                // row and reused by every later row, and past the right edge it repeats the last
                // pixel.
                if (y == 0) {
                    vMin[x2] = Math.min(x2 + radius + 1, wm);
                }
                // ivMax is the offset of the current row's first pixel, advanced by w after each
                // row.
                int p2 = pix[ivMax + vMin[x2]];
                stack[0] = (p2 & 16711680) >> 16;
                stack[1] = (p2 & 65280) >> 8;
                stack[2] = p2 & 255;
                rin += stack[0];
                gin += stack[1];
                bin += stack[2];
                rsum += rin;
                gsum += gin;
                bsum += bin;
                stackpointer = (stackpointer + 1) % div;
                int[] stack2 = tempPix[stackpointer % div];
                rout += stack2[0];
                gout += stack2[1];
                bout += stack2[2];
                rin -= stack2[0];
                gin -= stack2[1];
                bin -= stack2[2];
                yw++;
            }
            ivMax += w;
        }
        int h2 = h;
        int w2 = w;
        // Vertical pass of the stack blur.
        for (int x3 = 0; x3 < w2; x3++) {
            // Column seeding mirrors the row case. yp starts radius rows above the top and
            // Math.max clamps those taps to row 0; yp stops advancing at the last row, so taps
            // below it repeat that row.
            int rin2 = -radius;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int gsum2 = 0;
            int bsum2 = 0;
            int rsum2 = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int yp = rin2 * w2;
            for (int i2 = rin2; i2 <= radius; i2++) {
                int yi = Math.max(0, yp) + x3;
                int[] tpix2 = tempPix[radius + i2];
                tpix2[0] = r[yi];
                tpix2[1] = g[yi];
                tpix2[2] = b[yi];
                int rbs2 = r1 - Math.abs(i2);
                rsum2 += r[yi] * rbs2;
                gsum2 += g[yi] * rbs2;
                bsum2 += b[yi] * rbs2;
                if (i2 > 0) {
                    rinsum += tpix2[0];
                    ginsum += tpix2[1];
                    binsum += tpix2[2];
                } else {
                    routsum += tpix2[0];
                    goutsum += tpix2[1];
                    boutsum += tpix2[2];
                }
                if (i2 < hm) {
                    yp += w2;
                }
            }
            int yi2 = x3;
            int stackpointer2 = radius;
            for (int y2 = 0; y2 < h2; y2++) {
                // The blurred RGB is written back into pix while each pixel's alpha byte is kept.
                pix[yi2] = (pix[yi2] & -16777216) | (div2[rsum2] << 16) | (div2[gsum2] << 8) | div2[bsum2];
                int rsum3 = rsum2 - routsum;
                int gsum4 = gsum2 - goutsum;
                int bsum3 = bsum2 - boutsum;
                int[] stack3 = tempPix[((stackpointer2 - radius) + div) % div];
                routsum -= stack3[0];
                goutsum -= stack3[1];
                boutsum -= stack3[2];
                if (x3 == 0) {
                    // Same caching as in the row pass, but this stores the row offset (row times
                    // width) of the entering pixel, clamped to the last row.
                    vMin[y2] = Math.min(y2 + r1, hm) * w2;
                }
                int vi = vMin[y2] + x3;
                stack3[0] = r[vi];
                stack3[1] = g[vi];
                stack3[2] = b[vi];
                rinsum += stack3[0];
                ginsum += stack3[1];
                binsum += stack3[2];
                rsum2 = rsum3 + rinsum;
                gsum2 = gsum4 + ginsum;
                bsum2 = bsum3 + binsum;
                stackpointer2 = (stackpointer2 + 1) % div;
                int[] stack4 = tempPix[stackpointer2];
                routsum += stack4[0];
                goutsum += stack4[1];
                boutsum += stack4[2];
                rinsum -= stack4[0];
                ginsum -= stack4[1];
                binsum -= stack4[2];
                yi2 += w2;
            }
        }
        // The finished pixels go into the copy, which is returned.
        copy.setPixels(pix, 0, w2, 0, 0, w2, h2);
        return copy;
    }

    /**
     * Returns a mutable copy of the square preview, so previewBitmap itself is never handed to the
     * downscale and blur, or null when there is no preview yet.
     */
    public Bitmap copyPreviewBitmap() {
        Bitmap bitmap = this.previewBitmap;
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(bitmap.getConfig(), true);
    }

    /**
     * Does not call super: back always goes through showExitDialog, which closes the sticker
     * picker or asks before finishing.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the save item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the end of a gesture on the cropper's image has an effect: it takes the current
     * sticker, if there is one, out of edit mode.
     */
    public class CropGestureListener implements CropperImageView.GestureCallback {
        public CropGestureListener() {
        }

        @Override
        public void onGestureStarted() {
        }

        @Override
        public void onGestureCompleted() {
            if (EditorActivity.this.currentSticker != null) {
                EditorActivity.this.currentSticker.setInEdit(false);
            }
        }
    }
}
