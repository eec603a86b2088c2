/*
 * Plays back a created song file in a VideoView with a seek bar and play button, shows one native
 * ad from either the Facebook Audience Network or the Google Mobile Ads SDK, and replaces the back
 * action with a star-rating dialog. onCreate reads the file path and origin flag from the intent,
 * wires the player callbacks, and picks which ad network to ask first from
 * AppConstants.innerNative. The player callbacks share duration, readyToPlay and isPlayingAudio
 * with the separate listener classes, which receive this activity. The two ad loaders share
 * adFallbackDone, so a load failure on one network starts at most one request on the other.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;

import app.config.AppConstants;

import app.util.ImageLoadHelper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.ui.listeners.Rating1StarClickListener;
import app.ui.listeners.Rating2StarClickListener;
import app.ui.listeners.Rating3StarClickListener;
import app.ui.listeners.Rating4StarClickListener;
import app.ui.listeners.PlayScreenFiveStarListener;
import app.ui.listeners.PlayScreenCreateSongListener;
import app.ui.listeners.PlayScreenThanksListener;
import app.ui.listeners.PlayScreenEmptyAdCallback;
import app.ui.listeners.PlayScreenPlayPauseListener;
import app.ui.listeners.PlayScreenFileListener;
import app.ui.listeners.PlayScreenBackListener;
import app.ui.listeners.PlayScreenScanCompletedListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements the seek bar listener itself, so releasing the thumb moves the player. The fields are
 * public so the listener classes, which are handed this activity, can read and change them.
 */
public class PlayScreenActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Starts true and is set true again by rateApp each time it opens the store.
     */
    public boolean storeOpened = true;
    public boolean rateRequested;
    public VideoView videoView;
    public Button playButton;
    public SeekBar videoSeekBar;
    public ImageView backButton;
    public ImageView screenImage;

    public ImageView shareImage;
    public RelativeLayout bottomLayout;

    public NativeAd facebookNativeAd;
    public LinearLayout facebookAdView,googleAdContainer;
    public NativeAdLayout facebookAdContainer;
    /**
     * Replaced by the "audiopath" extra in onCreate, and used both for the title check and as the
     * playback URI.
     */
    public String audioPath = "";
    public TextView titleView;
    /**
     * Length in milliseconds, set when the player is prepared and 0 until then. It also becomes
     * the seek bar maximum.
     */
    public int duration = 0;

    /**
     * Built while the activity is constructed on the main thread, so runnables posted to it run
     * there and may touch views.
     */
    public Handler handler = new Handler();
    /**
     * Set true again when playback completes; the play/pause listener holds this activity and can
     * read it.
     */
    public boolean readyToPlay = true;
    /**
     * True when the screen was opened from the song list, in which case the "song created" toast
     * is skipped.
     */
    public boolean fromList = false;
    public boolean isPlayingAudio = false;
    /**
     * A shared guard for the failure callbacks of both ad loaders. Once it is set, a later failure
     * on either network starts no further request.
     */
    private boolean adFallbackDone = false;

    /**
     * Only removes itself from the handler; it leaves progressUpdater scheduled.
     */
    public Runnable stopUpdates = new Runnable() {
        public void run() {

            handler.removeCallbacks(stopUpdates);
        }
    };

    /**
     * Reposts itself every 500 ms while the player is playing, copying the position in ms to the
     * seek bar. Once playback has stopped, it sets the bar to duration and does not repost.
     */
    public Runnable progressUpdater = new Runnable() {
        public void run() {
            if (videoView.isPlaying()) {
                videoSeekBar.setProgress(videoView.getCurrentPosition());
                handler.postDelayed(progressUpdater, 500L);
            } else {
                videoSeekBar.setProgress(duration);
                handler.removeCallbacks(progressUpdater);
            }
        }

    };

    /**
     * Static, taking the activity explicitly so the listener classes can call it. With no network
     * it only shows a toast. Otherwise it tries the market: URI and, if no app handles it, opens
     * the web store page for the same package name.
     */
    public static void rateApp(PlayScreenActivity playScreenActivity) {
        if (AppConstants.isNetworkAvailable(playScreenActivity)) {
            playScreenActivity.storeOpened = true;
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ImageLoadHelper.createStringBuilder1("market://details?id=").append(playScreenActivity.getPackageName()).toString()));
            // NO_HISTORY keeps the store out of this back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                playScreenActivity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException unused) {
                playScreenActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ImageLoadHelper.createStringBuilder1("http://play.google.com/store/apps/details?id=").append(playScreenActivity.getPackageName()).toString())));
                return;
            }
        }
        Toast.makeText(playScreenActivity.getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
    }

    /**
     * Requests one unified native ad. On success it fills the google_native layout and replaces
     * whatever googleAdContainer held.
     */
    public final void loadGoogleAd(){
        try {
            AdLoader.Builder builder;
            // When fbNative is null, the request is built with an empty ad unit id.
            if (AppConstants.fbNative == null){
                builder = new AdLoader.Builder(this, "");
            } else {
                builder = new AdLoader.Builder(this, AppConstants.googleNative);
            }
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    // Inflated without a parent; it is attached only at the end, after every asset
                    // is bound.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native, null);
                    MediaView mediaView = adView.findViewById(R.id.ad_media);
                    ImageLoadHelper.bindNativeAdViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
                    ((TextView)ImageLoadHelper.bindAdViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store)).setText(ad.getHeadline());
                    adView.getMediaView().setMediaContent(ad.getMediaContent());
                    // Each optional asset is hidden when the ad lacks it. A missing body, call to
                    // action, price or store becomes INVISIBLE and keeps its space, while a
                    // missing icon becomes GONE.
                    if (ad.getBody() == null) {
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(ad.getBody());
                    }
                    if (ad.getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
                    }
                    if (ad.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ImageLoadHelper.setAdIcon((ImageView) adView.getIconView(), ad.getIcon().getDrawable(), adView, View.VISIBLE);
                    }
                    if (ad.getPrice() == null) {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView)ImageLoadHelper.showPriceView(adView, 0)).setText(ad.getPrice());
                    }
                    if (ad.getStore() == null) {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView)ImageLoadHelper.setStoreVisibility(adView, 0)).setText(ad.getStore());
                    }
                    // A lifecycle callback is attached only when the ad carries video.
                    VideoController vc = ad.getVideoController();
                    if (vc.hasVideoContent()) {
                        vc.setVideoLifecycleCallbacks(new PlayScreenEmptyAdCallback(PlayScreenActivity.this));
                    }
                    // The ad is registered after every asset view is filled, and only then does
                    // the new view replace the container's old content.
                    adView.setNativeAd(ad);
                    googleAdContainer.removeAllViews();
                    googleAdContainer.addView(adView);
                }
            });
            VideoOptions.Builder builder2 = new VideoOptions.Builder();
            // Video ads start with sound on.
            builder2.setStartMuted(false);
            VideoOptions adOptions = builder2.build();
            NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
            nativeOptionsBuilder.setVideoOptions(adOptions);
            builder.withNativeAdOptions(nativeOptionsBuilder.build());
            // Fall back to the Facebook ad when the Google ad fails to load
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadFacebookAd();
                    }
                }
            });
            // Exceptions thrown while building or starting the request are only printed, so no
            // fallback request follows in that case.
            builder.build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does not call super, so pressing back only shows the rating dialog and does not finish the
     * activity here.
     */
    @Override
    public void onBackPressed() {
            final Dialog dialog = new Dialog(PlayScreenActivity.this);
            dialog.setContentView(R.layout.dialog_rating);
            dialog.setCancelable(true);

            final ImageView imageViewTop = dialog.findViewById(R.id.img_top);
            final ImageView imageViewEmotion = dialog.findViewById(R.id.img_emotion);

            final TextView textViewStatus = dialog.findViewById(R.id.tv_status);
            final TextView textViewTitle = dialog.findViewById(R.id.tv_title);
            final TextView textViewContent = dialog.findViewById(R.id.tv_content1);

            final ImageView imageViewStar1 = dialog.findViewById(R.id.star_1);
            final ImageView imageViewStar2 = dialog.findViewById(R.id.star_2);
            final ImageView imageViewStar3 = dialog.findViewById(R.id.star_3);
            final ImageView imageViewStar4 = dialog.findViewById(R.id.star_4);
            final ImageView imageViewStar5 = dialog.findViewById(R.id.star_5);

            // Every star listener receives all five stars and the header views, so it can repaint
            // the whole row and the texts for its own rating.
            imageViewStar1.setOnClickListener(new Rating1StarClickListener(this, imageViewTop, imageViewEmotion, textViewStatus, textViewTitle, textViewContent, imageViewStar1, imageViewStar2, imageViewStar3, imageViewStar4, imageViewStar5));

            imageViewStar2.setOnClickListener(new Rating2StarClickListener(this, imageViewTop, imageViewEmotion, textViewStatus, textViewTitle, textViewContent, imageViewStar1, imageViewStar2, imageViewStar3, imageViewStar4, imageViewStar5));

            imageViewStar3.setOnClickListener(new Rating3StarClickListener(this, imageViewTop, imageViewEmotion, textViewStatus, textViewTitle, textViewContent, imageViewStar1, imageViewStar2, imageViewStar3, imageViewStar4, imageViewStar5));

            imageViewStar4.setOnClickListener(new Rating4StarClickListener(this, imageViewTop, imageViewEmotion, textViewStatus, textViewTitle, textViewContent, imageViewStar1, imageViewStar2, imageViewStar3, imageViewStar4, imageViewStar5));

            imageViewStar5.setOnClickListener(new PlayScreenFiveStarListener(this, imageViewTop, imageViewEmotion, textViewStatus, textViewTitle, textViewContent, imageViewStar1, imageViewStar2, imageViewStar3, imageViewStar4, imageViewStar5));

            final TextView later = dialog.findViewById(R.id.btn_later);
            final TextView rating = dialog.findViewById(R.id.btn_rating);

            later.setOnClickListener(new PlayScreenCreateSongListener(this, dialog));
            rating.setOnClickListener(new PlayScreenThanksListener(this, dialog));
            // The header shows the first top image until a star is tapped.
            imageViewTop.setImageResource(R.drawable.top_1);
            dialog.show();
        }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate but before setContentView, so the layout inflates
        // with hometheme.
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_play_screen);

        backButton = findViewById(R.id.img_back);

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, getStringExtra returns null and replaces the empty default.
            audioPath = intent.getStringExtra("audiopath");
            fromList = intent.getBooleanExtra("fromList", false);
        }

        if (!fromList) {
            Toast.makeText(getApplicationContext(), "Your song has been created\nCheck your application folder", Toast.LENGTH_SHORT).show();
        }
        this.videoView = findViewById(R.id.vvScreen);
        screenImage = findViewById(R.id.ivScreen);
        this.videoSeekBar = findViewById(R.id.sbVideo);
        this.videoSeekBar.setOnSeekBarChangeListener(this);
        this.playButton = findViewById(R.id.btn_PlayVideo_ViewVideo);
        this.playButton.setOnClickListener(new PlayScreenPlayPauseListener(this));

        titleView = findViewById(R.id.tvVideoTitle);

        // The title shows the full path only when the file exists; otherwise it is blank.
        File file = new File(this.audioPath);
        if (file.exists()) {
            this.titleView.setText(file.toString());
        } else {
            this.titleView.setText("");
        }

        shareImage = findViewById(R.id.img_share);
        shareImage.setOnClickListener(new PlayScreenFileListener(this, file));
        backButton.setOnClickListener(new PlayScreenBackListener(this));

            readyToPlay = true;

        // The song file is loaded into the VideoView by file URI; playback is not started here.
        this.videoView.setVideoURI(Uri.fromFile(new File(this.audioPath)));
        this.videoSeekBar.setProgress(0);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener for it.
        this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
                Toast.makeText(PlayScreenActivity.this.getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                PlayScreenActivity videoPlayerActivity = PlayScreenActivity.this;
                // Seek bar units become milliseconds, matching getCurrentPosition and seekTo.
                videoPlayerActivity.duration = videoPlayerActivity.videoView.getDuration();
                PlayScreenActivity.this.videoSeekBar.setMax(PlayScreenActivity.this.duration);
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Restores the idle state: the play icon, the bar at 0, the updater cancelled, the
            // cover image shown in place of the video view, and ready to play again.
            public void onCompletion(MediaPlayer mediaPlayer) {
                PlayScreenActivity.this.playButton.setBackgroundResource(R.drawable.audio_play);
                PlayScreenActivity.this.videoSeekBar.setProgress(0);
                PlayScreenActivity videoPlayerActivity = PlayScreenActivity.this;
                videoPlayerActivity.handler.removeCallbacks(videoPlayerActivity.progressUpdater);
                PlayScreenActivity.this.isPlayingAudio = false;
                PlayScreenActivity.this.screenImage.setVisibility(View.VISIBLE);
                PlayScreenActivity.this.videoView.setVisibility(View.GONE);
                PlayScreenActivity.this.readyToPlay = true;
            }
        });

        // A null or empty setting becomes "1". No case matches "1", so it takes the default
        // Facebook-first branch.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }


            bottomLayout = findViewById(R.id.layout_bottom);
            facebookAdContainer = findViewById(R.id.native_fad_container);
            googleAdContainer = findViewById(R.id.native_gad_container);

        // Without network no ad request is made, and the whole bottom ad area is hidden.
        if (AppConstants.isNetworkAvailable(PlayScreenActivity.this)) {
        switch (AppConstants.innerNative){
        case "2":
        // Google first
            loadGoogleAd();
            break;
        case "3":
        // Alternate between Facebook and Google on each visit
        if (AppConstants.fbInterstitialNetwork.equals("fb")) {
            AppConstants.fbInterstitialNetwork = "Google";
            loadFacebookAd();
        }else{
            AppConstants.fbInterstitialNetwork = "fb";
            loadGoogleAd();
        }

        break;

        default:
        // Facebook first
            loadFacebookAd();
            break;
    }




            }

        else {
            bottomLayout.setVisibility(View.GONE);
        }

    }
    /**
     * Creates a fresh NativeAd on each call and keeps it in facebookNativeAd. The listener renders
     * only if the loaded ad is still that same instance.
     */
    public void loadFacebookAd() {
        try {
            // Same null rule as the Google loader: a null fbNative gives an empty placement id.
            if (AppConstants.fbNative == null) {
                facebookNativeAd = new NativeAd(PlayScreenActivity.this, "");
            } else {
                facebookNativeAd = new NativeAd(PlayScreenActivity.this, AppConstants.fbNative);
            }

            // Request an ad
            facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A Facebook load error falls through to the Google loader, and a Google
                        // load failure falls through to loadFacebookAd. Only the first failure
                        // starts a request on the other network.
                        if (!adFallbackDone) {
                            adFallbackDone = true;
                            loadGoogleAd();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // Ignores callbacks from an earlier request whose NativeAd has since been
                        // replaced by a newer call.
                        if (facebookNativeAd == null || facebookNativeAd != ad) {
                            return;
                        }
                        // Unregister last ad
                        facebookNativeAd.unregisterView();

                        // Add the Ad view into the ad container.
                        LayoutInflater inflater = LayoutInflater.from(PlayScreenActivity.this);
                        // Inflate the Ad view.
                        facebookAdView = (LinearLayout) inflater.inflate(R.layout.native_ad, facebookAdContainer, false);
                        facebookAdContainer.addView(facebookAdView);

                        // Add the ad choices view.
                        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                        // The choices container is cleared before the AdOptionsView goes in at
                        // index 0, so only one choices view stays.
                        AdOptionsView adOptionsView = new AdOptionsView(PlayScreenActivity.this, facebookNativeAd, facebookAdContainer);
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adOptionsView, 0);

                        // Set the Text.
                        com.facebook.ads.MediaView nativeAdIcon = facebookAdView.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = facebookAdView.findViewById(R.id.native_ad_title);
                        com.facebook.ads.MediaView nativeAdMedia = facebookAdView.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = facebookAdView.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = facebookAdView.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = facebookAdView.findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = facebookAdView.findViewById(R.id.native_ad_call_to_action);


                        nativeAdTitle.setText(facebookNativeAd.getAdvertiserName());
                        nativeAdBody.setText(facebookNativeAd.getAdBodyText());
                        nativeAdSocialContext.setText(facebookNativeAd.getAdSocialContext());
                        // The call-to-action text is set even when the button is hidden, and
                        // INVISIBLE keeps its slot in the layout.
                        nativeAdCallToAction.setVisibility(facebookNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(facebookNativeAd.getAdCallToAction());
                        sponsoredLabel.setText(facebookNativeAd.getSponsoredTranslation());

                        // Register the Title and CTA button to listen for clicks.
                        ArrayList<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        // Only the title and the call-to-action respond to clicks. The media and
                        // icon views are passed separately for the SDK to fill.
                        facebookNativeAd.registerViewForInteraction(facebookAdView, nativeAdMedia, nativeAdIcon, clickableViews);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                }).build());
        } catch (Exception e){
            // A failure while building the request is only printed and leaves the fallback flag
            // untouched, so Google is not tried then.
            e.printStackTrace();
        }

    }

    /**
     * Asks the system media scanner to index one path. The null MIME array lets it infer the type,
     * and the result goes to PlayScreenScanCompletedListener.
     */
    public void scanMediaFile(String str) {
        MediaScannerConnection.scanFile(this, new String[]{str}, null, new PlayScreenScanCompletedListener(this));
    }

    @Override
    public void onDestroy() {
        // Clears keep-screen-on for this window whether or not it was set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Suspends the player only when the view is in the activated state; otherwise it is left
        // as it is.
        if (this.videoView.isActivated()) {
            this.videoView.suspend();
            this.videoView.destroyDrawingCache();
        }
        // Only a hint to the runtime; it does not force a collection.
        System.gc();
        super.onDestroy();
    }



    /**
     * Left empty, so dragging moves only the thumb and the player seeks once, on release.
     */
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {

    }


    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds because the max was set to the duration. For example,
        // releasing at 45000 of a 90000 max seeks to the midpoint.
        this.videoView.seekTo(seekBar.getProgress());
    }
}
