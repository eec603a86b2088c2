/*
 * Builds a photo collage on a frame layout and lets the user edit single photos, add text and
 * downloaded stickers, and save the result. onCreate picks the frame layouts and a decode size
 * from the number of photo paths it receives. It then decodes the photos on a worker thread,
 * inflates the first layout and requests the sticker list. Each photo slot opens the image editor,
 * and the slot ids, the edited view and the edited bitmap live in fields until onActivityResult
 * writes the returned bitmap back. Saving draws the whole container into one bitmap after the ad
 * screen returns "save", and saveCount then decides what back does.
 */
package com.torbevex.birthdaysongmaker.ui.treeframe;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.collage.PhotoPickerActivity;
import com.torbevex.birthdaysongmaker.ui.collage.TextActivity;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.torbevex.birthdaysongmaker.view.StickerCanvasView;
import com.torbevex.birthdaysongmaker.view.TouchImageView;

import app.adapter.TemplateAdapter;
import app.config.AppConstants;
import app.model.StickerListResponse;
import app.model.StickerCategory;
import app.model.StickerItem;
import app.touch.EffectMarker;
import app.touch.EditorListener;
import app.touch.FilterRegistry;
import app.touch.ImageLayer;
import app.touch.SaveBitmapTask;
import app.touch.SizedItem;
import app.touch.SpriteRenderer;
import app.touch.ToolMarker;
import app.touch.TouchController;
import app.touch.TransformItem;
import app.touch.BitmapLoader;
import app.ui.sticker.StickerFragment;
import app.ui.sticker.StickerFragment.StickerListener;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.RequestType;

import app.util.ImageLoadHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own sticker-canvas listener, sticker-picker listener and API callback, so events
 * from all of them arrive in the methods below and share the fields declared here.
 */
public class TreeFrameActivity extends AppCompatActivity implements ToolMarker, EditorListener, StickerListener, ApiCallback {



    /**
     * One parsed Uri per incoming path, in the same order; its size selects the layouts and the
     * decode size in onCreate.
     */
    public List<Uri> imageUris;
    /**
     * Created empty in onCreate; refresh, onStickerUpdated, release and reset forward each event
     * to every entry in list order.
     */
    public List<EditorListener> callbacks;
    /**
     * The sticker the canvas last reported through onStickerUpdated or setCurrentSticker; release
     * and reset set it back to null.
     */
    public ImageLayer currentSticker;
    public StickerCanvasView stickerCanvas;
    public LinearLayout templateTabButton, stickerTabButton;
    public RecyclerView templateRecycler, stickerRecycler;
    public FrameLayout mainContainer;
    public TouchImageView image1View, image2View, image3View, image4View, image5View, image6View, image7View, image8View, image9View;
    public TouchImageView selectedImageView;
    public TouchImageView imageView;
    public PorterShapeImageView porterImage1View, porterImage2View;
    public TextView titleText;
    /**
     * The ids of the two most recently chosen distinct photo slots, with 0 meaning none yet; for
     * example, picking slots A, B and then C leaves first = B and second = C.
     */
    public int firstSelectedId, secondSelectedId;
    /**
     * True after the shaped first slot is tapped and false after any plain slot is tapped;
     * onActivityResult reads it to decide which view gets the edited bitmap.
     */
    public boolean useSecondImage;
    /**
     * Endpoint queried once in onCreate, and only when the network is available, for the sticker
     * catalogue.
     */
    public String stickerListUrl = AppConstants.stickerMaterialUrl;

    public List<String> imagePaths;


    public ApiClient requestPresenter;
    public Gson jsonParser;
    /**
     * Image URLs from the last sticker-list response, flattened category by category; the sticker
     * tab opens the picker only when this list is non-empty.
     */
    public List<String> stickerPaths = new ArrayList<>();


    public FrameLayout imageContainer, overlayContainer;
    /**
     * Chosen together in onCreate by photo count; templateLayouts feeds the template strip, and
     * layoutIds[0] is the frame layout inflated first.
     */
    public int[] templateLayouts, layoutIds;
    /**
     * imageBitmaps holds the decoded photos, which the bind methods read by index 0..n-1, and
     * createdBitmaps records every bitmap passed to createStickerFromBitmap so release can recycle
     * a sticker's own bitmap.
     */
    public List<Bitmap> imageBitmaps, createdBitmaps;


    /**
     * Static so the result handler can find, by indexOf in imageBitmaps, the photo that was sent
     * to the editor and put the returned bitmap in its place.
     */
    public static Bitmap pendingEditBitmap;

    /**
     * Counts save attempts in this activity; while it is 0, back shows the exit prompt, and after
     * that back returns to the photo picker without asking.
     */
    public int saveCount;


    /**
     * The bitmap loader's callback: it hands the loaded photos to this activity.
     */
    /** A photo slot of the frame; the slot listeners work from the view they are set on. */
    public static class ImageSlot {
    }

    /**
     * Given to the BitmapLoader as its callback in onCreate; its only member exposes the enclosing
     * activity, which the loader can use to deliver decoded photos.
     */
    public class LoadCallback implements EffectMarker {
        public final TreeFrameActivity activity = TreeFrameActivity.this;
    }

    public TreeFrameActivity() {
    }

    /**
     * The dialog is cancelable, so tapping outside it or pressing back closes it like the negative
     * button; only the positive button finishes the activity.
     */
    public final void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TreeFrameActivity.this);
        builder.setMessage(getString(R.string.ask_exit));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                TreeFrameActivity.this.finish();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.txt_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Routes the toolbar and tab taps by view id; unknown ids fall through to the default branch
     * and do nothing.
     */
    @SuppressLint("WrongConstant")
    public void commonClick(View v) {

        switch (v.getId()) {
            case R.id.fl_back_collage:
                // Before any save the user is asked to confirm leaving; after a save the activity
                // closes and opens the photo picker directly.
                if (saveCount == 0) {
                    showExitDialog();
                } else {
                    finish();
                    startActivity(new Intent(this, PhotoPickerActivity.class));
                }
                break;
            case R.id.fl_save_collage: {

                Intent intent = new Intent(this, TestAdActivity.class);
                intent.putExtra("where", "save");
                intent.putExtra("issplash", false);
                intent.putExtra("isexit", false);

                // The snapshot is not taken here; onActivityResult takes it under request 1000,
                // and only when the returned intent carries "save" as its "where" extra.
                startActivityForResult(intent, 1000);
                return;
            }
            case R.id.ll_sticker_3d:    // Sticker button clicked
                templateTabButton.setSelected(false);
                stickerTabButton.setSelected(true);
                stickerRecycler.setVisibility(View.VISIBLE);
                templateRecycler.setVisibility(View.GONE);
                overlayContainer.setVisibility(View.VISIBLE);
                // The tabs and the overlay are switched even with an empty list, so before the
                // sticker list arrives the tap shows an empty overlay and pushes no fragment.
                if (stickerPaths.size() > 0) {
                    StickerFragment fragment = new StickerFragment(this.stickerPaths, this);
                    FragmentManager fm = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.main, fragment, StickerFragment.class.getSimpleName());
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                return;
            case R.id.ll_template_3d:
                this.templateRecycler.setVisibility(View.VISIBLE);
                this.stickerRecycler.setVisibility(View.GONE);
                this.templateTabButton.setSelected(true);
                this.stickerTabButton.setSelected(false);
                this.templateRecycler.setHasFixedSize(true);
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the template strip scrolls
                // sideways. A new adapter is set on each tap, and the adapter gets this activity
                // as its back-reference.
                this.templateRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
                TemplateAdapter templateAdapter = new TemplateAdapter(this, this.templateLayouts);
                this.templateRecycler.setAdapter(templateAdapter);
                templateAdapter.activity = this;
                // Slides the strip up from 50 px below its place to its place over 300 ms, each
                // time the tab is tapped.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
                translateAnimation.setDuration((long) 300);
                this.templateRecycler.startAnimation(translateAnimation);
                return;

            case R.id.ll_text_3d: // Text button clicked
                templateTabButton.setSelected(false);
                stickerTabButton.setSelected(false);
                startActivityForResult(new Intent(this, TextActivity.class), 480);
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child returns nothing to apply. Every branch below expects RESULT_OK and,
        // for 480 and 1000, a non-null intent.
        if (resultCode != RESULT_OK) {
            return;
        }


        if (requestCode == 480) {
            // Text editing result
            String str = data.getStringExtra("key_text");
            if (str != null) {
                // The text screen returns the path of a rendered image file. The file is decoded
                // into a sticker first and deleted only after that, since it is no longer read.
                createStickerFromBitmap(BitmapFactory.decodeFile(str));
                new File(str).delete();
            }

        } else if (requestCode == 496) {
            // Image editor result

            if (imageBitmaps != null && ImageEditorActivity.resultBitmap != null && imageBitmaps.contains(pendingEditBitmap)) {
                // The slot of the photo that was edited is replaced. The views themselves are
                // updated below through the recorded target view.
                imageBitmaps.set(imageBitmaps.indexOf(pendingEditBitmap), ImageEditorActivity.resultBitmap);
            }

            // The edited bitmap goes to the view recorded when the editor was launched: the shaped
            // slot stored in porterImage2View, or the plain slot in selectedImageView.
            if (useSecondImage) {
                if (ImageEditorActivity.resultBitmap != null && porterImage2View != null) {
                    porterImage2View.setImageBitmap(ImageEditorActivity.resultBitmap);
                }
            } else {
                if (ImageEditorActivity.resultBitmap != null && selectedImageView != null) {
                    selectedImageView.setImageBitmap(ImageEditorActivity.resultBitmap);
                }
            }
        }
        // Requests 480 and 496 also reach this check and return here, so the save path below runs
        // only for the ad-screen request 1000.
        if (requestCode != 1000 || data == null) {
            return;
        }
        String stringExtra = data.getStringExtra("where");
        stringExtra.hashCode();
        if (stringExtra.equals("save")) {
            // The selection flag on the controller's renderer is cleared before the container is
            // drawn into the bitmap, and the canvas is invalidated to redraw without it.
            if (this.stickerCanvas != null) {
                StickerCanvasView.CanvasState canvasState = this.stickerCanvas.state;
                if (canvasState != null) {
                    SizedItem renderer = ((TouchController) canvasState.controller).renderer;
                    if (renderer != null) {
                        renderer.showSelection = false;
                    }
                }
                this.stickerCanvas.invalidate();
            }
            // Counted before the snapshot is tried, so a failed snapshot still turns off the exit
            // prompt on back.
            this.saveCount++;
            try {
                // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height,
                // for example when the container has not been laid out yet. The catch below turns
                // that into a logged stack trace and skips the save.
                Bitmap createBitmap = Bitmap.createBitmap(this.mainContainer.getWidth(), this.mainContainer.getHeight(), Bitmap.Config.ARGB_8888);
                this.mainContainer.draw(new Canvas(createBitmap));
                // The ARGB_8888 snapshot has the container's exact pixel size; writing it out is
                // left to SaveBitmapTask through its execute call.
                new SaveBitmapTask(this, createBitmap).execute(new Void[0]);
            } catch (RuntimeException e2) {
                e2.printStackTrace();
            }
        }
    }


    /**
     * Expects the intent to carry "key_list_path" with 1 to 9 path strings. Other counts leave
     * both layout arrays unset before layoutIds[0] is read.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tree_frame);
        // Permits every operation on the calling thread without StrictMode penalties;
        // onStickerSelected opens a connection and reads its stream directly in the callback.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        requestPresenter = new ApiClient(this);
        jsonParser = new Gson();
        stickerCanvas = findViewById(R.id.sticker_canvas_view_unique);
        imageContainer = findViewById(R.id.image_unique);
        templateRecycler = findViewById(R.id.rv_template_unique);
        stickerRecycler = findViewById(R.id.rv_sticker_unique);
        mainContainer = findViewById(R.id.main_container_unique);

        titleText = findViewById(R.id.tv_title_topbar);

        templateTabButton = findViewById(R.id.ll_template_3d);
        LinearLayout btnText = findViewById(R.id.ll_text_3d);
        stickerTabButton = findViewById(R.id.ll_sticker_3d);
        overlayContainer = findViewById(R.id.main);

        titleText.setText(getResources().getString(R.string.home_tree));

        callbacks = new ArrayList<>();
        imageUris = new ArrayList<>();

        // Get intent data


        imagePaths = getIntent().getStringArrayListExtra("key_list_path");
        // Each path string is parsed as a Uri in its original order, so slot i later shows the
        // photo from path i.
        for (int i = 0; i < imagePaths.size(); i++) {
            imageUris.add(Uri.parse(imagePaths.get(i)));
        }

        createdBitmaps = new ArrayList<>();

        // Each count from 1 to 9 has its own pair of drawable and layout arrays in FilterRegistry;
        // the two arrays in a pair are used together.
        switch (imageUris.size()) {
            case 1:
                templateLayouts = FilterRegistry.collageDrawables1;
                layoutIds = FilterRegistry.collageLayouts1;
                break;

            case 2:
                templateLayouts = FilterRegistry.collageDrawables2;
                layoutIds = FilterRegistry.collageLayouts2;
                break;

            case 3:
                templateLayouts = FilterRegistry.collageDrawables3;
                layoutIds = FilterRegistry.collageLayouts3;
                break;

            case 4:
                templateLayouts = FilterRegistry.collageDrawables4;
                layoutIds = FilterRegistry.collageLayouts4;
                break;

            case 5:
                templateLayouts = FilterRegistry.collageDrawables5;
                layoutIds = FilterRegistry.collageLayouts5;
                break;

            case 6:
                templateLayouts = FilterRegistry.collageDrawables6;
                layoutIds = FilterRegistry.collageLayouts6;
                break;

            case 7:
                templateLayouts = FilterRegistry.collageDrawables7;
                layoutIds = FilterRegistry.collageLayouts7;
                break;

            case 8:
                templateLayouts = FilterRegistry.collageDrawables8;
                layoutIds = FilterRegistry.collageLayouts8;
                break;

            case 9:
                templateLayouts = FilterRegistry.collageDrawables9;
                layoutIds = FilterRegistry.collageLayouts9;
                break;
        }

        // The decode limit handed to the loader shrinks as photos are added, from 960 for one
        // photo to 400 for nine. The default of 612 applies only to counts outside 1 to 9.
        int iSLIDER_MAX_PROGRESS = 960;

        switch (imageUris.size()) {
            case 1:
                iSLIDER_MAX_PROGRESS = 960;
                break;

            case 2:
                iSLIDER_MAX_PROGRESS = 800;
                break;

            case 3:
                iSLIDER_MAX_PROGRESS = 700;
                break;

            case 4:
                iSLIDER_MAX_PROGRESS = 600;
                break;

            case 5:
                iSLIDER_MAX_PROGRESS = 520;
                break;

            case 6:
                iSLIDER_MAX_PROGRESS = 460;
                break;

            case 7:
                iSLIDER_MAX_PROGRESS = 450;
                break;

            case 8:
                iSLIDER_MAX_PROGRESS = 430;
                break;

            case 9:
                iSLIDER_MAX_PROGRESS = 400;
                break;

            default:
                iSLIDER_MAX_PROGRESS = 612;
                break;
        }

        int maxSize = iSLIDER_MAX_PROGRESS;
        LoadCallback callback = new LoadCallback();
        // The loader gets the Uris and the per-count limit; the callback must be set before the
        // thread starts, or loaded photos would have nowhere to go.
        BitmapLoader imageLoader = new BitmapLoader(imageUris, maxSize);
        imageLoader.callback = callback;
        // Bitmaps are decoded on a background thread so the UI thread is not blocked; the result
        // reaches this activity through the LoadCallback set above.
        new Thread(imageLoader.new LoadTask(null)).start();

        // The system layout inflater inflates the first layout for this photo count without a
        // parent. It is then added to the image container, so the bind methods can later find its
        // iv_Image views.
        imageContainer.addView(((LayoutInflater) getSystemService("layout_inflater")).inflate(layoutIds[0], null));


        // The controller has to be set before state is read, because the lock and active flags
        // below are written on the controller and state objects reached from it.
        stickerCanvas.setRenderer(new TouchController());
        StickerCanvasView.CanvasState state = stickerCanvas.state;
        if (state != null) {
            ((TouchController) state.controller).locked = true;
            state.active = true;
        }
        stickerCanvas.setStickerCallBack(this);

        // Without a network the sticker list is never requested, so stickerPaths stays empty and
        // the sticker tab opens no picker.
        if (AppConstants.isNetworkAvailable(this)) {
            requestPresenter.request(stickerListUrl, this, RequestType.GET_STICKER_LIST);
        }


    }

    // Downloads the chosen sticker and places it on the canvas
    @Override
    public void onStickerSelected(String url) {
        // The URL is opened and decoded in place. BitmapFactory.decodeStream returns null for data
        // it cannot decode, and the null check below handles that case like an IO failure.
        Bitmap bitmap = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            // On an IO failure the bitmap stays null; no layer is made then, and the picker stays
            // open.
            bitmap = BitmapFactory.decodeStream(connection.getInputStream());
        } catch (IOException e) {
        }
        if (bitmap == null) {
            return;
        }
        addSticker(bitmap);
        // When the overlay holding the picker is visible, onBackPressed hides it instead of
        // running the exit logic.
        onBackPressed();
    }

    // Bind methods for different number of images
    public void bindNineImages() {
        // Needs a layout with all nine iv_Image ids and at least nine entries in imageBitmaps.
        // Each slot then gets bitmap i-1 and the same click, long-click and drag helpers.
        image1View = findViewById(R.id.iv_Image1);
        image2View = findViewById(R.id.iv_Image2);
        image3View = findViewById(R.id.iv_Image3);
        image4View = findViewById(R.id.iv_Image4);
        image5View = findViewById(R.id.iv_Image5);
        image6View = findViewById(R.id.iv_Image6);
        image7View = findViewById(R.id.iv_Image7);
        image8View = findViewById(R.id.iv_Image8);
        image9View = findViewById(R.id.iv_Image9);
        image1View.setImageBitmap(imageBitmaps.get(0));
        image2View.setImageBitmap(imageBitmaps.get(1));
        image3View.setImageBitmap(imageBitmaps.get(2));
        image4View.setImageBitmap(imageBitmaps.get(3));
        image5View.setImageBitmap(imageBitmaps.get(4));
        image6View.setImageBitmap(imageBitmaps.get(5));
        image7View.setImageBitmap(imageBitmaps.get(6));
        image8View.setImageBitmap(imageBitmaps.get(7));
        image9View.setImageBitmap(imageBitmaps.get(8));

        // All the listeners come from ImageLoadHelper with a null second argument, so each handler
        // works from the view it is attached to.
        ImageLoadHelper.setTreeFrameClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image6View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image7View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image8View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image9View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image6View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image7View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image8View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image9View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image6View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image7View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image8View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image9View);
    }

    /**
     * Same steps as the nine-slot binding, for eight views and bitmaps 0 to 7.
     */
    public void bindEightImages() {
        image1View = findViewById(R.id.iv_Image1);
        image2View = findViewById(R.id.iv_Image2);
        image3View = findViewById(R.id.iv_Image3);
        image4View = findViewById(R.id.iv_Image4);
        image5View = findViewById(R.id.iv_Image5);
        image6View = findViewById(R.id.iv_Image6);
        image7View = findViewById(R.id.iv_Image7);
        image8View = findViewById(R.id.iv_Image8);
        image1View.setImageBitmap(imageBitmaps.get(0));
        image2View.setImageBitmap(imageBitmaps.get(1));
        image3View.setImageBitmap(imageBitmaps.get(2));
        image4View.setImageBitmap(imageBitmaps.get(3));
        image5View.setImageBitmap(imageBitmaps.get(4));
        image6View.setImageBitmap(imageBitmaps.get(5));
        image7View.setImageBitmap(imageBitmaps.get(6));
        image8View.setImageBitmap(imageBitmaps.get(7));

        ImageLoadHelper.setTreeFrameClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image6View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image7View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image8View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image6View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image7View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image8View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image6View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image7View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image8View);
    }

    /**
     * Same steps as the nine-slot binding, for seven views and bitmaps 0 to 6.
     */
    public void bindSevenImages() {
        image1View = findViewById(R.id.iv_Image1);
        image2View = findViewById(R.id.iv_Image2);
        image3View = findViewById(R.id.iv_Image3);
        image4View = findViewById(R.id.iv_Image4);
        image5View = findViewById(R.id.iv_Image5);
        image6View = findViewById(R.id.iv_Image6);
        image7View = findViewById(R.id.iv_Image7);
        image1View.setImageBitmap(imageBitmaps.get(0));
        image2View.setImageBitmap(imageBitmaps.get(1));
        image3View.setImageBitmap(imageBitmaps.get(2));
        image4View.setImageBitmap(imageBitmaps.get(3));
        image5View.setImageBitmap(imageBitmaps.get(4));
        image6View.setImageBitmap(imageBitmaps.get(5));
        image7View.setImageBitmap(imageBitmaps.get(6));

        ImageLoadHelper.setTreeFrameClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image6View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image7View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image6View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image7View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image6View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image7View);
    }

    /**
     * Same steps as the nine-slot binding, for six views and bitmaps 0 to 5.
     */
    public void bindSixImages() {
        image1View = findViewById(R.id.iv_Image1);
        image2View = findViewById(R.id.iv_Image2);
        image3View = findViewById(R.id.iv_Image3);
        image4View = findViewById(R.id.iv_Image4);
        image5View = findViewById(R.id.iv_Image5);
        image6View = findViewById(R.id.iv_Image6);
        image1View.setImageBitmap(imageBitmaps.get(0));
        image2View.setImageBitmap(imageBitmaps.get(1));
        image3View.setImageBitmap(imageBitmaps.get(2));
        image4View.setImageBitmap(imageBitmaps.get(3));
        image5View.setImageBitmap(imageBitmaps.get(4));
        image6View.setImageBitmap(imageBitmaps.get(5));

        ImageLoadHelper.setTreeFrameClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image6View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image6View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image6View);
    }

    /**
     * Same steps as the nine-slot binding, for five views and bitmaps 0 to 4.
     */
    public void bindFiveImages() {
        image1View = findViewById(R.id.iv_Image1);
        image2View = findViewById(R.id.iv_Image2);
        image3View = findViewById(R.id.iv_Image3);
        image4View = findViewById(R.id.iv_Image4);
        image5View = findViewById(R.id.iv_Image5);
        image1View.setImageBitmap(imageBitmaps.get(0));
        image2View.setImageBitmap(imageBitmaps.get(1));
        image3View.setImageBitmap(imageBitmaps.get(2));
        image4View.setImageBitmap(imageBitmaps.get(3));
        image5View.setImageBitmap(imageBitmaps.get(4));

        ImageLoadHelper.setTreeFrameClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image5View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image5View);
    }

    /**
     * Same steps as the nine-slot binding, for four views and bitmaps 0 to 3.
     */
    public void bindFourImages() {
        image1View = findViewById(R.id.iv_Image1);
        image2View = findViewById(R.id.iv_Image2);
        image3View = findViewById(R.id.iv_Image3);
        image4View = findViewById(R.id.iv_Image4);
        image1View.setImageBitmap(imageBitmaps.get(0));
        image2View.setImageBitmap(imageBitmaps.get(1));
        image3View.setImageBitmap(imageBitmaps.get(2));
        image4View.setImageBitmap(imageBitmaps.get(3));

        ImageLoadHelper.setTreeFrameClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image4View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image4View);
    }

    /**
     * Same steps as the nine-slot binding, for three views and bitmaps 0 to 2.
     */
    public void bindThreeImages() {
        image1View = findViewById(R.id.iv_Image1);
        image2View = findViewById(R.id.iv_Image2);
        image3View = findViewById(R.id.iv_Image3);
        image1View.setImageBitmap(imageBitmaps.get(0));
        image2View.setImageBitmap(imageBitmaps.get(1));
        image3View.setImageBitmap(imageBitmaps.get(2));

        ImageLoadHelper.setTreeFrameClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image3View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image3View);
    }

    /**
     * Unlike the other bindings, the first slot's tap goes to ImageClickListener, which calls
     * startImageEditor for iv_Image1. Both slots still get the helper long-click and drag
     * listeners.
     */
    public final void bindTwoImages() {
        image1View = findViewById(R.id.iv_Image1);
        image1View.setImageBitmap(imageBitmaps.get(0));
        image1View.setOnClickListener(new ImageClickListener());

        image2View = findViewById(R.id.iv_Image2);
        image2View.setImageBitmap(imageBitmaps.get(1));
        ImageLoadHelper.setTreeFrameClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image1View);
        ImageLoadHelper.setTreeFrameLongClickListener(this, null, image2View);
        ImageLoadHelper.setTreeFrameDragListener(this, null, image2View);
    }

    // Setup images for the given template mode
    public void setupImagesForMode(int mode) {
        // Modes 0 and 2 bind two plain slots. Mode 1 uses a PorterShapeImageView as the first
        // slot. Any other mode leaves the views unbound.
        switch (mode) {
            case 0:
                bindTwoImages();
                break;

            case 1:
                image2View = findViewById(R.id.iv_Image2);
                image2View.setImageBitmap(imageBitmaps.get(1));
                ImageLoadHelper.setTreeFrameClickListener(this, null, image2View);
                ImageLoadHelper.setTreeFrameLongClickListener(this, null, image2View);
                // A drop on image 2 swaps drawables with any image view dragged onto it, the shaped
                // first slot included.
                image2View.setOnDragListener(new DrawableSwapDragListener());

                // The shaped slot uses this class's own tap, long-press and drop listeners rather
                // than the helpers, so its edits are routed through porterImage2View.
                porterImage1View = findViewById(R.id.iv_Image1);
                porterImage1View.setImageBitmap(imageBitmaps.get(0));
                porterImage1View.setOnClickListener(new Image1ClickListener());
                // A long press starts a drag that carries the shaped view as local state. The drop
                // listeners read that state to know which view to swap with.
                porterImage1View.setOnLongClickListener(new EmptyDragStartListener());
                porterImage1View.setOnDragListener(new PorterSwapDragListener());
                break;

            case 2:
                bindTwoImages();
                break;
        }
    }

    // Start image editor activity
    public void startImageEditor(int iv_Image, TouchImageView imageView) {
        // Marks a plain slot as the edit target. The branches keep the two latest distinct slot
        // ids: the first pick fills firstSelectedId, a new id fills secondSelectedId, and after
        // that the older id is dropped.
        useSecondImage = false;
        if (firstSelectedId == 0) {
            firstSelectedId = iv_Image;
        } else if (secondSelectedId == 0) {
            if (firstSelectedId != iv_Image) secondSelectedId = iv_Image;
        } else if (firstSelectedId != iv_Image) {
            firstSelectedId = secondSelectedId;
            secondSelectedId = iv_Image;
        }
        // The slot must currently show a BitmapDrawable. Its bitmap is stored in pendingEditBitmap
        // and the view in selectedImageView, both before launching, so the 496 result can find
        // where to write.
        Bitmap drawableVal = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        selectedImageView = imageView;
        pendingEditBitmap = drawableVal;
        Intent intent = new Intent(this, ImageEditorActivity.class);
        intent.putExtra("COMMON", 198);
        startActivityForResult(intent, 496);
    }

    // Create sticker from bitmap
    public void createStickerFromBitmap(Bitmap bitmap) {
        // The size checks require both dimensions to be strictly below the layer's limits.
        // Otherwise the bitmap is shrunk by the larger ratio; with both limits at 720, a 1440×900
        // bitmap gets scale max(2.0, 1.25) = 2.0 and becomes 720×450.
        ImageLayer imageLayer = new ImageLayer(720);
        if (bitmap != null && !bitmap.isRecycled()) {
            if (bitmap.getWidth() < imageLayer.size && bitmap.getHeight() < imageLayer.currentSize) {
                imageLayer.bitmap = bitmap;
            } else {
                float scale = Math.max(((float) bitmap.getWidth()) / imageLayer.size, ((float) bitmap.getHeight()) / imageLayer.currentSize);
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth()) / scale), (int) (((float) bitmap.getHeight()) / scale), false);
                // Bitmap.createScaledBitmap can return the source itself when the size does not
                // change (scale 1.0, as for a 720-pixel edge). Recycling it then would destroy the
                // bitmap now held by the layer.
                if (bitmap != newBitmap) {
                    bitmap.recycle();
                }
                imageLayer.bitmap = newBitmap;
            }
        }
        // The width cancels out, so the scale is always 1 / 1.5 ≈ 0.667 for a non-zero width.
        float scaleVal = imageLayer.getBitmapWidth() / 1.5f / imageLayer.getBitmapWidth();
        Matrix matrixA = new Matrix();
        Matrix matrixB = new Matrix();
        Matrix matrixC = new Matrix();
        matrixC.postScale(scaleVal, scaleVal);
        // The offset is two thirds of the layer bitmap's size; a 720×450 bitmap is moved to (480,
        // 300). matrixA stays the identity, so the rotation is unchanged.
        matrixB.postTranslate(imageLayer.getBitmapWidth() / 1.5f, imageLayer.getBitmapHeight() / 1.5f);


        // Records the bitmap that was passed in, which release later checks by identity against
        // the current sticker's bitmap.
        this.createdBitmaps.add(bitmap);
        StickerCanvasView.CanvasState drawState = this.stickerCanvas.state;
        if (drawState != null) {
            // The new sprite is appended after the existing items in the controller's list and
            // becomes the selected sprite. Its change type is set only when the selection actually
            // changes.
            TransformItem sprite = new TransformItem(imageLayer);
            sprite.matrices.rotationMatrix.postConcat(matrixA);
            sprite.matrices.translationMatrix.postConcat(matrixB);
            sprite.matrices.scaleMatrix.postConcat(matrixC);
            ((LinkedList) ((TouchController) drawState.controller).items).addLast(sprite);
            SpriteRenderer selected = (SpriteRenderer) drawState.spriteRenderer;
            if (selected.selectedSprite != sprite) {
                selected.selectedSprite = sprite;
                selected.changeType = SpriteRenderer.ChangeType.SpriteChange;
            }
            drawState.spriteRenderer.showSelection = true;
        }
        // After the selection flag is set on the state's sprite renderer, the flag on the
        // controller's renderer is cleared, and then the view is invalidated to redraw with both.
        if (this.stickerCanvas.state != null) {
            SizedItem sprite = ((TouchController) this.stickerCanvas.state.controller).renderer;
            if (sprite != null) {
                sprite.showSelection = false;
            }
        }
        this.stickerCanvas.invalidate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // An open overlay takes priority: back only hides it, and it leaves saveCount and the exit
        // prompt for the next press.
        if (this.overlayContainer.getVisibility() == View.VISIBLE) {
            this.overlayContainer.setVisibility(View.GONE);
            return;
        }
        if (this.saveCount == 0) {
            showExitDialog();

        } else {
            Intent intent = new Intent(this, PhotoPickerActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses a photo picker already in the task and clears the
            // activities above it, instead of stacking another picker.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void refresh() {
        // Passes the refresh to every registered listener; with none registered this does nothing.
        if (this.callbacks != null) {
            Iterator<EditorListener> it = this.callbacks.iterator();
            while (it.hasNext()) {
                it.next().refresh();
            }
        }
    }

    @Override
    public void onStickerUpdated(ImageLayer sticker) {
        // Stores the sticker before forwarding, so listeners that read back into this activity see
        // the new value.
        this.currentSticker = sticker;
        if (this.callbacks != null) {
            Iterator<EditorListener> it = this.callbacks.iterator();
            while (it.hasNext()) {
                it.next().onStickerUpdated(sticker);
            }
        }
    }

    /**
     * Swaps the drawables of the drop target and the dragged view. Both must be ImageViews, with
     * the dragged view passed as the drag's local state.
     */
    public class DrawableSwapDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Action 3 is DragEvent.ACTION_DROP; every other action does nothing here but still
            // returns true.
            if (dragEvent.getAction() == 3) {
                ImageView destination = (ImageView) view;
                ImageView source = (ImageView) dragEvent.getLocalState();
                Drawable temp = destination.getDrawable();
                destination.setImageDrawable(source.getDrawable());
                source.setImageDrawable(temp);
            }
            // Returning true for ACTION_DRAG_STARTED keeps this view receiving the later drag
            // events, including the drop.
            return true;
        }
    }

    public class EmptyDragStartListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is an empty plain-text item. The dragged view itself goes in as local
            // state, which is what the swap listeners cast and use.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), view, 0);
            return true;
        }
    }

    /**
     * Maps a tapped slot id to its editor launch. Ids 1 to 9 go through startImageEditor, which
     * updates the selection ids, while iv_Image launches the editor for image1View directly
     * without them.
     */
    public class ImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // This branch sets selectedImageView to image1View, not to the tapped view, and
                // reads the bitmap from image1View's drawable.
                case R.id.iv_Image:
                    TreeFrameActivity editorActivity = TreeFrameActivity.this;
                    editorActivity.useSecondImage = false;
                    Bitmap bitmap = ((BitmapDrawable) editorActivity.image1View.getDrawable()).getBitmap();
                    TreeFrameActivity editorActivity2 = TreeFrameActivity.this;
                    editorActivity2.selectedImageView = editorActivity2.image1View;
                    TreeFrameActivity.pendingEditBitmap = bitmap;
                    Intent intent = new Intent(TreeFrameActivity.this, ImageEditorActivity.class);
                    intent.putExtra("COMMON", 198);
                    TreeFrameActivity.this.startActivityForResult(intent, 496);
                    return;
                case R.id.iv_Image1:
                    TreeFrameActivity editorActivity3 = TreeFrameActivity.this;
                    editorActivity3.startImageEditor(R.id.iv_Image1, editorActivity3.image1View);
                    return;
                case R.id.iv_Image2:
                    TreeFrameActivity editorActivity4 = TreeFrameActivity.this;
                    editorActivity4.startImageEditor(R.id.iv_Image2, editorActivity4.image2View);
                    return;
                case R.id.iv_Image3:
                    TreeFrameActivity editorActivity5 = TreeFrameActivity.this;
                    editorActivity5.startImageEditor(R.id.iv_Image3, editorActivity5.image3View);
                    return;
                case R.id.iv_Image4:
                    TreeFrameActivity editorActivity6 = TreeFrameActivity.this;
                    editorActivity6.startImageEditor(R.id.iv_Image4, editorActivity6.image4View);
                    return;
                case R.id.iv_Image5:
                    TreeFrameActivity editorActivity7 = TreeFrameActivity.this;
                    editorActivity7.startImageEditor(R.id.iv_Image5, editorActivity7.image5View);
                    return;
                case R.id.iv_Image6:
                    TreeFrameActivity editorActivity8 = TreeFrameActivity.this;
                    editorActivity8.startImageEditor(R.id.iv_Image6, editorActivity8.image6View);
                    return;
                case R.id.iv_Image7:
                    TreeFrameActivity editorActivity9 = TreeFrameActivity.this;
                    editorActivity9.startImageEditor(R.id.iv_Image7, editorActivity9.image7View);
                    return;
                case R.id.iv_Image8:
                    TreeFrameActivity editorActivity10 = TreeFrameActivity.this;
                    editorActivity10.startImageEditor(R.id.iv_Image8, editorActivity10.image8View);
                    return;
                case R.id.iv_Image9:
                    TreeFrameActivity editorActivity11 = TreeFrameActivity.this;
                    editorActivity11.startImageEditor(R.id.iv_Image9, editorActivity11.image9View);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Handles taps on the shaped first slot. It updates the two selection ids the same way
     * startImageEditor does, then sends that slot's bitmap to the editor.
     */
    public class Image1ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_Image1) {
                TreeFrameActivity editorActivity = TreeFrameActivity.this;
                PorterShapeImageView porterShapeImageView = editorActivity.porterImage1View;
                // Setting this flag makes the 496 result go to porterImage2View, which is assigned
                // the tapped shaped view just below.
                editorActivity.useSecondImage = true;
                if (editorActivity.firstSelectedId == 0) {
                    editorActivity.firstSelectedId = R.id.iv_Image1;
                } else if (editorActivity.secondSelectedId == 0) {
                    if (editorActivity.firstSelectedId != R.id.iv_Image1) {
                        editorActivity.secondSelectedId = R.id.iv_Image1;
                    }
                } else if (editorActivity.firstSelectedId != R.id.iv_Image1) {
                    editorActivity.firstSelectedId = editorActivity.secondSelectedId;
                    editorActivity.secondSelectedId = R.id.iv_Image1;
                }

                // The shaped view must show a BitmapDrawable; its bitmap is recorded in
                // pendingEditBitmap so imageBitmaps can be updated when the result arrives.
                Bitmap bitmapSelect = ((BitmapDrawable) porterShapeImageView.getDrawable()).getBitmap();
                editorActivity.porterImage2View = porterShapeImageView;
                TreeFrameActivity.pendingEditBitmap = bitmapSelect;
                Intent intent = new Intent(editorActivity, ImageEditorActivity.class);
                intent.putExtra("COMMON", 198);
                editorActivity.startActivityForResult(intent, 496);
            }

        }
    }

    /**
     * Same drawable swap as DrawableSwapDragListener, but both views are cast to
     * PorterShapeImageView. A drop from any other view type is caught as a ClassCastException and
     * changes neither view.
     */
    public class PorterSwapDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            if (dragEvent.getAction() == 3) {
                try {
                    PorterShapeImageView destinationMmi = (PorterShapeImageView) view;
                    PorterShapeImageView sourceMmi = (PorterShapeImageView) dragEvent.getLocalState();
                    Drawable drawableFirstMmi = destinationMmi.getDrawable();
                    destinationMmi.setImageDrawable(sourceMmi.getDrawable());
                    sourceMmi.setImageDrawable(drawableFirstMmi);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    /**
     * Starts a drag of the long-pressed view with "1.0" as both clip label and text, and with the
     * view itself as local state for the drop handlers.
     */
    public class DragStartListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            view.startDrag(ClipData.newPlainText("1.0", "1.0"), new View.DragShadowBuilder(view), view, 0);
            return true;
        }
    }

    /**
     * A null response and any request type other than the sticker list are ignored.
     */
    @Override
    public void onResponse(Object responseData, RequestType requestType) {
        if (responseData != null) {
            if (requestType == RequestType.GET_STICKER_LIST) {
                try {
                    // The list is replaced before parsing, so a response with a status other than
                    // "1", or one that fails JSON parsing, leaves stickerPaths empty.
                    this.stickerPaths = new ArrayList<>();
                    JSONObject jSONObject = new JSONObject(responseData.toString());
                    // The status is read from a JSONObject built from the response text; only "1"
                    // goes on to the full Gson parse.
                    if (!jSONObject.getString("status").equals("1")) {
                        return;
                    }
                    // Parses the same text a second time into StickerListResponse. It appends
                    // every sticker's image_url, category by category, in response order.
                    StickerListResponse stickerCategory = (StickerListResponse) this.jsonParser.fromJson(responseData.toString(), StickerListResponse.class);
                    for (StickerCategory category : stickerCategory.data) {
                        for (StickerItem sticker : category.stickers) this.stickerPaths.add(sticker.image_url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }

        }
    }

    /**
     * Failures are dropped, so stickerPaths keeps whatever value it had, an empty list if no
     * response has arrived.
     */
    @Override
    public void onError(String errorMessage) {
    }

    /**
     * Called by the sticker canvas; it only stores the layer and does not notify the registered
     * listeners.
     */
    @Override
    public void setCurrentSticker(ImageLayer imageLayer) {
        currentSticker = imageLayer;
    }

    /**
     * Picked stickers go through the same path as text bitmaps, including scaling, placement and
     * selection.
     */
    public void addSticker(Bitmap bitmap) {
        createStickerFromBitmap(bitmap);
    }

    /**
     * Deletes the current sticker: its sprite is removed from the controller and deselected, and
     * its bitmap is recycled if this activity recorded it. The event is forwarded to listeners
     * even when no sticker is current.
     */
    @Override
    public void release() {
        Bitmap bitmap;
        // Nothing is removed or recycled without a current sticker, but the listeners below are
        // still notified.
        if (currentSticker != null) {
            if (stickerCanvas.state != null) {
                TouchController controller = (TouchController) stickerCanvas.state.controller;
                TransformItem selectedSprite = ((SpriteRenderer) controller.renderer).selectedSprite;
                if (selectedSprite != null) {
                    controller.items.remove(selectedSprite);
                    controller.renderer.select(null);
                }
            }
            bitmap = currentSticker.bitmap;
            // The loop compares references, not contents. Once a match is removed and recycled,
            // bitmap becomes null, so later iterations cannot match and the recycle happens at
            // most once.
            for (int i2 = 0; i2 < createdBitmaps.size(); i2++) {
                if (bitmap == createdBitmaps.get(i2)) {
                    createdBitmaps.remove(bitmap);
                    bitmap.recycle();
                    bitmap = null;
                }
            }

            currentSticker = null;
        }
        if (callbacks != null) {
            Iterator<EditorListener> it = callbacks.iterator();
            while (it.hasNext()) {
                it.next().release();
            }
        }
    }

    /**
     * Clears the current sticker reference without touching the canvas items or recycling
     * anything, then forwards the reset to each listener.
     */
    @Override
    public void reset() {
        currentSticker = null;
        if (callbacks != null) {
            Iterator<EditorListener> it = callbacks.iterator();
            while (it.hasNext()) {
                it.next().reset();
            }
        }
    }


}
