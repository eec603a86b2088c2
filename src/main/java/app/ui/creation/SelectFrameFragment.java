/*
 * Shows a two-column grid of birthday frame images for one category and starts the editor for the
 * frame the user picks. onCreateView fetches the first page through FetchFramesTask, and the
 * scroll listener asks ApiClient for each later page, which arrives in onResponse; both paths
 * append to the shared frameItems list. A tap opens TestAdActivity first, and onActivityResult
 * then opens PhotoFrameEditing straight away or after a gallery pick. A native banner is loaded
 * from Facebook or Google, with one switch to the other network on failure.
 */
package app.ui.creation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.PhotoFrameEditing;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.collage.CollageDataShowActivity;

import app.adapter.PhotoFrameAdapter;
import app.config.AppConstants;
import app.listener.ItemClickListener;
import app.listener.ItemLongClickListener;
import app.model.CodeLabelDetail;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.RequestType;
import app.media.EndlessScrollListener;
import app.media.JsonFetcher;
import app.util.ImageLoadHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class SelectFrameFragment extends Fragment implements ItemClickListener, ItemLongClickListener, ApiCallback {
    /**
     * Set by the first ad failure on this fragment instance, so that one failure switches networks
     * and a second failure stops there.
     */
    private boolean adFallbackDone;
    public static final String TAG = CollageDataShowActivity.class.getSimpleName();
    public TextView emptyView;
    public Context context;
    public GridLayoutManager layoutManager;
    Random random;
    public String imageUrl;
    public String imageName;
    public String thumbUrl;
    public ApiClient frameLoader;
    /**
     * JSON keys read from every page response: the item array, then the full image URL, the
     * thumbnail URL and the name of each entry.
     */
    public String dataKey = "data", urlKey = "img_url", thumbKey = "img_url_thumb", nameKey = "img_name";
    /**
     * Total item count reported by the server, kept as text; while it is empty the scroll listener
     * requests no more pages.
     */
    public String totalLength = "";
    /**
     * Offset of the last page requested, raised by 10 before each new request.
     */
    public int offset = 0;
    public ProgressBar progressBar;
    public ViewGroup facebookAdContainer;
    public LinearLayout googleAdContainer;
    public NativeBannerAd nativeBannerAd;
    public NativeBannerAdView.Type adSize = NativeBannerAdView.Type.HEIGHT_120;
    public int backgroundColor, titleColor, descriptionColor, buttonColor, buttonTextColor;
    /**
     * Time of the last accepted click, in the elapsedRealtime clock, used for the one-second click
     * debounce.
     */
    public long lastClickTime = 0;

    public String frameType;
    public String editorType;

    ArrayList<HashMap<String, String>> collageItems = new ArrayList<>();

    public PhotoFrameAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Static, so it is shared by every instance of this fragment; onActivityResult indexes into it
     * with AppConstants.selectedIndex.
     */
    public static ArrayList<CodeLabelDetail> frameItems = new ArrayList<>();
    public JSONArray dataArray = new JSONArray();


    /**
     * Both values are also kept in the arguments bundle, which the framework hands back to a
     * recreated fragment. frameType picks the category URL and the click behaviour, and
     * editorType is passed on to the adapter and the editor.
     */
    public SelectFrameFragment(String editorType, String frameType) {
        this.editorType = editorType;
        this.frameType = frameType;
        Bundle arguments = new Bundle();
        arguments.putString("editorType", editorType);
        arguments.putString("frameType", frameType);
        setArguments(arguments);
    }


    @Override
    public void onError(String img) {

    }

    /**
     * The framework uses this no-argument constructor when it recreates the fragment. onAttach
     * then reads editorType and frameType back from the arguments.
     */
    public SelectFrameFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // getArguments() is set by both constructors' callers through the bundle, so these reads
        // work for a fresh fragment and for one the framework recreated.
        this.editorType = getArguments().getString("editorType");
        this.frameType = getArguments().getString("frameType");
    }

    /**
     * Builds the grid, hides it behind the progress bar until the first page arrives, and starts
     * the first page and ad loads. The adapter made here is not attached; FetchFramesTask attaches
     * its own adapter once data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View getView = inflater.inflate(R.layout.fragment_select_frame, container, false);

        Gson parser = new Gson();
        frameLoader = new ApiClient(getContext());

        emptyView = getView.findViewById(R.id.txt_no_image);
        random = new Random();

        progressBar = getView.findViewById(R.id.progressBar_center);
        recyclerView = getView.findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // A missing ad setting defaults to "1", which loads the Facebook banner in the switch
        // below.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }
        facebookAdContainer = getView.findViewById(R.id.adView_fads);
        googleAdContainer = getView.findViewById(R.id.adView_gads);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            // Runs when the grid scrolls near its end. With totalLength "25", the calls move
            // offset to 10 and 20 and send requests; at 30 the check fails and loading stops for
            // good, because offset keeps growing.
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                offset = offset + 10;
                if (!totalLength.equals("")) {
                    if (offset < Integer.parseInt(totalLength)) {
                        if (AppConstants.isNetworkAvailable(getContext())) {
                            String nextOffset = String.valueOf(offset);
                            if (AppConstants.isNetworkAvailable(getContext())) {
                                String url;
                                // Each category has its own numeric path segment; for example
                                // PhotoOnCake at offset 10 gives birthdayDataUrl + "24/10". An
                                // unknown frameType sends no request.
                                if (frameType.equals("NameOnCake")) {
                                    url = AppConstants.birthdayDataUrl + "23/" + nextOffset;
                                } else if (frameType.equals("PhotoOnCake")) {
                                    url = AppConstants.birthdayDataUrl + "24/" + nextOffset;
                                } else if (frameType.equals("BirthdayPhotoFrame")) {
                                    url = AppConstants.birthdayDataUrl + "25/" + nextOffset;
                                } else if (frameType.equals("BirthdayGreetingCard")) {
                                    url = AppConstants.birthdayDataUrl + "26/" + nextOffset;
                                } else {
                                    return;
                                }
                                frameLoader.request(url, SelectFrameFragment.this, RequestType.GET_FRAME);
                            }
                        }
                    }
                }
            }
        });

        // Created before any data exists so that onResponse has an adapter to append to.
        adapter = new PhotoFrameAdapter(getContext(), frameItems, editorType, this);

        //İnternet kontrolü
        if (AppConstants.isNetworkAvailable(getContext())) {
            //Yazma izni verilmemişse
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Without write permission only a toast is shown: no list is loaded and the
                // progress bar stays visible.
                Toast.makeText(getContext(), "No Permission", Toast.LENGTH_SHORT).show();
            } else {
                //Depolama izni verilmemişse
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Asks for read permission with request code 2000; this pass loads nothing, so
                    // the list appears only when the view is built again after permission is
                    // granted.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2000);
                    Toast.makeText(getContext(), "No Permission", Toast.LENGTH_SHORT).show();
                } else {


                    // Cleared before the first page so that a new category does not keep entries
                    // from an earlier screen in the shared static list.
                    frameItems.clear();
                    if (frameType.equals("NameOnCake")) {
                        new FetchFramesTask(AppConstants.birthdayDataUrl + "23/" + 0, getContext()).execute();
                    } else if (frameType.equals("PhotoOnCake")) {
                        new FetchFramesTask(AppConstants.birthdayDataUrl + "24/" + 0, getContext()).execute();
                    } else if (frameType.equals("BirthdayPhotoFrame")) {
                        new FetchFramesTask(AppConstants.birthdayDataUrl + "25/" + 0, getContext()).execute();
                    } else if (frameType.equals("BirthdayGreetingCard")) {
                        new FetchFramesTask(AppConstants.birthdayDataUrl + "26/" + 0, getContext()).execute();
                    }

                }
            }
        }
        //İnternet yoksa
        else {
            emptyView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
        }

        //Reklam yüklemesi
        if (AppConstants.isNetworkAvailable(getActivity())) {

            // innerNative picks the ad network: "1" Facebook, "2" Google, "3" alternate, and any
            // other value Facebook.
            switch (AppConstants.innerNative) {
                case "1":
                    loadFacebookBanner();
                    break;
                case "2":
                    loadGoogleBanner();
                    break;
                case "3":
                    // For "3", the shared fbInterstitialNetwork value flips on each view creation,
                    // so screens alternate: when it reads "fb", this one loads Facebook and the
                    // next loads Google.
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookBanner();
                    } else {
                        AppConstants.fbInterstitialNetwork = "fb";
                        loadGoogleBanner();
                    }
                    break;
                default:
                    loadFacebookBanner();
                    break;
            }
        }

        return getView;
    }


    /**
     * A long press always goes to the gallery pick path, whatever the category.
     */
    @Override
    public void onItemLongClick(int position, View v) {
        // The index is stored before the debounce check, so a press ignored within the second
        // still changes the selected frame.
        AppConstants.selectedIndex = position;


        // Preventing multiple clicks, using threshold of 1 second

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        openAdGate("gallery");

    }

    /**
     * A tap is ignored if it comes less than 1000 ms after the last accepted click.
     */
    @Override
    public void onItemClick(int position, View v) {
        AppConstants.selectedIndex = position;
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Düzenle seçeneğine tıklama
        if (frameType.equals("NameOnCake")) {
            // Only NameOnCake frames open the editor directly with the frame URL; other categories
            // first need a photo from the gallery.
            openAdGate("NameOnCake");
        }
        // Galeriden seçme seçeneğine tıklama
        else {
            openAdGate("gallery");
        }

    }


    /**
     * Starts TestAdActivity with request code 1000, passing the next step in "where";
     * onActivityResult reads "where" back from the result intent.
     */
    public final void openAdGate(String where) {
        Intent intent = new Intent(getActivity(), TestAdActivity.class);
        intent.putExtra("where", where);//NameOnCake | gallery
        intent.putExtra("issplash", false);
        intent.putExtra("isexit", false);
        startActivityForResult(intent, 1000);
    }

    /**
     * Handles later pages requested by the scroll listener. Replies that are null or of another
     * request type are ignored, and a JSONException drops the whole page.
     */
    @Override
    public void onResponse(Object result, RequestType reqType) {
        if (result != null) {
            try {
                if (reqType == RequestType.GET_FRAME) {
                    JSONObject jsonObj = new JSONObject(result.toString());
                    String status = jsonObj.getString("status");
                    // totalLength is updated before the status check, so even a reply with a
                    // status other than "1" changes the paging limit.
                    totalLength = jsonObj.getString("length");

                    if (status.equals("1")) {
                        ArrayList<CodeLabelDetail> tmpItems = new ArrayList<>();

                        dataArray = jsonObj.getJSONArray(dataKey);
                        for (int i = 0; i < dataArray.length(); i++) {
                            CodeLabelDetail item = new CodeLabelDetail();
                            JSONObject jo = dataArray.getJSONObject(i);
                            imageUrl = jo.getString(urlKey);
                            thumbUrl = jo.getString(thumbKey);
                            imageName = jo.getString(nameKey);
                            item.label = imageUrl;
                            item.detail = thumbUrl;
                            item.code = imageName;

                            tmpItems.add(item);
                            // Each item goes into frameItems, which onActivityResult reads by
                            // index, and also, through tmpItems, into the adapter's own frames
                            // list, which drives the grid.
                            frameItems.add(item);
                        }

                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.frames.addAll(tmpItems);
                        adapter.notifyDataSetChanged();

                        adapter.notifyDataSetChanged();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles two request codes: 1000 from the ad screen, which says where to go next, and 1 from
     * the gallery picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            if (data != null) {
                String where = data.getStringExtra("where");
                // "where" is read without a null check, so the ad screen must always return it
                // when it returns data.
                if (where.equals("NameOnCake")) {
                    Intent intent2 = new Intent(getContext(), PhotoFrameEditing.class);
                    intent2.putExtra("which", editorType);
                    // The frame URL comes from the entry at the stored selectedIndex; "23" is the
                    // NameOnCake category segment also used in its page URL.
                    intent2.putExtra("url", frameItems.get(AppConstants.selectedIndex).label + "");
                    intent2.putExtra("id", "23");
                    intent2.putExtra("frame", frameType);
                    startActivity(intent2);

                } else if (where.equals("gallery")) {
                    // Opens the system image picker with request code 1, which is handled below.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                }
            }
        }

        //Galeride fotoğraf seçip düzenlemeye atan kodlar
        if (requestCode == 1 && resultCode == -1) {
            // resultCode -1 is Activity.RESULT_OK. Any failure in the lookup below, such as a null
            // cursor or a missing column, is caught and no editor opens.
            Uri photoUri = data.getData();
            String[] path = {
                    MediaStore.Images.Media.DATA
            };
            try {
                // Looks up the picked image's file path through the MediaStore DATA column,
                // reading the first row only.
                Cursor cursor = context.getContentResolver().query(photoUri, path, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(path[0]);
                String imagePath = cursor.getString(columnIndex);

                cursor.close();

                // The decoded photo is passed to the editor through a static field, not the
                // intent, so it must be set before PhotoFrameEditing starts.
                AppConstants.hintBitmap = BitmapFactory.decodeFile(imagePath);


                Intent intent2 = new Intent(getContext(), PhotoFrameEditing.class);
                intent2.putExtra("which", editorType);
                intent2.putExtra("frame", frameType);
                startActivity(intent2);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads the first page of frames off the main thread and, on the main thread, fills frameItems
     * and attaches a new adapter to the grid.
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchFramesTask extends AsyncTask {
        public String url;
        public String imageUrl;
        public String imageName;
        public String thumbUrl;

        public JSONArray item = new JSONArray();

        public FetchFramesTask(String url, Context context) {
            this.url = url;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }


        /**
         * Runs on a background thread; JsonFetcher.fetch does the network call, and onPostExecute
         * casts its result to JSONObject.
         */
        @Override
        public Object doInBackground(Object[] objects) {
            JsonFetcher jsonParser = new JsonFetcher();
            return jsonParser.fetch(url);
        }

        /**
         * Unlike onResponse, this path does not check the "status" field and reads only "length"
         * and the item array. A null result leaves the progress bar showing.
         */
        @Override
        public void onPostExecute(Object result) {
            JSONObject jsonObj = (JSONObject) result;
            if (jsonObj != null) {
                try {
                    // Saved in the outer fragment so that the scroll listener can decide whether
                    // more pages exist.
                    totalLength = jsonObj.getString("length");
                    item = jsonObj.getJSONArray(dataKey);

                    for (int i = 0; i < item.length(); i++) {
                        CodeLabelDetail data = new CodeLabelDetail();
                        JSONObject jo = item.getJSONObject(i);
                        imageUrl = jo.getString(urlKey);
                        thumbUrl = jo.getString(thumbKey);
                        imageName = jo.getString(nameKey);
                        data.label = imageUrl;
                        data.detail = thumbUrl;
                        data.code = imageName;

                        frameItems.add(data);

                        // The grid is shown and a new adapter attached inside the loop, so an
                        // empty item array leaves the progress bar visible and the grid hidden.
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter = new PhotoFrameAdapter(getContext(), frameItems, editorType, SelectFrameFragment.this);
                        recyclerView.setAdapter(adapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Loads a Facebook native banner. Colours are set first because inflateAd reads them once the
     * ad loads. Exceptions while building or requesting the ad are caught and logged only.
     */
    public final void loadFacebookBanner() {
        try {
            backgroundColor = Color.WHITE;
            // ARGB colours with full alpha, used for the title, description and button of the
            // rendered banner.
            titleColor = 0xff4e5665;
            descriptionColor = 0xff90949c;
            buttonColor = 0xff4080ff;
            buttonTextColor = Color.WHITE;
            // A non-empty fbNativeBanner is used as the placement id instead of the default one.
            if (AppConstants.fbNativeBanner == null || AppConstants.fbNativeBanner.equals("")) {
                nativeBannerAd = new NativeBannerAd(getActivity(), AppConstants.fbBannerPlacement4);
            } else {
                nativeBannerAd = new NativeBannerAd(getActivity(), AppConstants.fbNativeBanner);
            }

            // Request an ad
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.d(TAG, "onMediaDownloaded");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load, fall back to the Google banner
                    Log.d(TAG, "onError");
                    // A Facebook failure requests a Google ad, and a Google failure requests a
                    // Facebook ad. Only the first failure on this screen switches networks.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadGoogleBanner();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignore callbacks for an ad other than the current one
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    inflateAd(nativeBannerAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d(TAG, "onAdClicked");

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d(TAG, "onLoggingImpression");
                }
            }).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the loaded ad with the stored colours at the adSize height and puts it at index 0 of
     * the Facebook container, then clears the container's background.
     */
    private void inflateAd(NativeBannerAd nativeAd) {

        FragmentActivity nativeAdLayout = getActivity();

        NativeAdBase nativeAdBase = nativeAd;

        if (nativeAdBase.isAdLoaded()) {
            // Add the ad view to the ad container

            NativeAdViewAttributes attributesA = ImageLoadHelper.createNativeAdAttributes(facebookAdContainer)
                    .setBackgroundColor(backgroundColor)
                    .setTitleTextColor(titleColor)
                    .setDescriptionTextColor(descriptionColor)
                    .setButtonBorderColor(buttonColor)
                    .setButtonTextColor(buttonTextColor)
                    .setButtonColor(buttonColor);

            // render needs an activity; the host activity from getActivity() is used.
            View adView = NativeBannerAdView.render(nativeAdLayout, nativeAd, adSize, attributesA);
            facebookAdContainer.addView(adView, 0);
            facebookAdContainer.setBackgroundColor(Color.TRANSPARENT);
        }
    }


    /**
     * Loads a Google native ad into googleAdContainer. The isAdded check stops the load when the
     * fragment is no longer attached, for example when this is reached as a fallback after the
     * screen has closed.
     */
    public final void loadGoogleBanner() {
        if (isAdded()) {
            AdLoader.Builder builder;

            // A non-empty googleNativeBanner is used as the ad unit id instead of bannerAdUnit6.
            if (AppConstants.googleNativeBanner == null || AppConstants.googleNativeBanner.equals("")) {
                builder = new AdLoader.Builder(getActivity(), AppConstants.bannerAdUnit6);
            } else {
                builder = new AdLoader.Builder(getActivity(), AppConstants.googleNativeBanner);
            }
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd googleNativeAd) {
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                    populateUnifiedNativeAdXmlView(googleNativeAd, adView);
                    // Old views are removed first, so the container holds one ad at a time.
                    googleAdContainer.removeAllViews();
                    googleAdContainer.addView(adView);

                }
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    // This guard shares adFallbackDone with the Facebook listener, so after one
                    // switch a failure on either network ends the ad loading.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadFacebookBanner();
                    }
                }
            }).build();

            // The request itself is built and sent by ImageLoadHelper with the configured loader.
            ImageLoadHelper.loadAdRequest(adLoader);
        }
    }

    //Google Ad için yardımcı metot 1
    private void populateUnifiedNativeAdXmlView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // Registers the four asset views with the ad view, fills them from the ad, then binds the
        // ad. A missing body or call to action becomes INVISIBLE and keeps its space; a missing
        // icon becomes GONE and frees its space.
        UnifiedNativeAdView nativeAdView = adView;

        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.tvHeader));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.tvDescription));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.btnAction));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ivLogo));

        try {
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            // Exceptions while filling the views are logged only, so the ad is still bound even if
            // some text or the icon is not set.
            if (nativeAd.getBody() == null) {
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);

            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called last, after the asset views are registered and filled, so the library binds
        // clicks and impressions to the views already set.
        adView.setNativeAd(nativeAd);
    }


}
