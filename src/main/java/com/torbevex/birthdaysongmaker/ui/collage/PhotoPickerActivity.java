/*
 * Lets the user pick photos from the device gallery and passes their file paths on to a collage or
 * tree-frame screen. Albums are listed first; tapping one replaces the list with that album's
 * images, and detailLevel records which list is showing so back can step out. The start control
 * opens TestAdActivity for a result. When it returns "next", the selection is checked against
 * pickType and sent to TempActivity or TreeFrameActivity. Reading the gallery waits for the
 * storage permission. A native banner is loaded with the same network choice and one-time fallback
 * as CollageDataShowActivity.
 */
package com.torbevex.birthdaysongmaker.ui.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.TreeFrameActivity;

import app.adapter.AlbumAdapter;
import app.adapter.AlbumDetailAdapter;
import app.adapter.SelectedImageAdapter;
import app.config.AppConstants;
import app.model.TextRecord;
import app.util.ImageLoadHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PhotoPickerActivity extends AppCompatActivity implements View.OnClickListener, AlbumAdapter.AlbumListener, SelectedImageAdapter.SelectedImageListener, AlbumDetailAdapter.AlbumListener{
    /**
     * Both ad loaders' failure callbacks share this flag. After the first failure flips it, any
     * further failure leaves the screen without an ad instead of switching networks again.
     */
    private boolean adFallbackDone;
    /**
     * Log lines from this screen carry the same tag as CollageDataShowActivity.
     */
    public static final String TAG = CollageDataShowActivity.class.getSimpleName();
    public TextView albumNameText, selectedCountText, startButton, maxSelectedText;
    public RecyclerView albumList, albumDetailList, photoList;
    /**
     * onPhotoSelect replaces this with the list reported by the photo adapter. onActivityResult
     * casts it to ArrayList, so the list that arrives must be an ArrayList at runtime.
     */
    public List<String> selectedPaths;
    /**
     * This decides where "next" leads. 111 goes to TempActivity and needs exactly photoCount
     * photos, 444 goes to TreeFrameActivity, and any other value makes "next" do nothing.
     */
    public int pickType;
    public FrameLayout albumBackLayout;
    /**
     * Read from the intent extras "type", "piece_size" and "theme_id" (0 when absent). These are
     * only forwarded to TempActivity.
     */
    public int selectionType;
    public int pieceSize;
    public int themeId;
    public AlbumAdapter albumAdapter;
    public SelectedImageAdapter selectedImageAdapter;
    /**
     * Private "COLLAGE_SHARED" preferences that keep the last used pickType under "key_type".
     */
    public SharedPreferences prefs;
    /**
     * 0 while the album list shows and 1 while one album's photos show. showAlbumList uses it to
     * choose between leaving the screen and going back to the albums.
     */
    public int detailLevel;
    /**
     * This is the exact number of photos required when pickType is 111. It comes from the "count"
     * extra and is forwarded to TempActivity.
     */
    public int photoCount;


    //Below variables for ads implementation
    public LinearLayout googleAdContainer;
    public ViewGroup facebookAdContainer;

    //For FB native banner
    public NativeBannerAd bannerAd;
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * ARGB colour ints that loadFacebookBanner sets before each request; its onAdLoaded callback
     * uses them to style the rendered banner.
     */
    public int backgroundColor;
    public int titleColor;
    public int buttonTextColor;
    public int descriptionColor;
    public int buttonColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_photo_picker_main);

        //Ads code start from here
        if(AppConstants.innerNative==null||AppConstants.innerNative.equals(""))
            AppConstants.innerNative="1";
        facebookAdContainer = (ViewGroup) findViewById(R.id.adView_fads);
        googleAdContainer = (LinearLayout) findViewById(R.id.adView_gads);
        // innerNative has just been defaulted to "1" when null or empty. With no network, no
        // banner is requested.
        if (AppConstants.isNetworkAvailable(this)) {
            switch (AppConstants.innerNative) {
                case "1":
                default: {
                    loadFacebookBanner();
                    break;
                }
                case "3":{
                    // The static fbInterstitialNetwork toggles on each visit: "fb" becomes
                    // "Google" with a Facebook load, and anything else becomes "fb" and drops into
                    // the Google case. Starting from "fb", two visits show Facebook and then
                    // Google.
                    if(AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookBanner();
                        break;
                    }
                    else{
                        AppConstants.fbInterstitialNetwork = "fb";

                    }
                }
                // falls through: the Google banner is shown this time

                case "2":
                {
                    loadGoogleNativeBanner();
                    break;
                }

            }
        }

        albumList = findViewById(R.id.rv_album);
        albumDetailList = findViewById(R.id.rv_album_detail);
        photoList = findViewById(R.id.rv_list_picker);
        albumNameText = findViewById(R.id.tv_album_name);
        selectedCountText = findViewById(R.id.tv_photo_selected);
        startButton = findViewById(R.id.tv_start);
        maxSelectedText = findViewById(R.id.tv_max_selected);
        albumBackLayout = findViewById(R.id.fl_back_album);

        // getIntExtra falls back to 0 for each missing extra.
        selectionType = getIntent().getIntExtra("type", 0);
        pieceSize = getIntent().getIntExtra("piece_size", 0);
        themeId = getIntent().getIntExtra("theme_id", 0);
        photoCount = getIntent().getIntExtra("count", 0);
        albumNameText.setOnClickListener(this);
        selectedCountText.setOnClickListener(this);
        startButton.setOnClickListener(this);
        albumBackLayout.setOnClickListener(this);
        albumNameText.setText(getResources().getString(R.string.album));
        selectedPaths = new ArrayList<>();
        prefs = getSharedPreferences("COLLAGE_SHARED", Context.MODE_PRIVATE);
        Bundle b = getIntent().getExtras();
        // getInt returns 0 when "is_start" is absent, and 0 then means "use the saved mode". For
        // example, a launch with is_start 444 uses 444, and a later launch without the extra uses
        // whatever "key_type" was saved at the last "next".
        if (b != null)
            pickType = b.getInt("is_start");
        if (pickType == 0)
            pickType = this.prefs.getInt("key_type", 0);
        maxSelectedText.setText(getResources().getString(R.string.max_image));

        // Request code 1 is matched in onRequestPermissionsResult. The gallery is queried only
        // once read access is held, either here or after the user grants it.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
        } else {
            loadAlbums();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_start:
                // This debounces taps to one per second. With taps at 5000 ms and 5400 ms of
                // elapsed time, the second sees 400 < 1000 and returns without opening anything.
                if (SystemClock.elapsedRealtime() - this.lastClickTime >= 1000) {
                    this.lastClickTime = SystemClock.elapsedRealtime();
                    // The ad screen is started for result code 1000. onActivityResult continues
                    // the flow only when that screen returns data whose "where" is "next".
                    Intent intent = new Intent(PhotoPickerActivity.this, TestAdActivity.class);
                    intent.putExtra("where", "next");
                    intent.putExtra("issplash", false);
                    intent.putExtra("isexit", false);
                    startActivityForResult(intent, 1000);
                    break;
                }
                return;
            case R.id.fl_back_album:
              showAlbumList();
                break;
        }
    }

    /**
     * Opens one album. The photo list animates in, the heading becomes the folder title, and
     * detailLevel becomes 1 so back returns to albums; the album list is hidden after the photos
     * are queried.
     */
    public void albumSelect(String albumId, int position, String folderTitle) {
        Animation anim = AnimationUtils.loadAnimation(PhotoPickerActivity.this, R.anim.anim_top_to_bottom);
        albumDetailList.startAnimation(anim);
        albumDetailList.setVisibility(View.VISIBLE);
        albumNameText.setText(folderTitle);
        detailLevel = 1;
        loadAlbumPhotos(albumId, selectionType,folderTitle);
        albumList.setVisibility(View.GONE);
    }

    /**
     * Queries every image whose bucket matches albumId and shows the paths, newest first, in
     * albumDetailList. The selectionType argument is not read.
     */
    private void loadAlbumPhotos(String albumId, int selectionType, String imageFolder) {
        ArrayList<TextRecord> rowItems = new ArrayList<>();
        albumDetailList.setHasFixedSize(true);
        albumDetailList.setLayoutManager(new LinearLayoutManager(PhotoPickerActivity.this, RecyclerView.VERTICAL, false));
        // Passing albumId as a selection argument for "bucket_id = ?" keeps it out of the SQL
        // text. Rows are ordered by datetaken, newest first.
        Cursor myCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID}, "bucket_id = ?", new String[]{albumId}, "datetaken DESC ");
        if (myCursor != null) {
            for (int i = 0; i < myCursor.getCount(); i++) {
                TextRecord rowItem = new TextRecord();
                // Each row stores its file path in text, its media id in title and the folder name
                // in subtitle.
                myCursor.moveToPosition(i);
                int dataColumnIndex = myCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int idColumnIndex = myCursor.getColumnIndex(MediaStore.Images.Media._ID);
                rowItem.text = myCursor.getString(dataColumnIndex);
                rowItem.title = myCursor.getString(idColumnIndex);
                rowItem.subtitle = imageFolder;
                rowItems.add(rowItem);
            }
            // The cursor is closed only when the query returned one; a null cursor leaves rowItems
            // empty, and the adapter then gets an empty list.
            myCursor.close();
        }
        // Only the paths reach the adapter; the ids and folder names gathered above are not passed
        // on.
        ArrayList<String> paths = new ArrayList<>();
        for (TextRecord rowItem : rowItems) paths.add(rowItem.text);
        // The activity is given to the adapter both through the constructor and through
        // setListener.
        AlbumDetailAdapter albumDetailAdapter = new AlbumDetailAdapter(PhotoPickerActivity.this, paths, this);
        albumDetailAdapter.setListener(this);
        albumDetailList.setAdapter(albumDetailAdapter);
        albumDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Opens an album by its position in albumAdapter. Following loadAlbums, an album's title holds
     * the bucket id and its subtitle the folder name.
     */
    public void albumClick(int pos) {
        Animation anim = AnimationUtils.loadAnimation(PhotoPickerActivity.this, R.anim.anim_top_to_bottom);
        albumDetailList.startAnimation(anim);
        albumDetailList.setVisibility(View.VISIBLE);
        detailLevel = 1;
        loadAlbumPhotos(albumAdapter.albums.get(pos).title, selectionType,albumAdapter.albums.get(pos).subtitle);
        albumList.setVisibility(View.GONE);
    }

    /**
     * Builds one row per gallery bucket from a single query over all images, newest first. The
     * adapter is kept in albumAdapter so albumClick can look albums up by position.
     */
    public final void loadAlbums() {
        ArrayList<TextRecord> rowItems = new ArrayList<>();
        albumList.setHasFixedSize(true);
        albumList.setLayoutManager(new LinearLayoutManager(PhotoPickerActivity.this, RecyclerView.VERTICAL, false));
        Cursor myCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID}, null, null,
                "datetaken DESC ");
        // add returns false for a bucket id already seen, so only the first row per bucket is
        // kept. For rows A (bucket 10), B (bucket 20) and C (bucket 10), the albums are A and B.
        HashSet<String> listImgs = new HashSet<>();
        if (myCursor != null) {
            for (int i = 0; i < myCursor.getCount(); i++) {
                TextRecord rowItem = new TextRecord();
                myCursor.moveToPosition(i);
                int dataColumnIndex = myCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int idBucketId = myCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                int idBucketTitle = myCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                String imageTitle = myCursor.getString(idBucketTitle);
                // A missing or empty folder name is shown as "default".
                if (imageTitle == null ||TextUtils.isEmpty(imageTitle)){
                    imageTitle = "default";
                }
                rowItem.subtitle =imageTitle;
                // Because of the newest-first sort, the first row kept for a bucket carries the
                // path of that bucket's most recent image.
                rowItem.text = myCursor.getString(dataColumnIndex);
                String imageBucketId = myCursor.getString(idBucketId);
                rowItem.title = imageBucketId;
                // one entry per album (bucket id)
                if (listImgs.add(imageBucketId))
                    rowItems.add(rowItem);
            }
            myCursor.close();
        }
        // The same adapter object goes into the albumAdapter field and the local variable.
        AlbumAdapter albumListAdapter = albumAdapter = new AlbumAdapter(PhotoPickerActivity.this, rowItems, this);
        albumList.setAdapter(albumListAdapter);
        Animation anim = AnimationUtils.loadAnimation(PhotoPickerActivity.this, R.anim.anim_bottom_to_top);
        albumList.startAnimation(anim);
        albumListAdapter.notifyDataSetChanged();
    }

    /**
     * The photo adapter reports the running count and the whole current selection. The count text
     * is refreshed, and selectedPaths is replaced with the reported list.
     */
    public void onPhotoSelect(String path, int photoCount, List<String> listPaths) {
        this.selectedCountText.setText(String.valueOf(photoCount));
        this.selectedPaths = listPaths;
    }

    @Override
    public void onBackPressed() {
       // Back from the photo list returns to the albums. Back from the album list leaves for
       // HomeActivity through showAlbumList.
       showAlbumList();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled here; other codes go to the superclass. An empty grant
        // array, which happens when the request is cancelled, counts as a denial.
        if (requestCode ==1){
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            } else {
                loadAlbums();
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Elapsed-realtime stamp of the last accepted start tap; 0 lets the first tap through.
     */
    public long lastClickTime = 0L;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result with no data, are ignored.
        if ((requestCode == 1000) && (data != null)) {
            String where = data.getStringExtra("where");
            switch (where) {

                case "next": {
                    // pickType is saved before the selection is checked, so even a rejected "next"
                    // updates the mode used on a later launch without "is_start".
                    SharedPreferences.Editor editor = this.prefs.edit();
                    editor.putInt("key_type", pickType);
                    editor.apply();
                    // An empty selection stops here with the min_photo message.
                    if (selectedPaths.size() <= 0) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.min_photo), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent newIntent = null;
                        if (pickType == 111) {
                            // For 111 the count must match exactly. With photoCount 4 and three
                            // photos chosen, the toast reads "Please select 4 photo." and nothing
                            // opens.
                            if (photoCount != selectedPaths.size()) {
                                Toast.makeText(getApplicationContext(), "Please select " + photoCount + " photo.", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                newIntent = new Intent(PhotoPickerActivity.this, TempActivity.class);
                                // The cast relies on selectedPaths being an ArrayList.
                                newIntent.putStringArrayListExtra("key_list_path", (ArrayList<String>) selectedPaths);
                                newIntent.putExtra("type", selectionType);
                                newIntent.putExtra("piece_size", pieceSize);
                                newIntent.putExtra("theme_id", themeId);
                                newIntent.putExtra("count", photoCount);
                            }
                        } else if (pickType == 444) {
                            newIntent = new Intent(PhotoPickerActivity.this, TreeFrameActivity.class);
                            newIntent.putStringArrayListExtra("key_list_path", (ArrayList<String>) selectedPaths);
                        } else {
                            // Any pickType other than 111 or 444 returns without opening a screen.
                            return;
                        }
                        // This activity is not finished, so returning from the next screen lands
                        // back on the picker.
                        startActivity(newIntent);
                        break;
                    }
                }
            }
        }
    }
    @SuppressLint("WrongConstant")
    public final void showAlbumList(){
        // At the album level (0) the screen is left: FLAG_ACTIVITY_CLEAR_TOP drops activities
        // above an existing HomeActivity in the task before showing it, and this one finishes.
        if (detailLevel == 0) {
            startActivity(new Intent(PhotoPickerActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return;
        }
        // From the photo level, the view goes back to the album list, the heading is reset and the
        // photo list is hidden; the selection is left as it was.
        detailLevel = 0;
        Animation anim = AnimationUtils.loadAnimation(PhotoPickerActivity.this,R.anim.anim_bottom_to_top);
        albumList.startAnimation(anim);
        albumNameText.setText(getResources().getString(R.string.album));
        albumList.setVisibility(View.VISIBLE);
        albumDetailList.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This only asks the runtime to collect garbage after teardown; the runtime may ignore the
        // request.
        System.gc();
    }

    //Loads FB native banner
    public final void loadFacebookBanner() {
        // An exception while building or starting the request is only printed. The Google fallback
        // is wired only into onError, so in that case no ad appears.
        try {
            backgroundColor = Color.WHITE;
            titleColor = 0xFF4E5665;
            buttonTextColor = Color.WHITE;
            descriptionColor =0xFF90949C;
            buttonColor = 0xFF4080FF;

            // Uses the placement in fbNativeBanner when it is set and non-empty. Otherwise it uses
            // fbBannerPlacement4.
            if((AppConstants.fbNativeBanner !=null) && (!AppConstants.fbNativeBanner .equals("")))
                bannerAd = new NativeBannerAd(getApplicationContext(),AppConstants.fbNativeBanner);
            else
            bannerAd = new NativeBannerAd(getApplicationContext(),AppConstants.fbBannerPlacement4);
            // Request an ad
            bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    Log.d(TAG, "onError");
                    // Falls back to Google, whose failure calls loadFacebookBanner again. Only the
                    // first failure on this screen switches networks.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadGoogleNativeBanner();
                    }
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Comparing ad with the current bannerAd ignores callbacks from an earlier
                    // request whose object was replaced by a later call.
                    if (bannerAd != null && bannerAd == ad && bannerAd.isAdLoaded()) {
                        // Add the Ad view into the ad container.
                        NativeAdViewAttributes attributes =
                                ImageLoadHelper.createNativeAdAttributes(facebookAdContainer).setBackgroundColor(backgroundColor).setTitleTextColor(titleColor)
                                        .setDescriptionTextColor(descriptionColor).setButtonBorderColor(buttonColor)
                                        .setButtonTextColor(buttonTextColor).setButtonColor(buttonColor);
                        View adView = NativeBannerAdView.render(PhotoPickerActivity.this, bannerAd, bannerType, attributes);
                        // Index 0 puts the banner ahead of existing children. Setting the
                        // background to 0 makes the container transparent behind it.
                        facebookAdContainer.addView(adView, 0);
                        facebookAdContainer.setBackgroundColor(0);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "onAdClicked");
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "onLoggingImpression");
                    // Ad impression logged callback
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d(TAG, "onMediaDownloaded");
                    // Native ad finished downloading all assets
                }
            }).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Loads google native ad
    public final void loadGoogleNativeBanner() {

        AdLoader.Builder builder;
        // Uses googleNativeBanner when it is set and non-empty; otherwise it uses bannerAdUnit6.
        if(AppConstants.googleNativeBanner!=null && !AppConstants.googleNativeBanner.equals(""))
            builder = new AdLoader.Builder(this, AppConstants.googleNativeBanner);
        else
            builder = new AdLoader.Builder(this, AppConstants.bannerAdUnit6);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd googleNativeAd) {
                // The layout is inflated without a parent because it is added to googleAdContainer
                // explicitly.
                final UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                populateUnifiedNativeAdView(googleNativeAd, adView);
                // Clearing first keeps at most one Google ad in the container if this callback
                // fires more than once.
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadFacebookBanner();
                }
            }
        });
        AdLoader adLoader = builder.build();
        // ImageLoadHelper issues the request with the built loader. Both listeners are set on the
        // builder before build().
        ImageLoadHelper.loadAdRequest(adLoader);
    }

    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The asset views are registered before setNativeAd, so the SDK knows which child shows
        // which asset.
        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            // A missing body or call to action is hidden with INVISIBLE and keeps its space. A
            // missing icon uses GONE below and gives up its space.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This sits outside the try, so the ad is still bound to the view even if filling one
        // asset threw.
        adView.setNativeAd(nativeAd);
    }
}
