/*
 * Lists birthday songs fetched from a server by category, plays them by streaming through one
 * MediaPlayer, and shows one native banner ad from Facebook or Google. onCreate binds the views,
 * reads the category id and an optional now-playing name and url from the intent, chooses the ad
 * network, then loads the Hindi tab through showHindiTab. Each tab calls fetchSongs, whose
 * response refills songs and installs a new SongListAdapter2 that is given this activity and calls
 * togglePlayback for list rows. playingUrl and mediaPlayer are shared by togglePlayback, the
 * play/pause button, onBackPressed and onDestroy, and an empty playingUrl means no stream is
 * active. The two ad loaders share adFallbackDone, so a failure on either network hands over to
 * the other only once.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;

import app.adapter.SongListAdapter2;
import app.listener.StateMarker;
import app.model.MediaItem;
import app.config.AppConstants;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongListActivity extends AppCompatActivity implements View.OnClickListener,  StateMarker {
    /**
     * Starts false and is only ever set to true, by the first ad failure from either network;
     * after that, a failure on the other network loads nothing more.
     */
    private boolean adFallbackDone;
    public SongListAdapter2 songAdapter;
    public static final int DEFAULT_INDEX = 0;
    public ProgressDialog progressDialog;
    public RecyclerView songList;
    public ImageView backButton;
    public TextView hindiButton;
    public TextView englishButton;
    public TextView instrumentalButton;
    public TextView noInternetText;
    public RelativeLayout nowPlayingContainer;
    public TextView songNameText;
    public ImageView playPauseButton;
    /**
     * Url of the stream that is active now, or empty when nothing plays; each playback branch
     * compares the tapped url with it to choose between start, stop and switch.
     */
    public String playingUrl = "";
    /**
     * Given to each adapter built in fetchSongs and sent to PlayerActivity; fetchSongs clears and
     * refills this same list on every response.
     */
    public ArrayList<MediaItem> songs = new ArrayList<>();
    public String songName;
    /**
     * Parsed with Integer.parseInt when the now-playing bar opens PlayerActivity, so the default
     * "0" sends 0.
     */
    public String songId ="0";
    public String songUrl;
    /**
     * One player serves both the list rows and the now-playing button; it is set to null whenever
     * it is released, so later null checks see that no player is held.
     */
    public MediaPlayer mediaPlayer;
    /** A stream that fails while preparing or playing is released, and playingUrl cleared. */
    public final MediaPlayer.OnErrorListener playbackErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            releaseFailedPlayback();
            return true;
        }
    };

    /** Clears playingUrl and releases the player, after a failure thrown or reported. */
    public final void releaseFailedPlayback() {
        playingUrl = "";
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    /**
     * Used by togglePlayback's switch branch as the previously featured row: its featured flag is
     * cleared and the adapter is told that this row changed.
     */
    public int currentIndex;
    /**
     * Taken from the "id" intent extra; "0" hides the now-playing bar, and any other value shows
     * it with the name and url extras.
     */
    public String categoryId;
    public LinearLayout googleAdContainer;
    public ViewGroup facebookAdContainer;
    public NativeBannerAd facebookBannerAd;
    /**
     * Read by the Facebook onAdLoaded callback when it builds the view attributes; loadFacebookAd
     * sets them before each load.
     */
    public int adBackgroundColor;
    public int adTitleColor;
    public int adButtonTextColor;
    public int adDescriptionColor;
    public int adButtonColor;
    /**
     * Passed to NativeBannerAdView.render as the size of the rendered banner.
     */
    public NativeBannerAdView.Type adViewType = NativeBannerAdView.Type.HEIGHT_120;

    @Override
    public void onBackPressed() {
        String str = "";
        // The player is stopped only when a stream is marked active and a player exists; either
        // way HomeActivity is started and this screen finishes, so back always leads to
        // HomeActivity.
        if (!this.playingUrl.equals(str) && this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.hometheme);
        setContentView( R.layout.activity_song_list);
        // Not cancelable, so the dialog stays up until hideProgress runs after a fetch result or
        // an offline check.
        this.progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(false);
        this.backButton = (ImageView)findViewById( R.id.img_back);
        this.songList = (RecyclerView)findViewById( R.id.rv_songlist);
        this.hindiButton = (TextView)findViewById( R.id.btn_hindi_song);
        this.englishButton = (TextView)findViewById( R.id.btn_eng_song);
        this.instrumentalButton = (TextView)findViewById( R.id.btn_instrumental_song);
        this.noInternetText = (TextView)findViewById( R.id.txt_no);
        this.nowPlayingContainer = (RelativeLayout)findViewById( R.id.topContainer);
        this.songNameText = (TextView)findViewById( R.id.txt_name);
        this.playPauseButton = (ImageView)findViewById( R.id.play_pause);
        Intent keyFetcher = getIntent();
        String str = "id";
        if (keyFetcher != null) {
            this.categoryId = keyFetcher.getStringExtra(str);
        }
        // A missing or empty innerNative setting is treated as "1", so the switch below always
        // gets a string to test.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }
        this.facebookAdContainer = (ViewGroup) findViewById( R.id.adView_fads);
        this.googleAdContainer = (LinearLayout)findViewById( R.id.adView_gads);
        String str2 = "Google";
        String str3 = "fb";
        if (AppConstants.isNetworkAvailable(this)) {
            String str4 = AppConstants.innerNative;
            int i = -1;
            // A one-character string's hashCode equals its character code, so 49, 50 and 51 match
            // "1", "2" and "3"; the equals checks confirm each match, and any other value leaves i
            // at -1.
            switch(str4.hashCode()) {
                case 49: {
                    if(str4.equals("1")) {
                        i = 0;
                    }
                    break;
                }
                case 50: {
                    if(str4.equals("2")) {
                        i = 1;
                    }
                    break;
                }
                case 51: {
                    if(str4.equals("3")) {
                        i = 2;
                    }
                    break;
                }
            }
            // "2" uses the Google banner, "3" alternates between both networks, anything else uses Facebook
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        loadFacebookAd();
                    } else if (!AppConstants.fbInterstitialNetwork.equals(str3)) {
                        AppConstants.fbInterstitialNetwork = str3;
                        loadGoogleAd();
                    } else {
                        AppConstants.fbInterstitialNetwork = str2;
                        loadFacebookAd();
                    }
                } else {
                    loadGoogleAd();
                }
            } else {
                loadFacebookAd();
            }
        }
        // The comparison expects the "id" extra to be present; "0" means no track was passed in,
        // so the now-playing bar is hidden.
        if(categoryId.equals("0")){
            nowPlayingContainer.setVisibility(View.GONE);
        }else{
            // The name and url extras become songName and songUrl, which the play/pause button and
            // the PlayerActivity launch in onClick use.
            this.songName = getIntent().getStringExtra("name");
            this.songUrl = getIntent().getStringExtra("url");
            nowPlayingContainer.setVisibility(View.VISIBLE);
            songNameText.setText(songName);
        }
         nowPlayingContainer.setOnClickListener(this);
        this.playPauseButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.hindiButton.setOnClickListener(this);
        this.englishButton.setOnClickListener(this);
        this.instrumentalButton.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.songList.setLayoutManager(linearLayoutManager);
        this.songList.setItemAnimator(new DefaultItemAnimator());
        // Loads the first list, so the screen opens on the Hindi tab with category "2" and its tab
        // styling.
        showHindiTab();
    }
    /**
     * Builds a Facebook native banner with the placement from settings and loads it
     * asynchronously; the listener renders it into facebookAdContainer on success, or hands over
     * to loadGoogleAd on the first error.
     */
    public final void loadFacebookAd() {
        try {
            // The color fields are set here, before loadAd, because onAdLoaded reads them later
            // when it builds the view attributes.
            this.adBackgroundColor = Color.WHITE;
            this.adTitleColor = -11643291;
            this.adButtonTextColor = Color.WHITE;
            this.adDescriptionColor = -7301988;
            this.adButtonColor = -12549889;
            // A non-empty fbNativeBanner placement overrides the built-in fbBannerPlacement4.
            if (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("")) {
                this.facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
            } else {
                this.facebookBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
            }
            NativeBannerAd nativeBannerAd = this.facebookBannerAd;
            NativeAdListener listener = new NativeAdListener() {
                public void onError(Ad ad, AdError adError) {
                    Log.d("SongListActivity", "onError");
                    // Fall back to the Google banner
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        SongListActivity.this.loadGoogleAd();
                    }
                }

                public void onAdLoaded(Ad ad) {
                    NativeAdBase nativeAdBase = SongListActivity.this.facebookBannerAd;
                    // Renders only when the callback is for the banner this screen holds now and
                    // that banner reports itself loaded; any other ad object passed in is ignored.
                    if (nativeAdBase != null && nativeAdBase == ad && SongListActivity.this.facebookBannerAd.isAdLoaded()) {
                        NativeAdViewAttributes backgroundColor = new NativeAdViewAttributes(SongListActivity.this.facebookAdContainer.getContext()).setBackgroundColor(SongListActivity.this.adBackgroundColor);
                        NativeAdViewAttributes descriptionTextColor = backgroundColor.setTitleTextColor(SongListActivity.this.adTitleColor).setDescriptionTextColor(SongListActivity.this.adDescriptionColor);
                        int buttonColorValue = SongListActivity.this.adButtonColor;
                        NativeAdViewAttributes buttonColor = descriptionTextColor.setButtonBorderColor(buttonColorValue).setButtonTextColor(SongListActivity.this.adButtonTextColor).setButtonColor(buttonColorValue);
                        SongListActivity songListActivity = SongListActivity.this;
                        // The chained attributes carry the background, title, description and
                        // button colors; the rendered view is inserted at index 0, ahead of any
                        // children the container already has.
                        View render = NativeBannerAdView.render(songListActivity, songListActivity.facebookBannerAd, songListActivity.adViewType, buttonColor);
                        SongListActivity.this.facebookAdContainer.addView(render, 0);
                        SongListActivity.this.facebookAdContainer.setBackgroundColor(0);
                    }
                }

                public void onAdClicked(Ad ad) {
                    Log.d("SongListActivity", "onAdClicked");
                }

                public void onLoggingImpression(Ad ad) {
                    Log.d("SongListActivity", "onLoggingImpression");
                }

                public void onMediaDownloaded(Ad ad) {
                    Log.d("SongListActivity", "onMediaDownloaded");
                }
            };
            // The listener goes to loadAd in its config, so no callbacks are missed.
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(listener).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called by list rows. Empty playingUrl starts url; the same url again stops it; a different
     * url stops the current player and starts the new one. The stream is prepared in the
     * background and starts once ready, and any failure releases the player and clears playingUrl.
     */
    public final void togglePlayback(List trackList, String url, int position) {
        try {
            // Example: with playingUrl empty, a tap on url "a" starts "a" and marks its row
            // featured; a second tap on "a" stops it and clears the flag; a tap on "b" while "a"
            // plays releases "a" and starts "b". position must be a valid index into trackList.
            if (playingUrl.equals("")) {

                this.playingUrl = url;

                // The data source, the listeners and prepareAsync must run in this order: the
                // player needs a source before it can prepare, and the error listener must be in
                // place before preparing so that a failing stream gets released.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(playingUrl);
                // prepareAsync returns at once and the UI thread is not blocked; the prepared
                // listener receives the player and starts it when buffering is done.
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.setOnErrorListener(playbackErrorListener);
                mediaPlayer.prepareAsync();

                ((MediaItem) trackList.get(position)).featured = true;
                hideProgress();
                // The icon shows pause at once, before the stream has actually begun to play.
                playPauseButton.setBackgroundResource(R.drawable.img_pause);
                Log.e("SongListActivity", "Start");


            } else if (playingUrl.equals(url)) {
                playingUrl = "";
                ((MediaItem) trackList.get(position)).featured = false;

                playPauseButton.setBackgroundResource(R.drawable.img_play);

                hideProgress();

                // The player is stopped and released before its reference is dropped;
                // onBackPressed and onDestroy take a null mediaPlayer to mean nothing is held.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                Log.e("SongListActivity", "Close Old" );
            } else {
                ((MediaItem) trackList.get(currentIndex)).featured = false;
                ((MediaItem) trackList.get(position)).featured = true;

                // Before switching, the row at currentIndex loses its featured flag and is
                // refreshed through the adapter, while the tapped row is marked featured.
                playPauseButton.setBackgroundResource(R.drawable.img_pause);
                songAdapter.notifyItemChanged(currentIndex);


                // The old player is released before the new one is created, so at most one player
                // is alive under the single stored reference.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;


                this.playingUrl = url;

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(playingUrl);
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.setOnErrorListener(playbackErrorListener);
                mediaPlayer.prepareAsync();

                hideProgress();
                Log.e("SongListActivity", "Start New");

            }

        } catch (Exception e) {
            // Failures from setDataSource or from the player's state calls end up here;
            // releaseFailedPlayback clears playingUrl, so the next tap takes the start branch.
            Log.e("SongListActivity", "Playback failed", e);
            releaseFailedPlayback();
        }
    }

    public void hideProgress() {
        // Nothing is done while the activity finishes or when the dialog is not showing, so
        // repeated calls do nothing.
        if (!isFinishing() && this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.hide();
            this.progressDialog.dismiss();
        }
    }

    public void showProgress() {
        // Each call blanks the title and reloads the message from resources before showing the
        // dialog.
        if (!isFinishing() && this.progressDialog != null) {
            String str = "";
            this.progressDialog.setTitle(str);
            this.progressDialog.setMessage(getString( R.string.please_wait));
            this.progressDialog.show();
        }
    }

    public final void showHindiTab() {
        // The dialog opens before the network check; when offline it is hidden again at once and
        // the no-internet message replaces the list.
        showProgress();
        if (AppConstants.isNetworkAvailable(this)){
            this.songList.setVisibility(View.VISIBLE);
            this.noInternetText.setVisibility(View.GONE);
            // Category "2" is fetched for this tab, and fetchSongs hides the dialog on either a
            // response or an error.
            fetchSongs("2");
        }else {
            hideProgress();
            this.songList.setVisibility(View.GONE);
            this.noInternetText.setVisibility(View.VISIBLE);
            this.noInternetText.setText("No Internet Connection Available");
        }


        // The selected tab gets the filled background and white text, and the other two get the
        // border and black text.
        this.hindiButton.setBackgroundResource( R.drawable.btn_song_selected);
        this.englishButton.setBackgroundResource( R.drawable.btn_song_border);
        this.instrumentalButton.setBackgroundResource( R.drawable.btn_song_border);
        this.hindiButton.setTextColor(getResources().getColor( R.color.color_white));
        this.englishButton.setTextColor(getResources().getColor( R.color.color_black));
        this.instrumentalButton.setTextColor(getResources().getColor( R.color.color_black));
    }

    /**
     * A load failure falls back to Facebook and a Facebook error falls back to Google, once per
     * screen.
     */
    public final void loadGoogleAd() {
        // The Google unit id from settings is used when non-empty; the builder gets a native-ad
        // callback and a failure listener before a single request is sent.
        AdLoader.Builder builder;
        // A non-empty googleNativeBanner unit overrides bannerAdUnit6.
        if (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals("")) {
            builder = new AdLoader.Builder(this, AppConstants.googleNativeBanner);
        } else {
            builder = new AdLoader.Builder(this, AppConstants.bannerAdUnit6);
        }
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // The layout is inflated without a parent, and it is attached to googleAdContainer
                // only after its asset views are bound.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) SongListActivity.this.getLayoutInflater().inflate( R.layout.google_native_banner, null);
                // The headline, body, call-to-action and icon views are registered on the ad view
                // before setNativeAd is called at the end.
                adView.setHeadlineView(adView.findViewById( R.id.tvHeader));
                adView.setBodyView(adView.findViewById( R.id.tvDescription));
                adView.setCallToActionView(adView.findViewById( R.id.btnAction));
                adView.setIconView(adView.findViewById( R.id.ivLogo));
                try {
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    // A missing body or call to action makes its view INVISIBLE, so its space is
                    // kept, while a missing icon uses GONE, which removes it from the layout.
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
                // Binding errors are only printed, so the ad is still attached even when some text
                // or image failed to set.
                adView.setNativeAd(nativeAd);
                // Clearing the container first leaves a single Google ad in it even when loads
                // repeat.
                SongListActivity.this.googleAdContainer.removeAllViews();
                SongListActivity.this.googleAdContainer.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
               // Fall back to the Facebook banner
               if (!adFallbackDone) {
                   adFallbackDone = true;
                   SongListActivity.this.loadFacebookAd();
               }
            }
        });
        // The request is built with no extra options.
        builder.build().loadAd(new AdRequest.Builder().build());
    }
    /**
     * Sends a POST to birthdaySongsUrl with the category id appended, for example "2" for the
     * Hindi tab; the result replaces the songs and the list's adapter.
     */
    public final void fetchSongs(final String categoryId) {
        // The progress dialog is hidden on both success and error.
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, AppConstants.birthdaySongsUrl + categoryId, new Response.Listener<String>() {
            public void onResponse(String response) {

                SongListActivity.this.hideProgress();
                try {
                    // The list is cleared before parsing, so a status other than "1" leaves it
                    // empty and shows only the toast.
                    songs.clear();

                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String id;
                    // Only status "1" counts as success; every entry of "data" must have id,
                    // song_name and song_url, or a JSONException stops the parse at that entry.
                    if (status.equals("1")) {
                        JSONArray catArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < catArray.length(); i++) {
                            MediaItem songsModel = new MediaItem();
                            JSONObject object = catArray.getJSONObject(i);
                            id = object.getString("id");
                            String songName = object.getString("song_name");
                            String songUrl = object.getString("song_url");
                            // The fields are stored as title = id, artist = song name and album =
                            // song url, so later code must read them under these names.
                            songsModel.title = id;
                            songsModel.artist = songName;
                            songsModel.album = songUrl;
                            songs.add(songsModel);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Data Available", Toast.LENGTH_SHORT).show();
                    }
                    // A new adapter is built on each fetch rather than reusing the old one, so a
                    // category without songs shows an empty list.
                    songAdapter = new SongListAdapter2(getApplicationContext(),songs,SongListActivity.this);
                    songList.setAdapter(songAdapter);
                } catch (JSONException e) {
                    // On malformed JSON the exception is printed and no new adapter is set.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // On a network or server error only the dialog is hidden; the list and the adapter
            // stay as they were.
            public void onErrorResponse(com.android.volley.VolleyError volleyError) {
                SongListActivity.this.hideProgress();
            }
        }) {


        };
        // A new request queue is created for each fetch.
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(jsObjRequest);
    }

    @Override
    public void onClick(View view) {
        TextView textView;
        int color;
        // The English and instrumental cases break to the shared setTextColor at the end, which
        // colors the instrumental tab; every other case returns early.
        int id = view.getId();
        String str = "";

        switch (id) {
            case  R.id.btn_eng_song:
                // Unlike showHindiTab, these tabs open no dialog and show no offline message; when
                // offline, only the tab styling changes.
                if (AppConstants.isNetworkAvailable(this)) {
                    fetchSongs("1");
                }
                this.englishButton.setBackgroundResource( R.drawable.btn_song_selected);
                this.hindiButton.setBackgroundResource( R.drawable.btn_song_border);
                this.instrumentalButton.setBackgroundResource( R.drawable.btn_song_border);
                this.hindiButton.setTextColor(getResources().getColor( R.color.color_black));
                this.englishButton.setTextColor(getResources().getColor( R.color.color_white));
                // The instrumental tab gets black text through the shared call after the switch.
                textView = this.instrumentalButton;
                color = getResources().getColor( R.color.color_black);
                break;
            case  R.id.btn_hindi_song:
                showHindiTab();
                return;
            case  R.id.btn_instrumental_song:
                if (AppConstants.isNetworkAvailable(this)) {
                    fetchSongs("3");
                }
                this.instrumentalButton.setBackgroundResource( R.drawable.btn_song_selected);
                this.hindiButton.setBackgroundResource( R.drawable.btn_song_border);
                this.englishButton.setBackgroundResource( R.drawable.btn_song_border);
                this.hindiButton.setTextColor(getResources().getColor( R.color.color_black));
                this.englishButton.setTextColor(getResources().getColor( R.color.color_black));
                textView = this.instrumentalButton;
                color = getResources().getColor( R.color.color_white);
                break;
            case  R.id.img_back:
                onBackPressed();
                return;
            case  R.id.play_pause:
                try {
                    // The now-playing bar plays songUrl from the intent; prepare() here is
                    // synchronous and blocks the UI thread until the stream is ready, unlike
                    // prepareAsync in togglePlayback.
                    if (this.playingUrl.equals(str)) {
                        this.playingUrl = songUrl;
                        this.mediaPlayer = new MediaPlayer();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.setDataSource(playingUrl);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        hideProgress();
                        this.playPauseButton.setBackgroundResource( R.drawable.img_pause);
                    } else if (this.playingUrl.equals(this.songUrl)) {
                        // playingUrl matching songUrl means the bar's own track is playing, so the
                        // tap stops and releases it.
                        this.playingUrl = str;
                        this.playPauseButton.setBackgroundResource( R.drawable.img_play);
                        hideProgress();
                        this.mediaPlayer.stop();
                        this.mediaPlayer.release();
                        this.mediaPlayer = null;
                        Log.e("SongListActivity", "Close Old");
                    } else {
                        // Another url is playing, started from a list row, so that player is
                        // released and songUrl is started in its place.
                        this.playPauseButton.setBackgroundResource( R.drawable.img_pause);
                        songAdapter.notifyItemChanged(currentIndex);
                        this.mediaPlayer.stop();
                        this.mediaPlayer.release();
                        this.mediaPlayer = null;
                        this.playingUrl = songUrl;
                        this.mediaPlayer = new MediaPlayer();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.setDataSource(playingUrl);
                        this.mediaPlayer.prepare();
                        this.mediaPlayer.start();
                        hideProgress();
                        Log.e("SongListActivity", "Start New");
                    }
                } catch (Exception e) {
                }
                return;
            case R.id.topContainer:
                // The list is put under "tone" with putParcelableArrayList, which needs MediaItem
                // to be Parcelable, and songId is parsed to an int.
                Intent i = new Intent(getApplicationContext(), PlayerActivity.class);
                Bundle b = new Bundle();
                b.putParcelableArrayList("tone", songs);
                b.putInt("id", Integer.parseInt(songId));
                b.putString("name", songName);
                b.putString("url", songUrl);

                i.putExtras(b);
                startActivity(i);
                return;
            default:
                return;
        }
        // Applies the color chosen in the English or instrumental case to the instrumental tab.
        textView.setTextColor(color);
    }

    @Override
    public void onDestroy() {
        // Releases the player if the screen is destroyed while one is still held, so it does not
        // outlive the activity.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroy();
        // System.gc only asks the runtime to collect; it does not force it.
        System.gc();
    }
}
