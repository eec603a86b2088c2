/*
 * Shows a three-column grid of frame images for one category, and on a tap goes through an ad
 * screen into the frame editor. When online and storage permission is granted, onCreateView starts
 * a Volley request whose FrameListener fills frames and installs the WishImageAdapter. Later pages
 * come through ApiClient into onResponse, which appends to that adapter. The Facebook and AdMob
 * banner loaders share adFallbackDone, so a failure in either starts the other only once. A tap
 * stores the position in AppConstants.selectedIndex, and onActivityResult then calls launchEditor,
 * which reads that index back from frames.
 */
package app.ui.wishes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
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

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.PhotoFrameEditing;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.collage.CollageDataShowActivity;
import com.torbevex.birthdaysongmaker.utils.AppController;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.util.ImageLoadHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import app.adapter.WishImageAdapter;
import app.model.HeadingBody;
import app.config.AppConstants;
import app.listener.ItemClickListener;
import app.listener.ItemLongClickListener;
import app.media.EndlessScrollListener;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.RequestType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectFrameFragment extends Fragment implements ItemClickListener, ApiCallback, ItemLongClickListener {
    /**
     * Shared by both banner loaders: the first load failure from either network sets it and tries
     * the other network. Later failures from either network then stop there, so the two loaders
     * cannot call each other in a loop.
     */
    private boolean adFallbackDone;

    public static final String TAG = CollageDataShowActivity.class.getSimpleName();
    public RecyclerView recyclerView;
    public WishImageAdapter adapter;
    /**
     * Filled by FrameListener and onResponse; launchEditor indexes it with
     * AppConstants.selectedIndex, so its order must match the grid positions.
     */
    public ArrayList<HeadingBody> frames = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public ProgressBar progressBar;
    public TextView emptyText;
    public String which, id, frameName;
    /**
     * Paging offset in steps of 10; the first page uses 0, and onLoadMore raises it before each
     * check.
     */
    public int offset = 0;
    /**
     * Set from the "length" field in onResponse; onLoadMore parses it as an int and requests
     * nothing while it is empty.
     */
    public String totalLength = "";


    public ViewGroup fbContainer;
    public LinearLayout gadsContainer;
    public NativeBannerAd nativeBannerAd;


    /**
     * The colour fields below are applied to the Facebook banner's view attributes when the ad is
     * rendered.
     */
    public int backgroundColor;
    public int titleColor;
    public int buttonTextColor;
    public int descriptionColor;
    public int buttonColor;
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * Created in onCreateView and used only by onLoadMore to request later pages, which come back
     * through onResponse.
     */
    public ApiClient frameLoader;




    /**
     * Keeps the values in fields for immediate use and in the arguments Bundle as well.
     */
    public SelectFrameFragment(String which, String id, String frame) {
        this.which = which;
        this.id = id;
        this.frameName = frame;
        // Also kept in the arguments, which the framework hands back to a recreated fragment.
        Bundle arguments = new Bundle();
        arguments.putString("which", which);
        arguments.putString("id", id);
        arguments.putString("frame", frame);
        setArguments(arguments);
    }
    /**
     * No-argument constructor used when the framework recreates the fragment; onCreateView then
     * reads which, id and frameName back from the arguments.
     */
    public SelectFrameFragment() {}

    /**
     * Loads a Facebook native banner and renders it into fbContainer when it arrives. On a load
     * error it falls back to loadAdmobBanner once. An exception during setup is printed and no ad
     * is requested.
     */
    public final void loadFacebookBanner() {

        try {

            backgroundColor = Color.WHITE;
            // Packed colour ints passed to the view attributes in onAdLoaded.
            titleColor = -11643291;
            buttonTextColor = Color.WHITE;
            descriptionColor = -7301988;
            buttonColor = -12549889;


            // A non-empty fbNativeBanner takes the place of the default placement.
            if (AppConstants.fbNativeBanner != null && !(AppConstants.fbNativeBanner.equals(""))) {
                nativeBannerAd = new NativeBannerAd(getActivity(), AppConstants.fbNativeBanner);
            } else {
                nativeBannerAd = new NativeBannerAd(getActivity(), AppConstants.fbBannerPlacement4);
            }


            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.d(TAG, "onMediaDownloaded");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    if (nativeBannerAd != null && nativeBannerAd == ad) {
                        FragmentActivity activity = getActivity();
                        // Renders only a fully loaded ad; otherwise it leaves the container
                        // unchanged.
                        if (nativeBannerAd == null || !nativeBannerAd.isAdLoaded()) {
                            return;
                        }

                        NativeAdViewAttributes viewAttributes = ImageLoadHelper.createNativeAdAttributes(fbContainer)
                                .setBackgroundColor(backgroundColor)
                                .setTitleTextColor(titleColor)
                                .setDescriptionTextColor(descriptionColor)
                                .setButtonBorderColor(buttonColor)
                                .setButtonTextColor(buttonTextColor)
                                .setButtonColor(buttonColor);
                        View adView = NativeBannerAdView.render(activity, nativeBannerAd, bannerType, viewAttributes);
                        // Index 0 puts the ad before any views already in the container.
                        fbContainer.addView(adView, 0);
                        fbContainer.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.d(TAG, "onError");
                    // The fallback runs only if neither network has failed before in this
                    // fragment.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadAdmobBanner();
                    }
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
            };
            // Request an ad
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads an AdMob native banner into gadsContainer, but only when isAdded() is true.
     */
    public final void loadAdmobBanner() {
        // getActivity and getLayoutInflater need an attached fragment, and this method can also be
        // reached from a Facebook error callback after detach.
        if (isAdded()) {
            AdLoader.Builder builder;
            // A non-empty googleNativeBanner takes the place of bannerAdUnit6.
            if (AppConstants.googleNativeBanner != null && !(AppConstants.googleNativeBanner.equals(""))) {
                builder = new AdLoader.Builder(getActivity(), AppConstants.googleNativeBanner);
            } else {
                builder = new AdLoader.Builder(getActivity(), AppConstants.bannerAdUnit6);
            }

            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    // Inflated without a parent; it gets its layout params when added to
                    // gadsContainer.
                    UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                    setUnifiedNativeAdViewSmall(ad, nativeAdView);
                    // Clearing first makes a new ad replace an earlier one instead of stacking.
                    gadsContainer.removeAllViews();
                    gadsContainer.addView(nativeAdView);
                }
            });
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // Falls back to Facebook only if no earlier failure has used up the shared
                    // fallback.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadFacebookBanner();
                    }

                }
            });

            // Hands the built loader to ImageLoadHelper.loadAdRequest to start the request.
            ImageLoadHelper.loadAdRequest(builder.build());
        }
    }

    /**
     * Binds the ad's headline, body, call to action and icon into the small layout. The asset
     * views are registered before any text is set. A missing body or call to action is made
     * INVISIBLE, keeping its space, while a missing icon is GONE, so its space collapses.
     */
    private void setUnifiedNativeAdViewSmall(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));
        // Catching here means a failure while binding one asset still lets setNativeAd run below.
        try {
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            if (unifiedNativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            }
            if (unifiedNativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            }
            if (unifiedNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_frame, container, false);
        // Reads from the arguments rather than the fields, so the no-argument constructor works
        // only when setArguments was called; with null arguments these calls throw.
        which = getArguments().getString("which");
        id = getArguments().getString("id");
        frameName = getArguments().getString("frame");
        new Gson();
        frameLoader = new ApiClient(getContext());
        emptyText = view.findViewById(R.id.txt_no_image);
        progressBar = view.findViewById(R.id.progressBar_center);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Three columns; EndlessScrollListener uses this manager to decide when to call
        // onLoadMore.
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Worked example with totalLength "25": the offsets 10 and 20 each request a page,
                // then 30 is not below 25 and nothing more is requested. The offset still grows on
                // each call even when no request is made.
                offset = offset + 10;
                if (!totalLength.equals("") && offset < Integer.parseInt(totalLength)) {
                    if (AppConstants.isNetworkAvailable(getContext())) {
                        String next = String.valueOf(offset);
                        if (AppConstants.isNetworkAvailable(getContext())) {
                            // The URL for a page is birthdayDataUrl, then id, then "/", then the
                            // offset, for example ".../<id>/10".
                            String url = AppConstants.birthdayDataUrl + id + "/" + next;
                            frameLoader.request(url, SelectFrameFragment.this, RequestType.GET_FRAME);
                        }
                    }
                }
            }
        });
        // The grid stays hidden behind the spinner until FrameListener has data.
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);



        // With no value set, ads default to mode "1", Facebook first.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }


        fbContainer = view.findViewById(R.id.adView_fads);
        gadsContainer = view.findViewById(R.id.adView_gads);


        if (AppConstants.isNetworkAvailable(getActivity())) {
            // Mode "3" alternates networks on each visit through the shared
            // AppConstants.fbInterstitialNetwork. When it is "fb" the value is flipped and
            // Facebook loads; otherwise it is flipped back to "fb" and control falls through into
            // case "2" to load AdMob.
            switch (AppConstants.innerNative) {
                case "3":
                    // alternates between the two ad networks on each load
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookBanner();
                        break;
                    } else {
                        AppConstants.fbInterstitialNetwork = "fb";
                    }
                case "2":
                    loadAdmobBanner();
                    break;
                case "1":
                default:
                    loadFacebookBanner();
                    break;
            }
        }


        if (AppConstants.isNetworkAvailable(getContext())) {
            // The first page is requested only when WRITE_EXTERNAL_STORAGE is granted; otherwise a
            // toast is shown and the spinner stays.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // Passes birthdayDataUrl, id and "/0" to ImageLoadHelper.appendTwoStrings to build
                // the URL for the page at offset zero.
                String url = ImageLoadHelper.appendTwoStrings(new StringBuilder().append(AppConstants.birthdayDataUrl), id, "/0");
                try {
                    Request jsonObjectRequest = new StringRequest(Request.Method.GET, url
                            , new FrameListener(this), new FrameErrorListener(this));
                    // Per the Volley policy, each try waits 5000 ms, with one retry and a backoff
                    // multiplier of 1.0, so the retry also waits 5000 ms.
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
                    AppController.getInstance().addToRequestQueue(jsonObjectRequest);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(getContext(), "No Permission", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Offline, the empty-state text replaces the spinner and no request is made.
            emptyText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
        }
        return view;
    }


    @Override
    public void onItemClick(int position, View view) {
        // The position is stored globally, because the ad screen returns before the editor is
        // opened.
        AppConstants.selectedIndex = position;
        Intent intent = new Intent(getActivity(), TestAdActivity.class);
        intent.putExtra("where", "gallery");
        intent.putExtra("issplash", false);
        intent.putExtra("isexit", false);
        // Request code 1000 is the one onActivityResult checks before it opens the editor.
        startActivityForResult(intent, 1000);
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

    @Override
    public void onError(String response) {

    }

    @Override
    public void onResponse(Object obj, RequestType requestType) {
        // Only GET_FRAME responses from ApiClient are handled here.
        if (obj != null) {
            if (requestType == RequestType.GET_FRAME) {
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    String status = jsonObject.getString("status");
                    // totalLength is updated before the status check, so onLoadMore sees the new
                    // total even when status is not "1".
                    totalLength = jsonObject.getString("length");
                    JSONArray jsonArray = jsonObject.getJSONArray("data");


                    // Only status "1" appends items; any other status leaves the grid as it is.
                    if (status.equals("1")) {

                        ArrayList<HeadingBody> framesArray = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            HeadingBody frame = new HeadingBody();
                            JSONObject object = jsonArray.getJSONObject(i);
                            object.getString("id");
                            object.getString("img_name");
                            String img_url_thumb = object.getString("img_url_thumb");
                            String img_url = object.getString("img_url");
                            object.getString("category_id");
                            frame.heading = img_url_thumb;
                            frame.body = img_url;
                            framesArray.add(frame);
                            // Each item goes into frames as well, so that launchEditor can reach
                            // it by position.
                            frames.add(frame);


                        }



                        recyclerView.setVisibility(View.VISIBLE);

                        // Needs the adapter that FrameListener created; new items are added to its
                        // wishImages and the grid is refreshed.
                        adapter.wishImages.addAll(framesArray);
                        adapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    }


                } catch (final JSONException e) {
                    // Shows the parse error as a long toast on the UI thread, in the same way as
                    // JsonErrorTask.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries data for request 1000 opens the editor; resultCode is not
        // checked.
        if (requestCode == 1000) {
            if (data != null) {
                String where = data.getStringExtra("where");
                launchEditor();
            }
        }

    }

    /**
     * Opens PhotoFrameEditing for the frame at AppConstants.selectedIndex, passing its full image
     * URL as "url" along with which, id and frame. An index outside frames throws, and the "" +
     * concatenation turns a null body or id into the text "null".
     */
    public final void launchEditor() {

        Intent intent = new Intent(getContext(), PhotoFrameEditing.class);
        intent.putExtra("which", which);
        intent.putExtra("url", "" + frames.get(AppConstants.selectedIndex).body);
        intent.putExtra("id", "" + id);
        intent.putExtra("frame", frameName);
        startActivity(intent);
    }


    @Override
    public void onItemLongClick(int position, View view) {
        // A long press only records the position; it opens nothing.
        AppConstants.selectedIndex = position;

    }
}
