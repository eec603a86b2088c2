/*
 * Builds a birthday picture from a remote frame image plus added text and stickers, then saves the
 * composed layout as a JPEG and opens the share screen. onCreate reads the intent extras and picks
 * a frame-list URL from the "frame" extra; StickerListTask fetches that JSON, fills the static
 * stickerItems list and the horizontal list, and tapping a list item loads that item's full image
 * into frameImage. The sticker and done buttons go through showAdThenAction, which starts
 * TestAdActivity for request code 1000 and also loads an interstitial. The ad listeners, and
 * onActivityResult when the ad screen returns a "where" extra, both call handleAction with that
 * key. The "ok" action snapshots mainLayout into AppConstants.frameBitmap, writes it under
 * external storage, registers it with MediaStore and starts ShareActivity.
 */
package com.torbevex.birthdaysongmaker.ui.wishimage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.ShareActivity;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.view.HorizontalListView;

import app.adapter.FontAdapter;
import app.adapter.FrameAdapter3;
import app.adapter.ImageLoadingAdapter;
import app.adapter.TabPagerAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.RequestType;
import app.config.AppConstants;
import app.model.CodeLabelDetail;
import app.model.StickerCategory;
import app.model.StickerListResponse;
import app.media.JsonFetcher;
import app.touch.StickerView;
import ui.wishimage.listeners.CaptureTextClickListener;
import ui.wishimage.listeners.ColorPickClickListener;
import ui.wishimage.listeners.FontItemClickListener;
import ui.wishimage.listeners.InterstitialDismissListener;
import ui.wishimage.listeners.InterstitialShowListener;
import ui.wishimage.listeners.ProgressHider;
import ui.wishimage.listeners.TextSyncThread;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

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
 * Implements ApiCallback so that requestHelper.request, issued at the end of onCreate, reports
 * back through onResponse and onError.
 */
public class PhotoFrameEditing extends AppCompatActivity implements ApiCallback {
    /**
     * Shows the chosen frame. Picasso loads into it after the list fetch, or from the "url" extra
     * when offline, and Glide loads into it on an item tap. The delayed layout pass in onCreate
     * sets its size.
     */
    public ImageView frameImage;
    public ImageView backImage;
    /**
     * Non-cancelable dialog shown while an interstitial loads. Only code dismisses it. onDestroy
     * sets it to null, which is why every use first checks for null.
     */
    public Dialog loadingDialog;
    public HorizontalListView stickerList;
    public LinearLayout frameButton, textButton, stickerButton, doneButton;
    public ArrayList<String> frameNames;
    public ArrayList<String> frameList;
    public ProgressBar progressBar;
    /**
     * Replaced by a new adapter for every entry parsed in StickerListTask.onPostExecute.
     */
    public FrameAdapter3 stickerAdapter;
    public String itemId;
    public ApiClient requestHelper;
    /**
     * If set, handleAction("ok") takes it out of edit mode before the layout is captured.
     */
    public static StickerView editView;
    public static ArrayList<View> frameViews;
    public static RelativeLayout mainLayout;
    /**
     * Static, so it is shared by the fetch task, the list click listener and later instances of
     * this activity. Each entry maps label to the full image URL, detail to the thumbnail URL and
     * code to the image name.
     */
    public static ArrayList<CodeLabelDetail> stickerItems = new ArrayList<>();
    /**
     * Set to true when handleAction opens the sticker dialog.
     */
    public static boolean stickerShowing = false;
    public int textColor = Color.BLACK;
    public Dialog textDialog;
    /**
     * Holds the TextSyncThread started for the most recent text dialog. Each opening of the dialog
     * starts a new thread.
     */
    public Thread textThread;
    public String enteredText;
    public String photoType;
    public String imageUrl;
    public Gson gson;
    public static StickerDialogFragment stickerDialog;
    /**
     * Comes from the "frame" extra and decides which frame-list URL onCreate fetches.
     */
    public static String frameType;
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;


    /**
     * Fetches the frame list off the main thread and then fills the list on the main thread. The
     * task must be executed on the main thread so that onPostExecute can touch the views.
     */
    @SuppressLint("StaticFieldLeak")
    public class StickerListTask extends AsyncTask {
        public final PhotoFrameEditing outer = PhotoFrameEditing.this;
        public String requestUrl;
        /**
         * Starts as an empty array so it has a length before any response is parsed.
         */
        public JSONArray stickerArray;
        /**
         * These hold the values of the last parsed entry only. Each loop pass overwrites them.
         */
        public String thumbUrl, imageName, imageFullUrl;

        public StickerListTask(String requestUrl, Context context) {
            this.stickerArray = new JSONArray();
            this.requestUrl = requestUrl;
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Clearing the static list here keeps a new fetch from appending onto items left by an
            // earlier fetch or an earlier instance of the activity.
            stickerItems.clear();
        }

        public Object doInBackground(Object[] strArr) {
            // The result is cast to JSONObject in onPostExecute, which does nothing when the
            // result is null.
            return new JsonFetcher().fetch(this.requestUrl);
        }

        public void onPostExecute(Object object) {
            CodeLabelDetail item;
            JSONObject jSONObject = (JSONObject) object;
            if (jSONObject != null) {
                int i = 0;
                try {

                    // If the "data" key is missing, a JSONException is thrown and caught below,
                    // and stickerItems stays empty.
                    this.stickerArray = jSONObject.getJSONArray("data");
                    while (i < this.stickerArray.length()) {
                        item = new CodeLabelDetail();
                        JSONObject jSONObject2 = this.stickerArray.getJSONObject(i);
                        // getString throws when a key is absent, so an entry missing any of the
                        // five keys stops the loop there. Entries parsed before it remain in the
                        // list.
                        String string = jSONObject2.getString("id");
                        this.imageName = jSONObject2.getString("img_name");
                        this.thumbUrl = jSONObject2.getString("img_url_thumb");
                        this.imageFullUrl = jSONObject2.getString("img_url");
                        String string2 = jSONObject2.getString("category_id");
                        item.label = this.imageFullUrl;
                        item.detail = this.thumbUrl;
                        item.code = this.imageName;
                        stickerItems.add(item);
                        i++;

                        // The adapter is rebuilt after every entry. With three entries, adapters
                        // are created three times, and only on the third pass do the sizes match
                        // (3 == 3), so the initial frame is loaded once.
                        if (stickerItems != null && stickerItems.size() > 0) {
                            stickerAdapter = new FrameAdapter3(getApplicationContext(), stickerItems);
                            stickerList.setAdapter(stickerAdapter);
                            stickerAdapter.notifyDataSetChanged();
                            if (this.stickerArray.length() == stickerItems.size()) {
                                // Loads the entry at AppConstants.selectedIndex, so that index
                                // must lie within the parsed list. ProgressHider receives this
                                // task as its callback.
                                Picasso.get().load(stickerItems.get(AppConstants.selectedIndex).label).into(frameImage, new ProgressHider(this));
                            }
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onResponse(Object response, RequestType requestType) {
        // Only non-null GET_STICKER_LIST responses are handled. Malformed JSON, or a missing
        // "status" key, is caught and logged.
        if (response != null && requestType == RequestType.GET_STICKER_LIST) {
            JSONObject responseJson = null;
            try {
                responseJson = new JSONObject(response.toString());
                if (responseJson.getString("status").equals("1")) {
                    StickerListResponse stickersResponse = gson.fromJson(response.toString(), StickerListResponse.class);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String message) {

    }


    /**
     * Shared by the sticker, text and done buttons, so a tap on one also debounces the others.
     */
    public long mLastClickTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);
        // An empty VmPolicy replaces any VM policy in force. The permitAll thread policy below
        // also allows disk and network work on the main thread.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.activity_wish_photo_editing);
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        requestHelper = new ApiClient(PhotoFrameEditing.this);
        gson = new Gson();
        // Setting setCancelable(false) means a back press cannot close this dialog. It closes only
        // through dismiss calls in the ad listeners, handleAction or onDestroy.
        loadingDialog = new Dialog(PhotoFrameEditing.this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.ad_load_dialog);
        Intent intent = getIntent();
        // "which" becomes photoType, which names the save folder and file. "url" is used only when
        // offline. "id" is used only for the BirthdayWishImages frame type.
        if (intent != null) {
            photoType = intent.getStringExtra("which");
            imageUrl = intent.getStringExtra("url");
            itemId = intent.getStringExtra("id");
            frameType = intent.getStringExtra("frame");
        }
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // These are captured as final locals so the delayed runnable below can use the screen
        // size.
        final int height = displaymetrics.heightPixels;
        final int width = displaymetrics.widthPixels;

        frameViews = new ArrayList<>();
        backImage = (ImageView) findViewById(R.id.img_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressBar = findViewById(R.id.progressBar_cyclic);
        progressBar.setVisibility(View.GONE);
        frameImage = (ImageView) findViewById(R.id.frameimg);
        stickerList = (HorizontalListView) findViewById(R.id.listview);
        frameButton = (LinearLayout) findViewById(R.id.frame);
        textButton = (LinearLayout) findViewById(R.id.text);
        stickerButton = (LinearLayout) findViewById(R.id.sticker);
        doneButton = (LinearLayout) findViewById(R.id.done);
        mainLayout = (RelativeLayout) findViewById(R.id.main);
        // When online, the frame list is fetched only if READ_EXTERNAL_STORAGE is granted;
        // otherwise a toast is shown and nothing is fetched.
        if (AppConstants.isNetworkAvailable(this)) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "No Permission", Toast.LENGTH_SHORT).show();
            } else {

                try {
                    // Each known frame type appends its own fixed suffix to birthdayFramesUrl,
                    // while BirthdayWishImages appends itemId. An unknown type fetches nothing. A
                    // null frameType throws here and is caught and logged below.
                    if (frameType.equals("NameOnCake")) {
                        new StickerListTask(AppConstants.birthdayFramesUrl+"23", PhotoFrameEditing.this).execute(new String[0]);
                    } else if (frameType.equals("PhotoOnCake")) {
                        new StickerListTask(AppConstants.birthdayFramesUrl+"24", PhotoFrameEditing.this).execute(new String[0]);
                    } else if (frameType.equals("BirthdayPhotoFrame")) {
                        new StickerListTask(AppConstants.birthdayFramesUrl+"25", PhotoFrameEditing.this).execute(new String[0]);
                    } else if (frameType.equals("BirthdayGreetingCard")) {
                        new StickerListTask(AppConstants.birthdayFramesUrl+"26", PhotoFrameEditing.this).execute(new String[0]);
                    }else if(frameType.equals("BirthdayWishImages")){
                        new StickerListTask(AppConstants.birthdayFramesUrl+itemId, getApplicationContext()).execute(new String[0]);

                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                }
            }

        } else {
            // Offline, the list is backed by frameList instead of stickerItems, and the frame
            // image comes straight from the "url" extra.
            Toast.makeText(getApplicationContext(), "Internet not available ", Toast.LENGTH_SHORT).show();

            // frameList and frameNames are only ever set to empty lists in the constructor, so the
            // lookup below runs only when the index is within frameNames.
            stickerList.setAdapter(new ImageLoadingAdapter(getApplicationContext(), frameList));
            if (AppConstants.selectedIndex >= 0 && AppConstants.selectedIndex < frameNames.size())
                frameNames.get(AppConstants.selectedIndex).split("\\.");
            // Both Picasso callbacks hide the progress bar, so a failed load leaves no spinner
            // behind.
            Picasso.get().load(imageUrl).into(frameImage, new com.squareup.picasso.Callback() {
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


        // Both branches load stickerItems.get(pos).label, the full image URL, with Glide and then
        // hide the list. Only the online branch also requires the storage permission. A position
        // outside stickerItems throws IndexOutOfBoundsException, which is caught and logged.
        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {



                if (AppConstants.isNetworkAvailable(PhotoFrameEditing.this)) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(PhotoFrameEditing.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getApplicationContext(), "No Permission", Toast.LENGTH_SHORT).show();
                    } else {

                        try {

                            if (stickerItems != null && stickerItems.size() > 0) {

                                com.bumptech.glide.Glide.with(getApplicationContext()).load(stickerItems.get(pos).label).into(frameImage);
                                stickerList.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {

                    try {


                        if (stickerItems != null && stickerItems.size() > 0) {

                            com.bumptech.glide.Glide.with(getApplicationContext()).load(stickerItems.get(pos).label).into(frameImage);
                            stickerList.setVisibility(View.GONE);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }


            }
        });

        final RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
        final LinearLayout option = (LinearLayout) findViewById(R.id.option);
        // Runs on the main thread 200 ms after onCreate. It reads the header height from its
        // layout params. A wrap_content or match_parent header reports a negative constant there,
        // not a measured size.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                int headerHeight = header.getLayoutParams().height;
                int stickerHeight = stickerList.getLayoutParams().height;
                int optionHeight = option.getLayoutParams().height;
                // For example, with a 1920 px screen and a 150 px header, the main area and frame
                // image become 1920 - (150 + 50) = 1720 px tall, and the frame image takes the
                // full screen width.
                int intoHeight = height - (headerHeight + 50);


                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        mainLayout.getLayoutParams();
                params.height = intoHeight;
                mainLayout.setLayoutParams(params);


                // The frame image's params are changed in place without setLayoutParams. The new
                // size shows only after a later layout pass.
                frameImage.getLayoutParams().height = intoHeight;
                frameImage.getLayoutParams().width = width;


            }
        }, 200);
        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A visibility of 0 is View.VISIBLE, so this toggles the frame list between shown
                // and gone.
                if (stickerList.getVisibility() == 0) {
                    stickerList.setVisibility(View.GONE);
                } else {

                    stickerList.setVisibility(View.VISIBLE);
                }


            }
        });
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is hidden even when the tap is then rejected by the 1 s debounce.
                stickerList.setVisibility(View.GONE);
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                showAdThenAction("sticker");


            }
        });
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stickerList.setVisibility(View.GONE);
                // The window is 3 s here and uses the shared timestamp. For example, a sticker tap
                // at t = 0 followed by a text tap at t = 2 s returns early, because 2000 < 3000.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                    return;
                }


                mLastClickTime = SystemClock.elapsedRealtime();


                // A new full-screen dialog is built on every accepted tap, and the field now
                // refers to the newest one.
                textDialog = new Dialog(PhotoFrameEditing.this, android.R.style.Theme_Light);
                textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                textDialog.setCancelable(true);
                textDialog.setContentView(R.layout.text_dialog);
                GridView fontsGrid = (GridView) textDialog.findViewById(R.id.gridView);
                TextView previewText = (TextView) textDialog.findViewById(R.id.preview);
                EditText enterText = (EditText) textDialog.findViewById(R.id.text_enter);
                ImageButton colorPicker = (ImageButton) textDialog.findViewById(R.id.colorPickerForText);
                ImageView ok = (AppCompatImageView) textDialog.findViewById(R.id.ok);
                // This reads the field right after inflation, before the user has typed, so
                // enteredText and the preview start from the layout's initial text.
                enteredText = String.valueOf(enterText.getText());
                previewText.setText("" + enteredText);
                // The font grid, color button, OK button and sync thread each get this activity
                // and the preview view, and they work on the preview.
                fontsGrid.setAdapter(new FontAdapter(PhotoFrameEditing.this, AppConstants.fontFiles));
                fontsGrid.setOnItemClickListener(new FontItemClickListener(PhotoFrameEditing.this, previewText));
                colorPicker.setOnClickListener(new ColorPickClickListener(PhotoFrameEditing.this, previewText));
                ok.setOnClickListener(new CaptureTextClickListener(PhotoFrameEditing.this, previewText));
                textThread = new TextSyncThread(PhotoFrameEditing.this, enterText, previewText);
                textThread.start();
                textDialog.show();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The header, list and options are hidden after the debounce check, so a rapid tap
                // that returns early leaves them shown.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The header, list and options stay hidden for the 1 s delay and the ad.
                // handleAction("ok") shows the header and options again after the capture, but it
                // leaves the list hidden.
                header.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                option.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {


                        showAdThenAction("ok");


                    }
                }, 1000);

            }
        });

        // This material request is sent only when a network is available; its result arrives in
        // onResponse.
        if(AppConstants.isNetworkAvailable(this))
        requestHelper.request(AppConstants.stickerMaterialUrl, this, RequestType.GET_STICKER_LIST);
    }


    /**
     * Static DialogFragment that builds one tab per entry in stickerGroups and links the tabs and
     * the ViewPager in both directions.
     */
    public static class StickerDialogFragment extends androidx.fragment.app.DialogFragment {
        public ViewPager viewPager;
        public TabLayout tabLayout;
        public List<StickerCategory> stickerGroups = null;
        public StickerDialogFragment(List<StickerCategory> groupData) {

        }


        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bandl){
            View sticker = inflater.inflate(R.layout.activity_sticker, container, false);

            tabLayout = (TabLayout) sticker.findViewById(R.id.tabLayout);

            this.viewPager = (ViewPager) sticker.findViewById(R.id.masterViewPager);

            for (int i = 0; i < stickerGroups.size(); i++) {
                final TabLayout.Tab tab = tabLayout.newTab();
                final StickerCategory group = stickerGroups.get(i);

                tab.setText(null);
                // The second argument is true only while the tab count is zero, so only the first
                // tab added starts out selected.
                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            }

            // Pager Adapter
            final TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());

            if (stickerGroups.size() > 0) {
                final StickerCategory selectedGroup = stickerGroups.get(0);
                throw new NullPointerException();
            }

            // 0 is TabLayout.GRAVITY_FILL, so the tabs share the full width.
            tabLayout.setTabGravity(0);
            viewPager.setAdapter(tabPagerAdapter);
            // Paging updates the selected tab, and the tab listener below moves the pager, so each
            // stays in step with the other.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });
            return sticker;


        }




    }

    // Opens the ad screen, then preloads an interstitial for the configured ad network
    private void showAdThenAction(String where) {

        // The ad screen reports back under request code 1000, and onActivityResult runs
        // handleAction with the "where" extra it returns.
        Intent intentAd = new Intent(PhotoFrameEditing.this, TestAdActivity.class);
        intentAd.putExtra("where", where);
        intentAd.putExtra("issplash", false);
        intentAd.putExtra("isexit", false);
        startActivityForResult(intentAd, 1000);
        // interstitialPriority picks the ad path: "1" uses the Facebook interstitial, "2" uses the AdMob
        // path, and any other value alternates between the two through fbBannerNetwork.
        if (AppConstants.interstitialPriority.equals("1")) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }

            interstitialAd = new InterstitialAd(this, AppConstants.fbInterstitial);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialShowListener(this, where)).build());
            Log.e("onError: ", "1111111");
        } else if (AppConstants.interstitialPriority.equals("2")) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            loadAdThenAction(where);

        } else {
            // Each call flips fbBannerNetwork, so successive calls that start from "fb" use the
            // com.facebook.ads path, then the Google path, then com.facebook.ads again, and so on.
            if (AppConstants.fbBannerNetwork.equals("fb")) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                AppConstants.fbBannerNetwork = "google";
                interstitialAd = new InterstitialAd(this, AppConstants.fbInterstitial);
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialDismissListener(this, where)).build());
            } else {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }

                AppConstants.fbBannerNetwork = "fb";

                loadAdThenAction(where);
            }

        }
    }

    // Runs the action chosen after the ad: sticker dialog, saving the image, or gallery pick
    public final void handleAction(String where) {
        if (where.equals("sticker")) {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            stickerList.setVisibility(View.GONE);
            stickerShowing = true;
            FragmentManager ft = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = ft.beginTransaction();
            // Any earlier fragment tagged "dialog" is removed in the same transaction. The
            // transaction is added to the back stack so a back press closes the dialog.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                transaction.remove(prev);
            }
            transaction.addToBackStack(null);
            // Create and show the dialog.
            stickerDialog = new StickerDialogFragment(null);
            stickerDialog.show(transaction, "dialog");
        } else if (where.equals("ok")) {

            stickerList.setVisibility(View.GONE);

            if (editView != null) {
                editView.setInEdit(false);
            }
            // The capture is copied from mainLayout's drawing cache, so its size follows the
            // height set by the delayed pass in onCreate. The copy is made before the cache is
            // turned off again.
            mainLayout.setDrawingCacheEnabled(true);
            AppConstants.frameBitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());
            mainLayout.setDrawingCacheEnabled(false);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            findViewById(R.id.option).setVisibility(View.VISIBLE);
            File savedImageFile = null;

            // The result is <external storage root>/<appFolderName>/<photoType>. mkdirs creates
            // any missing parent folders. A null photoType becomes the text "null" in both the
            // folder and the file name.
            String dirName = "/" + AppConstants.appFolderName + "/" + photoType;
            String path = Environment.getExternalStorageDirectory().toString();
            File file = new File(path + dirName);
            if (!file.exists())
                file.mkdirs();

            // Only 1000 names exist per photoType, so names repeat. For example, a second
            // "cake_417.jpg" deletes the earlier file and overwrites it.
            int temp = new Random().nextInt(1000);
            String fileName = String.format("%s_%d.jpg", photoType, temp);
            savedImageFile = new File(file, fileName);
            if (savedImageFile.exists())
                if (savedImageFile.delete()) try {
                    savedImageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(savedImageFile);
                // The JPEG is written at quality 100. The two catch blocks below return before
                // MediaStore registration and sharing.
                AppConstants.frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            } catch (Exception e) {
                // This block runs only when opening or writing the file throws; the image is not
                // saved, so the share screen is not opened.
                e.printStackTrace();
                Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            } catch (Throwable e) {
                {
                    e.printStackTrace();
                }
                Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Registers the file under its absolute path with a title and a JPEG MIME type. A
                // failed insert is only logged, and the save is still reported and shared.
                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Images.Media.TITLE, photoType);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATA, savedImageFile.getAbsolutePath());
                Uri uriSavedImage = Uri.fromFile(savedImageFile.getAbsoluteFile());
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(this, "Save Image to : " + savedImageFile, Toast.LENGTH_SHORT).show();
            Context context = getApplicationContext();
            Intent intent = new Intent(context, ShareActivity.class);
            // The saved path is stored in AppConstants.savedImagePath, and the share screen also
            // receives the File as the "imageFile" extra.
            AppConstants.savedImagePath = savedImageFile.getAbsolutePath();
            // File is Serializable, so this puts it into the intent as a Serializable extra.
            intent.putExtra("imageFile", savedImageFile);
            intent.putExtra("which", photoType);
            startActivity(intent);
        } else if (where.equals("gallery")) {
            // The picked image returns under request code 1 and is decoded in onActivityResult.
            Intent openGallery = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(openGallery, 1);
        }
    }

    /**
     * The lists exist from construction, before onCreate runs, so the offline branch always has
     * non-null lists.
     */
    public PhotoFrameEditing() {
        this.frameNames = new ArrayList<>();
        this.frameList = new ArrayList<>();

    }

    /**
     * Builds a new Google Mobile Ads interstitial on each call. Once loaded, it is shown
     * immediately. A load failure and closing the ad both lead to the same path: the loading
     * dialog is dismissed and handleAction(where) runs.
     */
    public void loadAdThenAction(final String where) {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(AppConstants.googleInterstitial);
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                Log.e("onError: ", "fffffggg");

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                handleAction(where);


            }

            @Override
            public void onAdClosed() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                handleAction(where);


            }

            @Override
            public void onAdLoaded() {
                adMobInterstitial.show();
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The intent is used without a null check; the column value from DATA can be null, and
            // decodeFile then returns null. A null or empty cursor, or a missing column, leaves the
            // current bitmap as is.
            Uri selectedImage = imageReturnedIntent.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    String picturePath = cursor.getString(columnIndex);
                    AppConstants.hintBitmap = BitmapFactory.decodeFile(picturePath);
                }
                cursor.close();
            }
        }
        // A result from the ad screen with no data intent runs no action.
        if (requestCode == 1000 && imageReturnedIntent != null) {
            String where = imageReturnedIntent.getStringExtra("where");

            handleAction(where);

        }
    }

    /**
     * Calls finish directly instead of super, and the header back image also routes here.
     */
    public void onBackPressed() {
        finish();
    }

    /**
     * A dialog still showing when its activity is destroyed reports a leaked window, so the dialog
     * is dismissed first. Setting the field to null makes later ad callbacks skip their dismiss
     * calls through the null checks.
     */
    public void onDestroy() {
        super.onDestroy();
        if(loadingDialog!=null){
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }
        loadingDialog = null;
        System.gc();
    }

    public void onResume() {
        super.onResume();
    }
}
