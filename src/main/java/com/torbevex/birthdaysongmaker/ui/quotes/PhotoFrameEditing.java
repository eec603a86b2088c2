/*
 * Runs a screen where the user picks a frame image, lays text and sticker bitmaps over it, and
 * saves the composed canvas as a JPEG. At start, QuotesFetchTask fetches the frame list for the
 * incoming id into the static frameItems, and ApiClient separately requests the sticker
 * categories, which onResponse keeps for the sticker dialog. Sticker and done taps first open
 * TestAdActivity with request code 1000. onActivityResult then either shows StickerDialogFragment
 * or captures the canvas, saves it and opens ShareActivity. Text stickers and dialog stickers both
 * go through the static addSticker, which relies on static canvas fields that onCreate sets.
 */
package com.torbevex.birthdaysongmaker.ui.quotes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.view.HorizontalListView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import app.adapter.FontAdapter;
import app.adapter.FrameAdapter3;
import app.adapter.ImageLoadingAdapter;
import app.adapter.TabPagerAdapter;
import app.ui.tabs.TabFragment;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.RequestType;
import app.config.AppConstants;
import app.model.CodeLabelDetail;
import app.model.StickerCategory;
import app.model.StickerListResponse;
import app.media.JsonFetcher;
import app.quotes.listeners.PhotoFrameListener;
import app.quotes.listeners.ProgressBarCallback;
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

/**
 * The DefaultLocale lint check is suppressed for the String.format call that names saved files,
 * which formats its number with the device locale.
 */
@SuppressLint("DefaultLocale")
public class PhotoFrameEditing extends AppCompatActivity implements ApiCallback {
    public ImageView frameImage, backButton;

    public ProgressBar progressBar;
    public LinearLayout frameButton, textButton, stickerButton, doneButton;
    /**
     * Sticker categories from the last successful sticker response; while this is still null, the
     * sticker dialog gets an empty list.
     */
    public List<StickerCategory> stickerGroups;

    public Dialog textDialog;
    /**
     * Mirror of the text box content, rewritten by TextUpdateRunnable on every preview refresh.
     */
    public String quoteText;
    public FrameAdapter3 adapter;
    public HorizontalListView listView;
    /**
     * Extras from the launching intent. source is the "which" value used for back navigation, the
     * MediaStore title and the share screen; url is the frame shown when offline; id is appended
     * to the frame list URL.
     */
    public String source, url, id;
    public Gson gson;
    public ApiClient apiRequester;
    /**
     * The preview refresher started by the latest showTextDialog call; TextUpdateThread checks
     * this field's interrupted flag to decide when to stop.
     */
    public Thread textThread;
    /**
     * Text read from the "quotes" key of the "MyPref" preferences, used to prefill the text box.
     */
    public String savedQuote;

    /**
     * These are static so the static addSticker, reached from the sticker dialog, can find the
     * canvas, the current sticker and the open dialog; onCreate sets stickerViews and
     * canvasLayout, so this activity must be created before addSticker runs.
     */
    public static ArrayList<View> stickerViews;
    public static StickerView currentSticker;
    public static StickerDialogFragment stickerDialog;
    public static RelativeLayout canvasLayout;
    /**
     * True while stickerDialog is showing, so addSticker knows to dismiss it before placing a
     * sticker.
     */
    public static boolean isStickerDialogShown = false;

    /**
     * Text color shared by the color picker, as its starting color and its result, and by the
     * preview refresher, which reapplies it every tick.
     */
    public int textColor = Color.BLACK;

    /**
     * Frames parsed from the frame list response, whose label is the image URL loaded on
     * selection; being static, the list is shared across instances and cleared at the start of
     * each fetch.
     */
    public static ArrayList<CodeLabelDetail> frameItems = new ArrayList<CodeLabelDetail>();
    public ArrayList<String> imageUrls = new ArrayList<String>();
    public ArrayList<String> thumbnailNames = new ArrayList<String>();

    /**
     * Handles the return from TestAdActivity (request code 1000) by branching on its "where"
     * extra: "sticker" opens the sticker dialog, "ok" saves the canvas and opens the share screen,
     * and "gallery" launches the system image picker. Other request codes and a null data intent
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1000 && data != null){
            String where = data.getStringExtra("where");
            if(where.equals("sticker")) {
                listView.setVisibility(View.GONE);
                isStickerDialogShown = true;
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                // Any dialog still tagged "dialog" is removed in the same transaction, so only one
                // sticker dialog is added, and addToBackStack lets back dismiss it.
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // The dialog's view code loops over the category list, which the sticker request
                // filled.
                stickerDialog = new StickerDialogFragment(stickerGroups != null ? stickerGroups : new ArrayList<StickerCategory>());
                stickerDialog.show(ft, "dialog");
            }
            else if(where.equals("ok")){
                listView.setVisibility(View.GONE);
                if (currentSticker != null) {
                    // The current sticker leaves edit mode before the canvas is captured below.
                    currentSticker.setInEdit(false);
                }
                // The drawing cache is enabled only around the capture of the canvas into
                // AppConstants.frameBitmap.
                canvasLayout.setDrawingCacheEnabled(true);
                AppConstants.frameBitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
                canvasLayout.setDrawingCacheEnabled(false);
                // Restores the header and option bar that the done button hid before the ad; the
                // frame list stays hidden.
                findViewById(R.id.header).setVisibility(View.VISIBLE);
                findViewById(R.id.option).setVisibility(View.VISIBLE);
                String path = Environment.getExternalStorageDirectory() + "/";
                // Files go to <external storage>/<appFolderName>/Birthday Quotes, and the folder
                // and its parents are created on the first save.
                File cameraPath = new File(path + AppConstants.appFolderName + "/Birthday Quotes");

                if (!cameraPath.exists()) { cameraPath.mkdirs(); }

                // The name is "quotes_" plus a random number from 0 to 999, for example
                // quotes_42.jpg; when that name already exists, the file is deleted, recreated and
                // then overwritten below.
                String fileName = String.format("%s_%d.jpg", "quotes", new Random().nextInt(1000));
                File imageFile = new File(cameraPath, fileName);
                if (imageFile.exists()) { if (imageFile.delete()) { try { imageFile.createNewFile(); } catch (IOException e) { e.printStackTrace(); } } }
                try {
                    FileOutputStream fOutputStream = new FileOutputStream(imageFile);
                    // Written as JPEG at quality 100; any failure while writing shows a toast and
                    // returns before the MediaStore insert and the share screen.
                    AppConstants.frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                    fOutputStream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // This MediaStore insert runs once the file is written.
                    ContentValues values = new ContentValues(3);
                    values.put(MediaStore.Images.Media.TITLE, source);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // DATA points the new MediaStore row at the file just written; an insert
                    // failure is only logged, and the share screen still opens.
                    values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());

                    Uri uri = Uri.fromFile(imageFile.getAbsoluteFile());
                    ContentResolver contentResolver = getContentResolver();

                    Uri newUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    System.out.println("imageFile" + imageFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                Toast.makeText(this, "Save Image to : " + imageFile, Toast.LENGTH_SHORT).show();

                // Both the extra and AppConstants.savedImagePath carry the saved file's path, so the
                // share screen can read it from either one.
                final Context context = getApplicationContext();
                Intent in1 = new Intent(context, ShareActivity.class);
                in1.putExtra("imageFile", imageFile);
                AppConstants.savedImagePath = imageFile.getAbsolutePath();
                in1.putExtra("which", source);
                startActivity(in1);
            }
            else if(where.equals("gallery")){
                // Opens the system image picker with request code 1.
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, 1);
            }
        }
    }
    /**
     * Builds the screen in a fixed order: policies, intent extras, saved text, views, the frame
     * fetch or offline fallback, click handlers, the delayed canvas resize, the first text dialog
     * and finally the sticker request.
     */
    @Override

public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(R.style.hometheme);
    // An empty VM policy replaces the one in force, so no VM-level checks stay active for this
    // process.
    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    StrictMode.setVmPolicy(builder.build());

    setContentView(R.layout.activity_quotes_photo_editing);

    // permitAll lets disk and network work run on the main thread without StrictMode penalties.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    StrictMode.setThreadPolicy(policy);

    apiRequester = new ApiClient(this);
    gson = new Gson();
    // Missing extras leave source, url and id null; because id is concatenated into the frame URL,
    // a null id becomes the text "null".
    Intent edit = getIntent();
    if (edit != null) {
        source = edit.getStringExtra("which");
        url = edit.getStringExtra("url");
        id = edit.getStringExtra("id");
    }
    SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPrefs.edit();
    savedQuote = sharedPrefs.getString("quotes", null);

    // The screen size in pixels is captured here for the delayed resize below.
    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    final int height = displaymetrics.heightPixels;
    final int width = displaymetrics.widthPixels;

    // A fresh list is made on every creation, so stickers from an earlier instance are not carried
    // over.
    stickerViews = new ArrayList<View>();

    backButton = (ImageView) findViewById(R.id.img_back);
    backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    });
    progressBar = (ProgressBar) findViewById(R.id.progressBar_cyclic);
    progressBar.setVisibility(View.GONE);

    frameImage = (ImageView) findViewById(R.id.frameimg);
    listView = (HorizontalListView) findViewById(R.id.listview);
    frameButton = (LinearLayout) findViewById(R.id.frame);
    textButton = (LinearLayout) findViewById(R.id.text);
    stickerButton = (LinearLayout) findViewById(R.id.sticker);
    doneButton = (LinearLayout) findViewById(R.id.done);
    canvasLayout = (RelativeLayout) findViewById(R.id.main);

    // When online with read-storage permission, the frame list is fetched; without the permission
    // only a toast shows. When offline, the strip uses thumbnailNames and the frame comes from the
    // url extra through Picasso.
    if(AppConstants.isNetworkAvailable(this)) {
        int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if(permissionCheck != PackageManager.PERMISSION_GRANTED){
            Toast.makeText(getApplicationContext(), "No Permission", Toast.LENGTH_SHORT).show();
        }
        else {
            try {
                new QuotesFetchTask(AppConstants.quoteFramesUrl+id, getApplicationContext()).execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    } else {
        Toast.makeText(getApplicationContext(), "Internet not available ", Toast.LENGTH_SHORT).show();
        // loading from cache image
        listView.setAdapter(new ImageLoadingAdapter(getApplicationContext(), thumbnailNames));
        // The split runs only when selectedIndex lies within imageUrls; otherwise the result is an
        // empty array, so no index exception is thrown here.
        String[] extension = AppConstants.selectedIndex < imageUrls.size() ? imageUrls.get(AppConstants.selectedIndex).split("\\.") : new String[0];
        // Both callbacks hide the progress bar, and a load error is only logged.
        Picasso.get().load(url).into(frameImage, new com.squareup.picasso.Callback() {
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



    // Tapping a frame loads its label URL through Glide and hides the strip. Online, read-storage
    // permission must be granted; offline, the same load runs without that check. An empty
    // frameItems does nothing, and an out-of-range position is caught and logged.
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if(AppConstants.isNetworkAvailable(PhotoFrameEditing.this)) {
                int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(PhotoFrameEditing.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if(permissionCheck != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(getApplicationContext(), "No Permission", Toast.LENGTH_SHORT).show();
                }
                else {
                    try {
                        if (frameItems != null && frameItems.size() > 0) {
                            Glide.with(getApplicationContext()).load(frameItems.get(position).label).into(frameImage);
                            listView.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } else {
                // loading from cache image
                try {
                    if (frameItems != null && frameItems.size() > 0) {
                        Glide.with(getApplicationContext()).load(frameItems.get(position).label).into(frameImage);
                        listView.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    });

    // These are final locals so the delayed resize and the done button can reach them.
    final RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.header);
    final LinearLayout optionLayout = (LinearLayout) findViewById(R.id.option);
    Handler h = new Handler();
    // Runs 200 ms after setup, then sizes the canvas and frame image from the screen size captured
    // above.
    h.postDelayed(new Runnable() {
        @Override
        public void run() {
            int headerHeight = headerLayout.getLayoutParams().height;
            int listViewHeight = listView.getLayoutParams().height;
            int optionHeight = optionLayout.getLayoutParams().height;
            // Uses the header's declared layout height: for example, a 1920 px screen with a 150
            // px header gives 1920 - (150 + 50) = 1720. A wrap_content header declares -2, which
            // gives 1920 - 48 = 1872.
            int mainViewHeight = height - (headerHeight+50);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) canvasLayout.getLayoutParams();
            params.height = mainViewHeight;
            canvasLayout.setLayoutParams(params);
            frameImage.getLayoutParams().height = mainViewHeight;
            // The frame image takes the full screen width.
            frameImage.getLayoutParams().width = width;
        }
    }, 200);

    frameButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(listView.getVisibility() == View.VISIBLE){ // 보일때
                listView.setVisibility(View.GONE);
            }else{
                listView.setVisibility(View.VISIBLE);
            }
        }
    });

    stickerButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            listView.setVisibility(View.GONE);
            // Shares lastClickTime with the text and done buttons, so a tap within 1000 ms of the
            // last accepted tap on any of the three is dropped; the list is hidden before the
            // check, so even a dropped tap hides it.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) { return; }
            lastClickTime = SystemClock.elapsedRealtime();
            openTestAd(PhotoFrameEditing.this, "sticker");
        }
    });

    textButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            listView.setVisibility(View.GONE);
            // The text button checks a 3000 ms window against the same timestamp; for example, a
            // text tap 2000 ms after an accepted sticker tap is ignored.
            if (SystemClock.elapsedRealtime() - lastClickTime < 3000) { return; }
            lastClickTime = SystemClock.elapsedRealtime();
            showTextDialog();

        }
    });

    doneButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) { return; }
            lastClickTime = SystemClock.elapsedRealtime();
            // Hides the chrome before the ad; the "ok" result restores the header and option bar.
            headerLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            optionLayout.setVisibility(View.GONE);
            openTestAd(PhotoFrameEditing.this, "ok");

        }
    });

    // The text dialog opens as soon as the screen starts.
    showTextDialog();

    // Sticker categories are requested only when online; without that request, stickerGroups stays
    // null.
    if (AppConstants.isNetworkAvailable(this)) {
        // Sticker Operation
        apiRequester.request(AppConstants.stickerMaterialUrl, this, RequestType.GET_STICKER_LIST);
    }
}

    @Override
    public void onResponse(Object result, RequestType request) {
        // Null results and any request type other than the sticker list are ignored; if "status"
        // is absent, getString throws, which is caught and logged, leaving stickerGroups
        // unchanged.
        if (result == null || request != RequestType.GET_STICKER_LIST) {
            return;
        }
        try {
            JSONObject resultJson = new JSONObject(result.toString());
            // The response is parsed only when "status" is the string "1"; its categories fill the
            // sticker dialog.
            if (resultJson.getString("status").equals("1")) {
                // Gson re-reads the whole body into StickerListResponse and keeps only its data
                // list, and a later successful response replaces it.
                stickerGroups = gson.fromJson(result.toString(), StickerListResponse.class).data;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are dropped, so stickerGroups keeps its previous value, and the sticker dialog gets
     * an empty list if it was never set.
     */
    @Override
    public void onError(String message) {

    }

    public PhotoFrameEditing(){

    }


    /**
     * Builds a new full-screen text dialog on every call: the text box is prefilled from
     * savedQuote or left empty, the font grid sets the preview typeface, the color button opens
     * the picker, and OK turns the preview into a sticker. Each call also starts another
     * TextUpdateThread and stores it in textThread.
     */
    public void showTextDialog(){
        textDialog = new Dialog(this, android.R.style.Theme_Light);

        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setCancelable(true);
        textDialog.setContentView(R.layout.text_dialog);
        GridView gridview = (GridView) textDialog.findViewById(R.id.gridView);
        final TextView preview = (TextView) textDialog.findViewById(R.id.preview);
        EditText textEnter = (EditText) textDialog.findViewById(R.id.text_enter);
        ImageButton colorPicker = (ImageButton) textDialog.findViewById(R.id.colorPickerForText);
        ImageView ok = (AppCompatImageView) textDialog.findViewById(R.id.ok);
        if (savedQuote != null) {
            textEnter.setText(savedQuote);
        } else {
            textEnter.setText("");
        }

        // quoteText and the preview are seeded before the refresher thread starts.
        quoteText = String.valueOf(textEnter.getText());
        preview.setText(""+ quoteText);

        gridview.setAdapter(new FontAdapter(this, AppConstants.fontFiles));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
                // Loads the font file at the tapped grid position from assets/fonts; only the
                // preview's typeface changes, and the sticker picks it up because it is drawn from
                // the preview.
                Typeface face = Typeface.createFromAsset(getAssets(), "fonts/" + AppConstants.fontFiles[position]);
                preview.setTypeface(face);
            }
        });

        colorPicker.setOnClickListener(new ColorPickerClickListener(this, preview));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preview.setBackgroundColor(Color.TRANSPARENT);
                // A preview that is not yet laid out has zero size, which would make createBitmap
                // throw, so in that case no sticker is added but the dialog still closes.
                if (preview.getHeight() > 0 && preview.getWidth() > 0) {
                    TextView m = (TextView) preview;
                    Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // setBackgroundColor has just given the preview a transparent color drawable,
                    // so the bitmap keeps a transparent backdrop behind the text.
                    Drawable bgDrawable = m.getBackground();
                    if (bgDrawable != null)
                        bgDrawable.draw(canvas);
                    else
                        canvas.drawColor(Color.WHITE);
                    m.draw(canvas);
                    // The sticker view is built with the application context, not with this
                    // activity.
                    addSticker(getApplicationContext(), bitmap);
                }

                textDialog.dismiss();
            }
        });

        // Keeps the preview in sync with the typed text and the chosen color
        textThread = new TextUpdateThread(this, textEnter, preview);
        textThread.start();
        textDialog.show();
    }

    /**
     * Puts the bitmap on the canvas as the sticker in edit mode, closing the sticker dialog if it
     * is open. The text step and a tapped sticker of the dialog both land here.
     */
    public static void addSticker(Context context, Bitmap bitmap) {
        // onActivityResult sets stickerDialog and this flag together, so the dialog exists
        // whenever the flag is true.
        if (isStickerDialogShown) {
            stickerDialog.dismiss();
            isStickerDialogShown = false;
        }
        final StickerView addSticker = new StickerView(context);
        addSticker.setBitmap(bitmap);
        addSticker.setOperationListener(new PhotoFrameListener(addSticker));
        // -1 is MATCH_PARENT for both sides, so each sticker view covers the whole canvas.
        canvasLayout.addView(addSticker, new RelativeLayout.LayoutParams(-1, -1));
        stickerViews.add(addSticker);
        // Only the newest sticker is left in edit mode.
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = addSticker;
        addSticker.setInEdit(true);
    }

    @Override
    public void onBackPressed() {
        // Only the "quotes" source navigates back, to the category screen. For any other source,
        // the default back handling applies.
        if("quotes".equals(source)) {
            Intent i = new Intent(PhotoFrameEditing.this, CategoriesPictureActivity.class);
            i.putExtra("which", source);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a hint to the runtime to collect garbage; it does not force a collection.
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("StaticFieldLeak")
    public class QuotesFetchTask extends AsyncTask<String, String, JSONObject> {
        public final PhotoFrameEditing activity = PhotoFrameEditing.this;
        public String url, imgName, imgUrlJpg, imgUrl;
        public JSONArray quotesArray = new JSONArray();

        public QuotesFetchTask(String path, Context context) {
            this.url = path;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Clears the static list on the main thread before the fetch, which the completion
            // check in onPostExecute depends on.
            frameItems.clear();
        }

        @Override
        public JSONObject doInBackground(String... args) {
            JsonFetcher jsonReader = new JsonFetcher();
            // getting JSON from URL
            JSONObject json = jsonReader.fetch(url);
            return json;
        }

        @Override
        public void onPostExecute(JSONObject json) {
            if (json != null) {
                try {
                    quotesArray = json.getJSONArray("data");
                    // Each entry needs string values for id, img_name, img_url_jpg, img_url and
                    // category_id; a missing key throws, which ends the loop but keeps the entries
                    // already added.
                    for (int i = 0; i < quotesArray.length(); i++) {
                        CodeLabelDetail detail = new CodeLabelDetail();
                        JSONObject quotesObject = quotesArray.getJSONObject(i);
                        String imgId = quotesObject.getString("id");
                        imgName = quotesObject.getString("img_name");
                        imgUrlJpg = quotesObject.getString("img_url_jpg");
                        imgUrl = quotesObject.getString("img_url");
                        String cat_id = quotesObject.getString("category_id");
                        // label holds imgUrl, detail holds imgUrlJpg, code holds imgName

                        detail.label = imgUrl;
                        detail.detail = imgUrlJpg;
                        detail.code = imgName;
                        frameItems.add(detail);


                        if (frameItems != null && frameItems.size() > 0) {
                            // The adapter is rebuilt after every added entry, so n entries set n
                            // adapters.
                            adapter = new FrameAdapter3(getApplicationContext(), frameItems);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // True only on the last entry, because frameItems started empty; for
                            // example, with 3 entries it holds at i = 2. Then the frame at
                            // AppConstants.selectedIndex loads, and that index must be below the
                            // entry count.
                            if (quotesArray.length() == frameItems.size()) { //Load image in ImageViews
                                Picasso.get().load(frameItems.get(AppConstants.selectedIndex).label).into(frameImage, new ProgressBarCallback(this));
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
     * Opens TestAdActivity for request code 1000, passing the step to resume as "where";
     * onActivityResult reads "where" from the returned data to continue, and the splash and exit
     * flags are false.
     */
    public static void openTestAd(PhotoFrameEditing editing, String where){
        Intent intent = new Intent(editing, TestAdActivity.class);
        intent.putExtra("where", where);
        intent.putExtra("issplash", false);
        intent.putExtra("isexit", false);
        editing.startActivityForResult(intent, 1000);
    }



    /**
     * Time of the last accepted tap on the sticker, text or done button, taken from
     * SystemClock.elapsedRealtime; the starting value of 0 lets the first tap through.
     */
    public long lastClickTime = 0;

    /**
     * A dialog with one tab and one TabFragment page per sticker category, in list order; it reads
     * the constructor's list when its view is built.
     */
    public static class StickerDialogFragment extends androidx.fragment.app.DialogFragment {
        public List<StickerCategory> stickerCategories = null;
        public TabLayout tabLayout;
        public ViewPager viewPager;

        public StickerDialogFragment(List<StickerCategory> stickerCategories) {
            this.stickerCategories = stickerCategories;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.activity_sticker, container, false);

            tabLayout = (TabLayout) v.findViewById(R.id.tabLayout);
            viewPager = (ViewPager) v.findViewById(R.id.masterViewPager);

            for (int i = 0; i < stickerCategories.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(stickerCategories.get(i).getCategory_name());
                // Only the first tab is selected, because getTabCount() returns 0 only then.
                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            }
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
            for (int i = 0; i < stickerCategories.size(); i++) {
                TabFragment levelFragment = new TabFragment();
                // Each page takes its category's stickers directly, and tab i and page i share
                // that category's name.
                levelFragment.items = stickerCategories.get(i).stickers;
                adapter.addFragment(levelFragment, stickerCategories.get(i).getCategory_name());
            }
            // 0 is TabLayout.GRAVITY_FILL, so the tabs share the bar width.
            tabLayout.setTabGravity(0);
            viewPager.setAdapter(adapter);
            // Swipes update the selected tab here, and the listener below moves the pager on tab
            // taps, keeping the two in step both ways.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab g_2) {
                    viewPager.setCurrentItem(g_2.getPosition());
                }

                @Override
                public void onTabReselected(TabLayout.Tab g_2) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab g_2) {
                }
            };
            tabLayout.addOnTabSelectedListener(tabListener);

            return v;
        }


    }


}
