/*
 * Composes an image from a frame picture drawn over an optional gallery photo, with text and
 * sticker bitmaps layered on top as StickerView children of the static canvasLayout. onCreate
 * picks the visible buttons from the "frame" intent extra, fills the frame strip through
 * FetchFramesTask or FetchQuotesTask, and requests the sticker list that onResponse stores in
 * stickerGroups. The sticker and gallery buttons go through TestAdActivity, and onActivityResult
 * then opens the sticker dialog or the gallery picker. saveCompositeImage flattens canvasLayout
 * into a JPEG and opens ShareActivity. Sticker state sits in static fields so the static
 * addStickerView can reach it.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.quotes.CategoriesPictureActivity;
import com.torbevex.birthdaysongmaker.ui.quotes.PhotoFrameEditing.StickerDialogFragment;
import com.torbevex.birthdaysongmaker.view.HorizontalListView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.adapter.FontAdapter;
import app.adapter.FrameAdapter3;
import app.config.AppConstants;
import app.model.CodeLabelDetail;
import app.model.StickerCategory;
import app.model.StickerListResponse;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.RequestType;
import app.ui.listeners.PhotoFrameTaskListener;
import app.ui.listeners.PhotoFrameTaskListenerSecond;
import app.media.TouchZoomRotateListener;
import app.media.JsonFetcher;
import app.touch.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoFrameEditing extends AppCompatActivity implements ApiCallback {

    /**
     * Holds every StickerView added by addStickerView. onSelected reorders it so the selected
     * sticker is last, and onDelete removes entries. onCreate replaces it with a new empty list.
     */
    public static ArrayList<View> stickerViews;
    /**
     * The one sticker in edit mode. It is null until the first addStickerView, then set by
     * addStickerView and onTouchUp. saveCompositeImage takes it out of edit mode before capturing.
     */
    public static StickerView activeSticker;
    /**
     * Set when the sticker dialog is shown; the next addStickerView dismisses it and clears this.
     */
    public static boolean stickerPending = false;
    /**
     * Shown from onActivityResult for a "sticker" result. The next addStickerView dismisses it
     * while stickerPending is set.
     */
    public static StickerDialogFragment stickerDialog;
    /**
     * Sticker categories parsed in onResponse. They stay null until a GET_STICKER_LIST response
     * with status "1" arrives, and are passed as they are to each new StickerDialogFragment.
     */
    public List<StickerCategory> stickerGroups;
    /**
     * Copied from the "frame" extra in onCreate. It decides which buttons show and which feed
     * fills the frame strip.
     */
    public static String frameType;
    /**
     * Frame entries shared by both fetch tasks: label is the full image URL, detail the thumbnail
     * URL, code the name. Each task clears it before fetching, and list positions index into it on
     * item click.
     */
    public static ArrayList<CodeLabelDetail> frameItems = new ArrayList<>();
    /**
     * Shared by the sticker, gallery and ok buttons, so a click on any of them blocks all three
     * for the next 1000 ms of elapsed realtime.
     */
    public long lastClickTime = 0;
    public HorizontalListView listView;
    public FrameAdapter3 listAdapter;

    /**
     * From the "which" extra. It names the save folder, the file prefix and the media title, and
     * decides in onBackPressed whether to go back to the categories screen.
     */
    public String which;
    public ImageView imageView;
    public ImageView frameImage;
    /**
     * Current text color. The picker starts from it, ColorPickCallback overwrites it, and
     * TextRefreshRunnable applies it to the preview on every refresh.
     */
    public int textColor = Color.BLACK;
    /**
     * Latest contents of the text dialog's input, rewritten by TextRefreshRunnable on each
     * refresh.
     */
    public String text;
    public Dialog textDialog;
    public AppCompatImageView okButton;
    public LinearLayout doneButton;

    /**
     * The preview refresher for the latest text dialog. TextRefreshThread loops while the thread
     * held here is not interrupted.
     */
    public Thread textThread;
    public String url;
    public String id;
    /**
     * Static so the static addStickerView can add sticker views to it. It is also the view
     * captured by saveCompositeImage.
     */
    public static RelativeLayout canvasLayout;
    public ApiClient presenter;
    public Gson gson;
    /**
     * Built in onCreate as a title-less, non-cancellable dialog. onActivityResult dismisses it if
     * showing. onPause and onDestroy dismiss it and set it to null, so every later use must check
     * for null.
     */
    public Dialog adLoadDialog;
    public ImageView backButton;
    /**
     * Text stored under "quotes" in the "MyPref" preferences. showTextDialog(true) prefills the
     * input with it when it is not null.
     */
    public String savedQuote;

    public PhotoFrameEditing() {
        super();
    }


    /**
     * Wraps bitmap in a new StickerView, adds it on top of canvasLayout and to stickerViews, and
     * makes it the single sticker in edit mode. A pending sticker dialog is dismissed first, so
     * choosing a sticker also closes the dialog. canvasLayout and stickerViews must already be set
     * by onCreate. The bitmap is returned unchanged.
     */
    public static Bitmap addStickerView(final Context context, final Bitmap bitmap) {

        if (stickerPending) {
            stickerDialog.dismiss();
            stickerPending = false;
        }
        final StickerView stickerView = new StickerView(context);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {


            @Override
            public void onSelected(StickerView stickiesWorkspace) {
                try {
                    // Moves the selected sticker to the end of stickerViews. Example: [A, B, C]
                    // with A selected gives index 0, which is not 2, so A is removed and appended,
                    // giving [B, C, A]. A sticker missing from the list gives index -1, and the
                    // exception from remove(-1) is caught and printed.
                    int currentIndex = stickerViews.indexOf(stickiesWorkspace);
                    if (currentIndex != stickerViews.size() - 1) {
                        StickerView lastOne = (StickerView) stickerViews.remove(currentIndex);
                        stickerViews.add(stickerViews.size(), lastOne);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onDelete() {
                // A deleted sticker leaves both the tracking list and the canvas.
                stickerViews.remove(stickerView);
                canvasLayout.removeView(stickerView);

            }

            @Override
            public void onTouchUp(StickerView stickiesWorkspace) {
                // The touched sticker takes over edit mode from the previous active one, so only
                // one sticker shows as being edited.
                activeSticker.setInEdit(false);
                activeSticker = stickiesWorkspace;
                stickiesWorkspace.setInEdit(true);
            }

        });

        // MATCH_PARENT in both directions makes each sticker view cover the whole canvas. Views
        // added later lie above earlier ones.
        canvasLayout.addView(stickerView,
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        stickerViews.add(stickerView);

        // The previous active sticker drops edit mode before the new one gains it.
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }

        activeSticker = stickerView;
        activeSticker.setInEdit(true);
        return bitmap;
    }



    /**
     * Request 1 is the gallery pick started from a "gallery" result. Request 1000 is the
     * TestAdActivity return started by openTestAd.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The picked content Uri is resolved to a file path through the DATA column,
                    // and that file is decoded.
                    Uri selectedImage = imageReturnedIntent.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    // A null or empty cursor, or a missing column, leaves the current bitmap as is.
                    String imagePath = null;
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) {
                            imagePath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                    if (imagePath != null) {
                        // The decoded photo is stored globally. onResume, which runs after this
                        // result is delivered, shows it in imageView.
                        AppConstants.hintBitmap = BitmapFactory.decodeFile(imagePath);
                    }
                }
                break;
            case 1000:
                // The "where" extra carries back the value openTestAd sent. The result code is not
                // checked for this request.
                if (imageReturnedIntent != null) {
                    String result = imageReturnedIntent.getStringExtra("where");
                    if (result.equals("sticker")) {
                        if (adLoadDialog != null && adLoadDialog.isShowing()) {
                            adLoadDialog.dismiss();
                        }
                        // The frame strip is hidden so it does not cover the sticker dialog.
                        listView.setVisibility(View.GONE);
                        // An old sticker dialog is removed, and the dialog with the sticker
                        // categories of the sticker request is shown in its place.
                        stickerPending = true;
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                        if (prev != null) {
                            transaction.remove(prev);
                        }
                        transaction.addToBackStack(null);
                        // The dialog gets whatever stickerGroups holds at this moment, which is
                        // still null if the sticker list has not been answered yet.
                        stickerDialog = new StickerDialogFragment(stickerGroups);
                        stickerDialog.show(transaction, "dialog");

                     } else if (result.equals("ok")) {
                        listView.setVisibility(View.GONE);
                        // An "ok" result saves at once, without the 1 s delay the ok button uses.
                        saveCompositeImage();
                    } else if (result.equals("gallery")) {
                        // The picker's result returns to this method as request 1.
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }
                }
                break;
        }
    }
    /**
     * JSON keys FetchFramesTask reads: the item array and, for each item, the full image URL, the
     * thumbnail URL and the name.
     */
    public String dataKey = "data";
    public String imageUrlKey = "img_url";
    public String thumbUrlKey = "img_url_thumb", nameKey = "img_name";
    public ProgressBar progressBar;
    public LinearLayout galleryButton;
    public LinearLayout frameButton;
    public LinearLayout textButton;
    public LinearLayout stickerButton;
    ArrayList<String> mergeImageUrl = new ArrayList<>();
    ArrayList<String> imager = new ArrayList<>();
    ArrayList<String> givenString = new ArrayList<>();
    /**
     * Sets up the screen in dependency order: content view before findViewById, stickerViews and
     * canvasLayout before any sticker can be added, and the frameType checks after the intent
     * extras are read. Network work is started only when a connection is reported.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);
        // A VmPolicy built with no options enables no VM checks.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        setContentView(R.layout.activity_photo_editing);
        // permitAll lets disk and network work run on the main thread without StrictMode
        // penalties, for example the JPEG write in saveCompositeImage.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                .build();
        StrictMode.setThreadPolicy(policy);
        presenter = new ApiClient(this);
        gson = new Gson();

        adLoadDialog = new Dialog(this);
        adLoadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adLoadDialog.setCancelable(false);
        adLoadDialog.setContentView(R.layout.ad_load_dialog);

        Random rand = new Random();



        // getStringExtra returns null for any missing extra. frameType is used right away below.
        Intent intent = getIntent();
        if (intent != null) {
            which = intent.getStringExtra("which");
            url = intent.getStringExtra("url");
            id = intent.getStringExtra("id");
            frameType = intent.getStringExtra("frame");
        }


        // Screen size in pixels, used by the delayed sizing of the canvas and images.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int height = metrics.heightPixels;
        final int width = metrics.widthPixels;

        // Since the list is static, replacing it here drops sticker references left by an earlier
        // instance.
        stickerViews = new ArrayList<View>();

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        progressBar = findViewById(R.id.progressBar_cyclic);
        progressBar.setVisibility(View.GONE);
        imageView = findViewById(R.id.imgimage);

        frameImage = findViewById(R.id.frameimg);

        listView = findViewById(R.id.listview);
        galleryButton = findViewById(R.id.gallery);
        frameButton = findViewById(R.id.frame);
        textButton  = findViewById(R.id.text);
        stickerButton = findViewById(R.id.sticker);
        okButton = findViewById(R.id.ok);
        doneButton = findViewById(R.id.done);


        canvasLayout = findViewById(R.id.main);
        SharedPreferences sharedPreferences =
                getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        savedQuote = sharedPreferences.getString("quotes", null);

        // NameOnCake, BirthdayWishImages and quotes show only the done button and hide the gallery
        // button, the ok button and the photo. PhotoOnCake, BirthdayPhotoFrame and
        // BirthdayGreetingCard show the gallery button, the ok button and the photo. Any other
        // value keeps the layout's own visibility. quotes also opens the text dialog at once,
        // prefilled from savedQuote.
        if (frameType.equals("NameOnCake")) {
            doneButton.setVisibility(View.VISIBLE);
            galleryButton.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        } else if (frameType.equals("PhotoOnCake")) {
            doneButton.setVisibility(View.GONE);
            galleryButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
        } else if (frameType.equals("BirthdayPhotoFrame")) {
            doneButton.setVisibility(View.GONE);
            galleryButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
        } else if (frameType.equals("BirthdayGreetingCard")) {
            doneButton.setVisibility(View.GONE);
            galleryButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
        } else if (frameType.equals("BirthdayWishImages")) {
            doneButton.setVisibility(View.VISIBLE);
            galleryButton.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        } else if (frameType.equals("quotes")) {
            doneButton.setVisibility(View.VISIBLE);
            galleryButton.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            showTextDialog(true);
        }

        // Frames are fetched only when online and read storage is granted; otherwise a toast is
        // shown. Four frame types append their own fixed number to birthdayFramesUrl,
        // BirthdayWishImages appends the id extra, and quotes appends id to quoteFramesUrl.
        if(AppConstants.isNetworkAvailable(PhotoFrameEditing.this)) {
            int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "No Permission", Toast.LENGTH_SHORT).show();
            } else {
                 try {
                    if (frameType.equals("NameOnCake")) {
                        new FetchFramesTask(AppConstants.birthdayFramesUrl + 23, PhotoFrameEditing.this).execute();
                    } else if (frameType.equals("PhotoOnCake")) {
                        new FetchFramesTask(AppConstants.birthdayFramesUrl + 24, PhotoFrameEditing.this).execute();
                    } else if (frameType.equals("BirthdayPhotoFrame")) {
                        new FetchFramesTask(AppConstants.birthdayFramesUrl + 25, PhotoFrameEditing.this).execute();
                    } else if (frameType.equals("BirthdayGreetingCard")) {
                        new FetchFramesTask(AppConstants.birthdayFramesUrl + 26, PhotoFrameEditing.this).execute();
                    } else if (frameType.equals("BirthdayWishImages")) {
                        new FetchFramesTask(AppConstants.birthdayFramesUrl + id, PhotoFrameEditing.this).execute();
                    } else if (frameType.equals("quotes")) {
                        new FetchQuotesTask(AppConstants.quoteFramesUrl + id, PhotoFrameEditing.this).execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Internet not available ", Toast.LENGTH_SHORT).show();
            // Offline, the frame given by the "url" extra is loaded directly. The progress bar is
            // hidden whether the load succeeds or fails.
            Picasso.get().load(url).into(frameImage, new Callback() {
                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSuccess() {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }

        // A click loads the full image (label) of frameItems at that position into frameImage and
        // closes the strip. Online the read storage permission must be granted first; offline the
        // same load runs without that check. An empty frameItems makes the click do nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView,
                                    int position, long rowId) {
                if(AppConstants.isNetworkAvailable(PhotoFrameEditing.this)) {
                    int readStoragePermission = ContextCompat.checkSelfPermission(PhotoFrameEditing.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getApplicationContext(), "No Permission", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            if (frameItems != null && frameItems.size() > 0) {
                                Glide.with(getApplicationContext()).load(frameItems.get(position).label).into(frameImage);
                                listView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        if (frameItems != null && frameItems.size() > 0) {
                            Glide.with(getApplicationContext()).load(frameItems.get(position).label).into(frameImage);
                            listView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });



        final RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
        final LinearLayout optionLayout = (LinearLayout) findViewById(R.id.option);


        // Sizing waits 200 ms and then reads the declared layout heights. Example: a 1920 px
        // screen with a 150 px header gives 1920 - (150 + 50) = 1720 px for the canvas, the frame
        // and the photo, and the frame and photo take the full screen width.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                int headerheight = header.getLayoutParams().height;
                int rcyclerViewheight = listView.getLayoutParams().height;
                int optionheight = optionLayout.getLayoutParams().height;

                int finalheightofimage = height-(headerheight+50);

                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) canvasLayout.getLayoutParams();
                layoutParams3.height = finalheightofimage;
                canvasLayout.setLayoutParams(layoutParams3);
                frameImage.getLayoutParams().height = finalheightofimage;
                frameImage.getLayoutParams().width = width;
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams2.height = finalheightofimage;
                layoutParams2.width = width;
                imageView.setLayoutParams(layoutParams2);
            }
        }, 200);

        // The photo starts as the global hintBitmap and can be moved, zoomed and rotated by touch.
        imageView.setImageBitmap(AppConstants.hintBitmap);
        imageView.setOnTouchListener(new TouchZoomRotateListener());
        // The frame strip opens and closes only while online; offline a toast is shown instead.
        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConstants.isNetworkAvailable(PhotoFrameEditing.this)) {
                    if (listView.getVisibility() == View.VISIBLE) {
                        listView.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect the Internet!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The strip closes even when the debounce then rejects the click. The sticker dialog opens
        // only after TestAdActivity returns "sticker" to onActivityResult.
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.setVisibility(View.GONE);

                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                } else {
                    lastClickTime = SystemClock.elapsedRealtime();
                }

                openTestAd("sticker");

            }

        });

        // The text dialog opens with the placeholder text, not the saved quote. Its ok button adds
        // the text as a sticker.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.setVisibility(View.GONE);
                showTextDialog(false);


            }
        });

        // The gallery picker opens only after TestAdActivity returns "gallery" to
        // onActivityResult.
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.setVisibility(View.GONE);
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                } else {
                    lastClickTime = SystemClock.elapsedRealtime();
                }

                openTestAd("gallery");
            }
        });

        // The header, strip and options are hidden before the debounce check, so a click rejected
        // by the debounce still hides them.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header and options are hidden before capture so they stay out of the 1 s
                // delayed snapshot. Their visibility is restored in onResume.
                header.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                optionLayout.setVisibility(View.GONE);

                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                } else {
                    lastClickTime = SystemClock.elapsedRealtime();
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.setVisibility(View.GONE);
                        saveCompositeImage();

                    }}, 1000);
            }
        });

        // The done button saves at once, with no debounce or delay. The hidden views come back in
        // onResume after returning from ShareActivity.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                header.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                optionLayout.setVisibility(View.GONE);

                saveCompositeImage();
            }
        });

        // The answer arrives in onResponse as GET_STICKER_LIST and fills stickerGroups.
        if (AppConstants.isNetworkAvailable(this)) {
            presenter.request(AppConstants.stickerMaterialUrl, this, RequestType.GET_STICKER_LIST);
        }

    }

    @Override
    public void onResponse(Object jsonResult, RequestType id) {
        if (jsonResult != null) {
            if (id == RequestType.GET_STICKER_LIST) {
                try {
                    JSONObject root = new JSONObject(jsonResult.toString());
                    // The status is compared as the string "1". The parsed categories fill the
                    // sticker dialog.
                    if (root.getString("status").equals("1")) {
                        stickerGroups = gson.fromJson(jsonResult.toString(), StickerListResponse.class).data;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Request errors are ignored, so stickerGroups keeps its previous value.
     */
    @Override
    public void onError(String error) {

    }

    /**
     * Flattens canvasLayout into AppConstants.frameBitmap. It writes the bitmap as a JPEG into
     * appFolderName/<which>/ on external storage, then opens ShareActivity with the file.
     */
    public void saveCompositeImage() {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        // The drawing cache is enabled only for the capture and disabled right after it.
        canvasLayout.setDrawingCacheEnabled(true);
        AppConstants.frameBitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
        canvasLayout.setDrawingCacheEnabled(false);
        String image_title = which;
        // Example: with which "quotes" the folder is <external storage>/<appFolderName>/quotes.
        // The result of mkdirs is not checked.
        File sddir = new File(Environment.getExternalStorageDirectory() + "/"+AppConstants.appFolderName+"/", image_title);
        if (!sddir.exists()) {
            sddir.mkdirs();
        }

        Random random = new Random();
        // The name is the folder name plus a number from 0 to 999, for example quotes_417.jpg. A
        // repeated number targets an existing file, which is deleted, recreated and then
        // overwritten.
        int randomNo = random.nextInt(1000);


        String image_name = String.format("%s_%d.jpg",
                image_title,randomNo);
        File file = new File(sddir, image_name);
        if (file.exists() && file.delete()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The stream is closed after writing. The media insert runs only once writing succeeded.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality. A false return is turned into an
            // IOException so the same catch shows the failure toast and returns.
            if (!AppConstants.frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("JPEG compression failed");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Toast.makeText(PhotoFrameEditing.this, "Could not save image", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The file is registered in the media store with its title, MIME type and raw path in
            // the "_data" column. A failed insert is printed and does not stop sharing.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, which);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put("_data", file.getAbsolutePath());
            Uri imagesUri = Uri.fromFile(file.getAbsoluteFile());

            ContentResolver cr = getContentResolver();
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("imageFile" + file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The toast and the share screen start only after the image was written.
        Toast.makeText(PhotoFrameEditing.this, "Save Image to : "+file, Toast.LENGTH_SHORT).show();
        // The saved path is kept globally. ShareActivity gets the File itself as the "imageFile"
        // extra.
        AppConstants.savedImagePath = file.getAbsolutePath();
        Context context = getApplicationContext();
        Intent i = new Intent(context, ShareActivity.class);
        i.putExtra("imageFile", file);
        i.putExtra("which", which);
        startActivity(i);
    }


    /**
     * Each call builds a new full-screen dialog and starts a new TextRefreshThread that keeps the
     * preview in step with the input. is true prefills the saved quote, or leaves the layout's
     * text when there is none; false sets placeholder text. The dialog's ok button renders the
     * preview into a bitmap and adds it as a sticker.
     */
    public void showTextDialog(boolean is) {
        textDialog = new Dialog(PhotoFrameEditing.this,android.R.style.Theme_Light);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setCancelable(true);
        textDialog.setContentView(R.layout.text_dialog);

        final GridView fontsGridView = textDialog.findViewById(R.id.gridView);
        final TextView preview = textDialog.findViewById(R.id.preview);
        EditText textInput = textDialog.findViewById(R.id.text_enter);
        ImageButton colorPicker = textDialog.findViewById(R.id.colorPickerForText);
        final ImageView okButton = textDialog.findViewById(R.id.ok);

        if (is) {
            String savedText = savedQuote;
            if (savedQuote != null) {
                textInput.setText(savedText);
            }
        } else {
            textInput.setText("Enter Text Here");
        }

        // Initial text for the preview; later the refresh thread keeps it current.
        text = String.valueOf(textInput.getText());

            preview.setText("" + text);
        // Grid positions map to indexes of AppConstants.fontFiles, and the click handler relies on
        // that mapping.
        FontAdapter fontAdapter = new FontAdapter(this, AppConstants.fontFiles);
            fontsGridView.setAdapter(fontAdapter);

            fontsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                    // Example: a file name "a.ttf" at the clicked position loads the asset
                    // "fonts/a.ttf".
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + AppConstants.fontFiles[pos]);
                    preview.setTypeface(typeface);
                }
            });



            colorPicker.setOnClickListener(new ColorPickListener(this,preview));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setBackgroundColor installs a transparent color drawable, so getBackground is
                // not null below. That drawable is drawn, the white fill is not used, and the text
                // sticker keeps a transparent background.
                preview.setBackgroundColor(Color.TRANSPARENT);
                if (preview.getHeight() > 0 && preview.getWidth() > 0) {
                    View view_for_bitmap = preview;
                    ArrayList<View> v = stickerViews;
                    // The bitmap has the preview's laid-out size. A preview with zero width or
                    // height adds no sticker, but the dialog still closes.
                    Bitmap bitmap = Bitmap.createBitmap(view_for_bitmap.getWidth(), view_for_bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Drawable bgDrawable = view_for_bitmap.getBackground();
                    if (bgDrawable != null) {
                        bgDrawable.draw(canvas);
                    } else {
                        // does not have background drawable, then draw white background on the canvas
                        canvas.drawColor(Color.WHITE);
                    }

                    view_for_bitmap.draw(canvas);
                    // The rendered preview becomes a sticker on the canvas, on top and in edit
                    // mode.
                    addStickerView(getApplicationContext(), bitmap);
                }
                textDialog.dismiss();
            }
        });
        // The thread is kept in textThread because TextRefreshThread's loop checks that field's
        // interrupt state.
        textThread = new TextRefreshThread(this,textInput,preview);
        textThread.start();
        textDialog.show();
    }

    @Override
    public void onBackPressed() {
        // From the quotes flow, the categories screen is opened again with the same "which" before
        // this activity finishes. Any other value only finishes.
        if (which.equals("quotes")) {
            Intent intent = new Intent(PhotoFrameEditing.this, CategoriesPictureActivity.class);
            intent.putExtra("which",which);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Loads the frame list. onPreExecute clears frameItems on the UI thread, doInBackground
     * fetches the JSON, and onPostExecute turns each data item into a CodeLabelDetail. The adapter
     * is rebuilt after every added item. When the list is complete (items.length() equals
     * frameItems.size()), the entry at AppConstants.selectedIndex is loaded into frameImage.
     * Example: 3 items build the adapter 3 times and load after the third. A parse error on item k
     * stops the loop with k items and no initial frame load.
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchFramesTask extends AsyncTask<String, Void, JSONObject> {
        public final PhotoFrameEditing editing = PhotoFrameEditing.this;
        public JSONArray items = new JSONArray();
        public String url;
        public String imageUrl;
        public String thumbUrl,name;

        public FetchFramesTask(String url, Context applicationContext) {
            this.url = url;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Clearing here, before the fetch, ensures the size comparison in onPostExecute counts
            // only this response's items.
            frameItems.clear();
        }

        @Override
        public JSONObject doInBackground(String... arg) {
            JsonFetcher jParser = new JsonFetcher();
            // getting JSON from URL
            JSONObject json = jParser.fetch(url);
            return json;
        }

        @Override
        public void onPostExecute(JSONObject json) {
            if (json != null) {
                try {
                    items = json.getJSONArray(dataKey);
                    for (int i = 0; i < items.length(); i++) {
                        CodeLabelDetail frameItem = new CodeLabelDetail();
                        JSONObject objectItem = items.getJSONObject(i);
                        imageUrl = objectItem.getString(imageUrlKey);
                        thumbUrl = objectItem.getString(thumbUrlKey);
                        name = objectItem.getString(nameKey);
                        frameItem.label = imageUrl;
                        frameItem.detail= thumbUrl;
                        frameItem.code = name;
                        frameItems.add(frameItem);
                        if (frameItems != null && frameItems.size() > 0) {
                            listAdapter = new FrameAdapter3(getApplicationContext(), frameItems);
                            listView.setAdapter(listAdapter);
                            listAdapter.notifyDataSetChanged();

                            if (items.length() == frameItems.size()) {
                                Picasso.get().load(frameItems.get(AppConstants.selectedIndex).label).
                                        into(frameImage,new PhotoFrameTaskListener(this));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Works like FetchFramesTask, but uses the quotes keys: the detail comes from "img_url_jpg",
     * and "id" and "category_id" must also be present or the loop stops with a JSONException. The
     * initial frame load reports to PhotoFrameTaskListenerSecond.
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchQuotesTask extends AsyncTask<String, Void, JSONObject> {
        public final PhotoFrameEditing editing = PhotoFrameEditing.this;
        public JSONArray items = new JSONArray();
        public String url;
        public String imageUrl;
        public String thumbUrl,name;

        public FetchQuotesTask(String url, Context applicationContext) {
            this.url = url;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            frameItems.clear();
        }

        @Override
        public JSONObject doInBackground(String... arg) {
            JsonFetcher jParser = new JsonFetcher();
            // getting JSON from URL
            JSONObject json = jParser.fetch(url);
            return json;
        }

        @Override
        public void onPostExecute(JSONObject json) {
            if (json != null) {
                try {
                    items = json.getJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        CodeLabelDetail frameItem = new CodeLabelDetail();
                        JSONObject objectItem = items.getJSONObject(i);
                        String id = objectItem.getString("id");
                        name = objectItem.getString("img_name");
                        thumbUrl = objectItem.getString("img_url_jpg");
                        imageUrl = objectItem.getString("img_url");
                        String categoryId = objectItem.getString("category_id");
                        frameItem.label = imageUrl;
                        frameItem.detail= thumbUrl;
                        frameItem.code = name;
                        frameItems.add(frameItem);
                        if (frameItems != null && frameItems.size() > 0) {
                            listAdapter = new FrameAdapter3(getApplicationContext(), frameItems);
                            listView.setAdapter(listAdapter);
                            listAdapter.notifyDataSetChanged();

                            // Loads only once every item has been added, so selectedIndex refers
                            // to the complete list.
                            if (items.length() == frameItems.size()) {
                                Picasso.get().load(frameItems.get(AppConstants.selectedIndex).label).
                                        into(frameImage,new PhotoFrameTaskListenerSecond(this));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Starts TestAdActivity with request code 1000. The "where" value comes back in the result and
     * decides what onActivityResult opens.
     */
    public void openTestAd(String what) {
        Intent i_testAd = new Intent(this, TestAdActivity.class);
        i_testAd.putExtra("where", what); //where should be either "gallery" or "sticker"
        i_testAd.putExtra("issplash", false);
        i_testAd.putExtra("isexit", false);
        startActivityForResult(i_testAd, 1000);
    }

    /**
     * super is not called, so no view or fragment state is written to outState.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Shows the photo picked from the gallery and brings back the header and options hidden by the
     * ok and done buttons.
     */
    @Override
    public void onResume() {
        super.onResume();
        imageView.setImageBitmap(AppConstants.hintBitmap);
        findViewById(R.id.header).setVisibility(View.VISIBLE);
        findViewById(R.id.option).setVisibility(View.VISIBLE);
    }

    /**
     * The dialog field is nulled on every pause; later code reaching it must check for null.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adLoadDialog != null && adLoadDialog.isShowing()) {
            adLoadDialog.dismiss();
        }
        adLoadDialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adLoadDialog != null && adLoadDialog.isShowing()) {
            adLoadDialog.dismiss();
        }
        adLoadDialog = null;
        // System.gc only requests a collection, with no guarantee that it runs.
        System.gc();
    }

}
