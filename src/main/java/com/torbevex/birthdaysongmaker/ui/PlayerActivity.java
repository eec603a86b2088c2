/*
 * Plays a list of songs passed in by the launching screen, lets the user step through them, seek
 * and restart, and shares the current song's file to other apps, while showing one native ad at
 * the bottom. onCreate reads the list and start index, starts playSong, and wires every button to
 * shared fields: currentIndex, mediaPlayer and paused. playSong builds a MediaPlayer that prepares
 * asynchronously. Its onPrepared callback starts a background thread, run, which feeds the player
 * position into the seek bar. The seek bar listener then updates the time label, and it releases
 * the player once that player has stopped. Ads come from the Facebook or Google loader, and each
 * can fall back to the other once.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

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
import app.ui.listeners.PlayerEmptyAdCallback;
import app.model.MediaItem;
import app.media.SongDownloadTask;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.ArrayList;

public class PlayerActivity extends AppCompatActivity implements Runnable {
    /**
     * Views looked up in onCreate; startTimeView is both the elapsed-time text and a label that
     * the seek bar listener moves horizontally.
     */
    public TextView songNameView, startTimeView, endTimeView;
    public ImageView backButton, previousButton, playButton, nextButton, shareButton, whatsappButton, facebookButton, instaButton;
    public SeekBar seekBar;
    public LinearLayout googleAdContainer, facebookAdView;
    public NativeAdLayout facebookAdContainer;
    /**
     * Song list taken from the "tone" extra; every index below (songId, currentIndex, position)
     * points into it, and album holds the remote URL that is played and shared.
     */
    public ArrayList<MediaItem> tones;
    public int songId;
    public String songName;
    public String currentUrl = "", fileName = "";
    /**
     * Null when nothing is loaded; releasePlayer and onDestroy set it back to null, and every
     * reader checks for null before use except releasePlayer and run.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Position in tones of the song on screen; Previous and Next keep it within 0 to tones.size()
     * - 1 and it starts at songId.
     */
    public int currentIndex;
    /**
     * Makes the next playSong call only stop playback instead of starting it; playSong sets it
     * before its start branch and clears it again at its end.
     */
    public boolean paused = false;
    public ProgressDialog progressDialog;
    /**
     * Track length in milliseconds, written by run when it starts and used as that loop's end
     * point.
     */
    public int duration = 0;
    public NativeAd nativeAd;
    public RelativeLayout bottomLayout;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Starts false on each activity instance; the first ad failure in either loader sets it, so
     * Facebook failing loads Google, and Google failing after that starts nothing more.
     */
    private boolean adFallbackDone = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(R.style.hometheme);

        setContentView(R.layout.activity_player);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Bundle extras = getIntent().getExtras();
        this.tones = extras.getParcelableArrayList("tone");
        this.songId = extras.getInt("id");
        this.songName = extras.getString("name");
        extras.getString("url");
        this.songNameView = (TextView) findViewById(R.id.txt_songname);
        this.startTimeView = (TextView) findViewById(R.id.txt_starttime);
        this.endTimeView = (TextView) findViewById(R.id.txt_endtime);
        this.seekBar = (SeekBar) findViewById(R.id.seekbar);
        this.playButton = (ImageView) findViewById(R.id.img_play);
        this.nextButton = (ImageView) findViewById(R.id.img_next);
        this.previousButton = (ImageView) findViewById(R.id.img_reverse);
        this.backButton = (ImageView) findViewById(R.id.img_back);
        this.whatsappButton = (ImageView) findViewById(R.id.img_whats);
        this.facebookButton = (ImageView) findViewById(R.id.img_face);
        this.instaButton = (ImageView) findViewById(R.id.img_insta);
        this.shareButton = (ImageView) findViewById(R.id.img_share);
        this.songNameView.setText(this.songName);
        ProgressDialog dialog = new ProgressDialog(this);
        this.progressDialog = dialog;
        dialog.setCanceledOnTouchOutside(false);
        // The "id" extra is used as an index into tones, not as a separate key.
        this.currentIndex = this.songId;
        // The pause icon is shown up front because playSong is about to start the track;
        // showPlayError switches it back to the play icon if that fails.
        this.playButton.setBackgroundResource(R.drawable.img_pause);
        // Playback starts before the listeners are attached. It prepares asynchronously, so
        // onCreate does not wait for the network.
        playSong(this.songId);
        // The label ends up showing the artist field of the starting entry, replacing the songName
        // text set a few lines earlier.
        this.songNameView.setText(this.tones.get(this.songId).artist);
        this.startTimeView.setText("00:00");
        this.playButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Acts as a toggle through playSong: while a track plays, the call releases the
                // player and shows the play icon, and the next tap builds a new player, so the
                // track restarts from zero rather than resuming.
                PlayerActivity.this.showProgress();
                PlayerActivity.this.playSong(PlayerActivity.this.currentIndex);
            }
        });
        this.previousButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                PlayerActivity.this.showProgress();
                // At index 0 nothing changes; the spinner opened above is closed and a toast
                // explains why.
                if (PlayerActivity.this.currentIndex > 0) {
                    PlayerActivity.this.currentIndex--;
                    PlayerActivity.this.songNameView.setText(PlayerActivity.this.tones.get(PlayerActivity.this.currentIndex).artist);
                    PlayerActivity.this.startTimeView.setText("00:00");
                    if (PlayerActivity.this.mediaPlayer != null && PlayerActivity.this.mediaPlayer.isPlaying()) {
                        PlayerActivity.this.releasePlayer();
                        PlayerActivity.this.seekBar.setProgress(0);
                        // paused is set here and cleared two lines down, so the playSong call
                        // below always starts the new track right away instead of treating the
                        // call as a stop.
                        PlayerActivity.this.paused = true;
                        PlayerActivity.this.playButton.setBackgroundResource(R.drawable.img_play);
                    }
                    PlayerActivity.this.paused = false;
                    PlayerActivity.this.playSong(PlayerActivity.this.currentIndex);
                    return;
                }
                PlayerActivity.this.hideProgress();
                Toast.makeText(PlayerActivity.this.getApplicationContext(), "Not available previous songlist ", Toast.LENGTH_SHORT).show();
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                PlayerActivity.this.showProgress();
                // The upper bound is size - 1, so on the last entry the tap only closes the
                // spinner and shows a toast.
                if (PlayerActivity.this.currentIndex < PlayerActivity.this.tones.size() - 1) {
                    PlayerActivity.this.currentIndex++;
                    PlayerActivity.this.songNameView.setText(PlayerActivity.this.tones.get(PlayerActivity.this.currentIndex).artist);
                    PlayerActivity.this.startTimeView.setText("00:00");
                    if (PlayerActivity.this.mediaPlayer != null && PlayerActivity.this.mediaPlayer.isPlaying()) {
                        PlayerActivity.this.releasePlayer();
                        PlayerActivity.this.seekBar.setProgress(0);
                        PlayerActivity.this.paused = true;
                        PlayerActivity.this.playButton.setBackgroundResource(R.drawable.img_play);
                    }
                    PlayerActivity.this.paused = false;
                    PlayerActivity.this.playSong(PlayerActivity.this.currentIndex);
                    return;
                }
                PlayerActivity.this.hideProgress();
                Toast.makeText(PlayerActivity.this.getApplicationContext(), "Not available next songlist ", Toast.LENGTH_SHORT).show();
            }
        });
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @SuppressLint("SetTextI18n")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds, because onPrepared sets the max to the duration.
                // For example, 7300 ms rounds up to 8 seconds and shows "0:08", while 42000 ms
                // shows "0:42".
                int ceil = (int) Math.ceil((double) (((float) progress) / 1000.0f));
                if (ceil < 10) {
                    PlayerActivity.this.startTimeView.setText("0:0" + ceil);
                } else {
                    PlayerActivity.this.startTimeView.setText("0:" + ceil);
                }
                // Keep the elapsed-time label next to the seek bar thumb
                double ratio = ((double) progress) / ((double) seekBar.getMax());
                int thumbOffset = seekBar.getThumbOffset();
                double trackWidth = (double) (seekBar.getWidth() - thumbOffset * 2);
                int thumbX = (int) Math.round(trackWidth * ratio);
                int labelWidth = PlayerActivity.this.startTimeView.getWidth();
                TextView textView = PlayerActivity.this.startTimeView;
                float labelX = seekBar.getX() + thumbOffset + thumbX;
                labelX = labelX - Math.round(thumbOffset * ratio);
                textView.setX(labelX - Math.round(ratio * labelWidth / 2.0));
                // Any progress change above zero while a player exists but is not playing releases
                // that player and snaps the bar back to 0. This covers the end of a track, and it
                // also covers a drag made while the player is still preparing.
                if (progress > 0 && PlayerActivity.this.mediaPlayer != null && !PlayerActivity.this.mediaPlayer.isPlaying()) {
                    PlayerActivity.this.releasePlayer();
                    PlayerActivity.this.playButton.setBackgroundResource(R.drawable.img_play);
                    seekBar.setProgress(0);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking is skipped when nothing is playing; the position passed is in
                // milliseconds and so needs no conversion.
                if (PlayerActivity.this.mediaPlayer != null && PlayerActivity.this.mediaPlayer.isPlaying()) {
                    PlayerActivity.this.mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The file name is the album URL with a fixed URL prefix removed. For example,
                // prefix + "song1.mp3" gives "song1.mp3", which is then looked up in the Birthday
                // Song folder under appFolderName on external storage.
                PlayerActivity.this.fileName = PlayerActivity.this.tones.get(PlayerActivity.this.currentIndex).album.replace("http://media.example/" + "/public/songs/birthday_song_with_name_maker_app/birthday_song_all/", "");
                String filePath = Environment.getExternalStorageDirectory() + "/" + AppConstants.appFolderName + "/Birthday Song/" + PlayerActivity.this.fileName;
                // A local copy is shared straight away through a chooser; without one,
                // SongDownloadTask is built with the remote URL and the "share" mode when a
                // network is available, and otherwise only a toast is shown.
                if (new File(filePath).exists()) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("audio/mp3");
                    intent.putExtra("android.intent.extra.SUBJECT", "Ringtone File : " + PlayerActivity.this.fileName);
                    intent.putExtra("android.intent.extra.TEXT", "Ringtone File : " + PlayerActivity.this.fileName);
                    intent.putExtra("android.intent.extra.STREAM", Uri.parse("file:///" + filePath));
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    PlayerActivity.this.startActivity(Intent.createChooser(intent, "Share Sound File"));
                } else if (AppConstants.isNetworkAvailable(PlayerActivity.this.getApplicationContext())) {
                    new SongDownloadTask(PlayerActivity.this, PlayerActivity.this.shareButton, "share", PlayerActivity.this.tones.get(PlayerActivity.this.currentIndex).album);
                } else {
                    Toast.makeText(PlayerActivity.this, "Oops!! There is no internet connection. Please enable internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.whatsappButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The handler is created on the UI thread, so shareToApp runs there 300 ms later
                // and reads currentIndex at that moment, not at the tap.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        PlayerActivity.this.shareToApp("com.whatsapp", PlayerActivity.this.tones.get(PlayerActivity.this.currentIndex).album);
                    }
                }, 300);
            }
        });
        this.instaButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        PlayerActivity.this.shareToApp("com.instagram.android", PlayerActivity.this.tones.get(PlayerActivity.this.currentIndex).album);
                    }
                }, 300);
            }
        });
        this.facebookButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        PlayerActivity.this.shareToApp("com.facebook.katana", PlayerActivity.this.tones.get(PlayerActivity.this.currentIndex).album);
                    }
                }, 300);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                PlayerActivity.this.onBackPressed();
            }
        });
        // A null or empty innerNative is stored back into the shared AppConstants as "1", so this
        // and later screens use the Facebook-first path.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }
        this.bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
        this.facebookAdContainer = (NativeAdLayout) findViewById(R.id.native_fad_container);
        this.googleAdContainer = (LinearLayout) findViewById(R.id.native_gad_container);
        // Without a network, no ad is requested and the whole bottom ad area is hidden.
        if (AppConstants.isNetworkAvailable(this)) {
            String str = AppConstants.innerNative;
            int adMode = -1;
            // Maps innerNative "1", "2" and "3" to adMode 0, 1 and 2 by hash code and then equals;
            // any other string leaves adMode at -1, which takes the final else branch.
            switch (str.hashCode()) {
                case 49:
                    if (str.equals("1")) {
                        adMode = 0;
                        break;
                    }
                    break;
                case 50:
                    if (str.equals("2")) {
                        adMode = 1;
                        break;
                    }
                    break;
                case 51:
                    if (str.equals("3")) {
                        adMode = 2;
                        break;
                    }
                    break;
            }
            // "2" starts with Google, "3" switches the network on every visit, anything else starts with Facebook
            if (adMode == 1) {
                loadGoogleAd();
            } else if (adMode == 2) {
                // fbInterstitialNetwork lives in shared AppConstants and is flipped before
                // loading, so a value of "fb" loads Facebook now and leaves "Google" for the next
                // screen, and the reverse.
                if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                    AppConstants.fbInterstitialNetwork = "Google";
                    loadFacebookAd();
                } else {
                    AppConstants.fbInterstitialNetwork = "fb";
                    loadGoogleAd();
                }
            } else {
                loadFacebookAd();
            }
        } else {
            this.bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shares the downloaded copy of url to one app, chosen by packageName. The file name and path
     * are derived the same way as in the general share button.
     */
    public void shareToApp(String packageName, String url) {
        this.fileName = url.replace("http://media.example/" + "/public/songs/birthday_song_with_name_maker_app/birthday_song_all/", "");
        String filePath = Environment.getExternalStorageDirectory() + "/" + AppConstants.appFolderName + "/Birthday Song/" + this.fileName;
        PackageManager packageManager = getPackageManager();
        if (new File(filePath).exists()) {

            try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(getApplicationContext(), "App not Installed", Toast.LENGTH_SHORT).show();
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("audio/mp3");
            // setPackage limits the chooser's targets to that one package.
            share.setPackage(packageName);
            share.putExtra(Intent.EXTRA_SUBJECT, "Ringtone File : " + this.fileName);
            share.putExtra(Intent.EXTRA_TEXT, "Ringtone File : " + this.fileName);
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + filePath));
            startActivity(Intent.createChooser(share, "Share Sound File"));

        } else if (AppConstants.isNetworkAvailable(getApplicationContext())) {
            // The download branch reads the album of currentIndex rather than url; the three share
            // buttons above pass that same value.
            new SongDownloadTask(this, this.shareButton, "share", this.tones.get(this.currentIndex).album);
        } else {
            Toast.makeText(this, "Oops!! There is no internet connection. Please enable internet connection and try again.", Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgress() {
        // A dialog is not shown on a finishing activity, whose window may already be going away; a
        // null dialog is ignored.
        if (!isFinishing()) {
            ProgressDialog dialog = this.progressDialog;
            String string = getString(R.string.please_wait);
            if (dialog != null) {
                dialog.setTitle("");
                dialog.setMessage(string);
                dialog.show();
            }
        }
    }

    /**
     * Loads a Google native ad into googleAdContainer. On failure it falls back to loadFacebookAd,
     * and Facebook falls back here on error. Only one such fallback is made per screen, so when
     * both fail no further requests are started.
     */
    public final void loadGoogleAd() {
        try {

            AdLoader.Builder doubleClickorNativeAmbuilder;

            // Only a null fbNative is checked, but googleNative is the value passed to the
            // builder.
            if (AppConstants.fbNative == null) {
                doubleClickorNativeAmbuilder = new AdLoader.Builder(this, "");

            } else {
                doubleClickorNativeAmbuilder = new AdLoader.Builder(this, AppConstants.googleNative);
            }

            doubleClickorNativeAmbuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd googleNativeAd) {
                    // The ad layout is inflated without a parent and placed into googleAdContainer
                    // only after all its fields are filled.
                    UnifiedNativeAdView view = (UnifiedNativeAdView) PlayerActivity.this.getLayoutInflater().inflate(R.layout.google_native, null);
                    view.setMediaView((MediaView) view.findViewById(R.id.ad_media));
                    view.setHeadlineView(view.findViewById(R.id.ad_headline));
                    view.setBodyView(view.findViewById(R.id.ad_body));
                    view.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
                    view.setIconView(view.findViewById(R.id.ad_app_icon));
                    view.setPriceView(view.findViewById(R.id.ad_price));
                    view.setStoreView(view.findViewById(R.id.ad_store));
                    ((TextView) view.getHeadlineView()).setText(googleNativeAd.getHeadline());
                    view.getMediaView().setMediaContent(googleNativeAd.getMediaContent());

                    // Missing body, call-to-action, price and store fields are made INVISIBLE and
                    // keep their space, while a missing icon below is made GONE and collapses.
                    if (googleNativeAd.getBody() == null) {
                        view.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        view.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) view.getBodyView()).setText(googleNativeAd.getBody());
                    }

                    if (googleNativeAd.getCallToAction() == null) {
                        view.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        view.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) view.getCallToActionView()).setText(googleNativeAd.getCallToAction());
                    }

                    com.google.android.gms.ads.formats.UnifiedNativeAd adImpl = googleNativeAd;
                    if (adImpl.getIcon() == null) {
                        view.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) view.getIconView()).setImageDrawable(adImpl.getIcon().getDrawable());
                        view.getIconView().setVisibility(View.VISIBLE);
                    }


                    if (googleNativeAd.getPrice() == null) {
                        view.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        view.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) view.getPriceView()).setText(googleNativeAd.getPrice());
                    }

                    if (googleNativeAd.getStore() == null) {
                        view.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        view.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) view.getStoreView()).setText(googleNativeAd.getStore());
                    }


                    // Video lifecycle callbacks are attached only when the ad has video content.
                    VideoController videoController = googleNativeAd.getVideoController();
                    if (videoController.hasVideoContent()) {
                        videoController.setVideoLifecycleCallbacks(new PlayerEmptyAdCallback(PlayerActivity.this));
                    }

                    // setNativeAd comes after the asset views are registered and filled;
                    // removeAllViews keeps at most one Google ad in the container.
                    view.setNativeAd(googleNativeAd);
                    PlayerActivity.this.googleAdContainer.removeAllViews();
                    PlayerActivity.this.googleAdContainer.addView(view);
                }
            });

            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            // Video ads in this native ad start with sound on.
            videoOptionsBuilder.setStartMuted(false);
            VideoOptions build = videoOptionsBuilder.build();

            NativeAdOptions.Builder optionBuilder = new NativeAdOptions.Builder();
            optionBuilder.setVideoOptions(build);
            NativeAdOptions option = optionBuilder.build();
            doubleClickorNativeAmbuilder.withNativeAdOptions(option);
            doubleClickorNativeAmbuilder.withAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    if (!PlayerActivity.this.adFallbackDone) {
                        PlayerActivity.this.adFallbackDone = true;
                        PlayerActivity.this.loadFacebookAd();
                    }
                }
            });

            doubleClickorNativeAmbuilder.build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgress() {
        // Same finishing guard as showProgress; only a dialog that is showing is hidden and then
        // dismissed.
        if (!isFinishing()) {
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.hide();
                dialog.dismiss();
            }
        }
    }

    /**
     * Plays the track at position in tones. If something is already playing, the first call only
     * stops it and shows the play icon, because paused is set to true. A later call then starts
     * the track. Any failure, such as a bad URL or a prepare error, is printed, the progress
     * dialog is hidden and a message is shown.
     */
    public void playSong(int position) {
        try {
            // A playing player is fully released, not paused, so resuming always restarts from the
            // beginning.
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                releasePlayer();
                this.seekBar.setProgress(0);
                this.paused = true;
                this.playButton.setBackgroundResource(R.drawable.img_play);
                if (this.progressDialog != null) {
                    hideProgress();
                }
            }
            if (!this.paused) {
                showProgress();
                // After releasePlayer the field is null and a new player is built; a player that
                // exists but is not playing is reset so it can take a new data source.
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = new MediaPlayer();
                } else {
                    this.mediaPlayer.reset();
                }
                this.playButton.setBackgroundResource(R.drawable.img_pause);
                // The remote album URL becomes the data source, and currentUrl keeps it for the
                // rest of the class.
                this.currentUrl = this.tones.get(position).album;
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.mediaPlayer.setDataSource(this.currentUrl);
                this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        try {
                            mp.setVolume(0.5f, 0.5f);
                            mp.setLooping(false);
                            // Setting the max to the duration makes the seek bar work in
                            // milliseconds, the same unit as seekTo and getCurrentPosition.
                            PlayerActivity.this.seekBar.setMax(mp.getDuration());
                            mp.start();
                            // The spinner is closed only when the player actually reports playing
                            // after start.
                            if (!(PlayerActivity.this.progressDialog == null || !mp.isPlaying())) {
                                PlayerActivity.this.hideProgress();
                            }
                            // Each successful prepare starts a new progress thread on this
                            // activity; the thread ends on its own when the player stops or is
                            // released.
                            new Thread(PlayerActivity.this).start();
                            // getDuration is read once the player is prepared.
                            try {
                                // The end-time label is left unchanged when the duration reads as
                                // zero.
                                if (mp.getDuration() != 0) {
                                    int seconds = mp.getDuration() / 1000;
                                    if (seconds >= 60) {
                                        double minutes = (double) (seconds / 60);
                                        PlayerActivity.this.endTimeView.setText("" + minutes);
                                    } else {
                                        PlayerActivity.this.endTimeView.setText("00:" + seconds);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        PlayerActivity.this.showPlayError();
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call a completion listener.
                        return true;
                    }
                });
                // prepareAsync() buffers the remote source off the UI thread and calls
                // onPrepared when it is ready.
                this.mediaPlayer.prepareAsync();
            }
            // Cleared on every path that returns normally, so a stop-only call is followed by a
            // call that plays.
            this.paused = false;
        } catch (Exception e) {
            e.printStackTrace();
            showPlayError();
        }
    }

    private void showPlayError() {
        // Shared by the synchronous catch in playSong and the asynchronous onError; it resets the
        // icon so the next tap tries again.
        hideProgress();
        this.playButton.setBackgroundResource(R.drawable.img_play);
        Toast.makeText(this, "Unable to play this song", Toast.LENGTH_SHORT).show();
    }

    /**
     * Expects a non-null player; every caller checks first. Nulling the field is what tells run,
     * the seek listener and playSong that no player exists.
     */
    public final void releasePlayer() {
        this.mediaPlayer.stop();
        this.mediaPlayer.release();
        this.mediaPlayer = null;
    }

    /**
     * Loads a Facebook native ad into facebookAdContainer using fbNative, or an empty value when
     * fbNative is null. On error it falls back to loadGoogleAd.
     */
    public void loadFacebookAd() {
        try {

            // A null fbNative gives an empty placement id; the error callback then handles the
            // failure.
            if (AppConstants.fbNative == null) {
                this.nativeAd = new NativeAd(this, "");
            } else {
                this.nativeAd = new NativeAd(this, AppConstants.fbNative);
            }

            this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {

                public void onLoggingImpression(Ad ad) {
                }

                public void onMediaDownloaded(Ad ad) {
                }

                public void onAdClicked(Ad ad) {
                }

                public void onAdLoaded(Ad ad) {
                    // Comparing against the current field makes the callback ignore an ad that is
                    // no longer the one held by nativeAd.
                    if (PlayerActivity.this.nativeAd != null && PlayerActivity.this.nativeAd == ad) {
                        PlayerActivity.this.nativeAd.unregisterView();
                        LayoutInflater inflater = LayoutInflater.from(PlayerActivity.this);
                        PlayerActivity activity = PlayerActivity.this;
                        // The ad view is inflated against the container for layout params only,
                        // then added by hand.
                        activity.facebookAdView = (LinearLayout) inflater.inflate(R.layout.native_ad, activity.facebookAdContainer, false);
                        activity.facebookAdContainer.addView(activity.facebookAdView);
                        // It is looked up from the activity's whole view tree, after the ad view
                        // has been added.
                        LinearLayout adChoicesContainer = (LinearLayout) PlayerActivity.this.findViewById(R.id.ad_choices_container);
                        AdOptionsView adOptionsView = new AdOptionsView(PlayerActivity.this, PlayerActivity.this.nativeAd, PlayerActivity.this.facebookAdContainer);
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adOptionsView, 0);
                        com.facebook.ads.MediaView iconView = (com.facebook.ads.MediaView) PlayerActivity.this.facebookAdView.findViewById(R.id.native_ad_icon);
                        TextView titleView = (TextView) PlayerActivity.this.facebookAdView.findViewById(R.id.native_ad_title);
                        com.facebook.ads.MediaView mediaView = (com.facebook.ads.MediaView) PlayerActivity.this.facebookAdView.findViewById(R.id.native_ad_media);
                        TextView socialContextView = (TextView) PlayerActivity.this.facebookAdView.findViewById(R.id.native_ad_social_context);
                        TextView bodyView = (TextView) PlayerActivity.this.facebookAdView.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabelView = (TextView) PlayerActivity.this.facebookAdView.findViewById(R.id.native_ad_sponsored_label);
                        Button button = (Button) PlayerActivity.this.facebookAdView.findViewById(R.id.native_ad_call_to_action);
                        titleView.setText(PlayerActivity.this.nativeAd.getAdvertiserName());
                        bodyView.setText(PlayerActivity.this.nativeAd.getAdBodyText());
                        socialContextView.setText(PlayerActivity.this.nativeAd.getAdSocialContext());
                        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so a missing call-to-action
                        // keeps its space.
                        button.setVisibility(PlayerActivity.this.nativeAd.hasCallToAction() ? 0 : 4);
                        button.setText(PlayerActivity.this.nativeAd.getAdCallToAction());
                        sponsoredLabelView.setText(PlayerActivity.this.nativeAd.getSponsoredTranslation());
                        ArrayList<View> clickableViews = new ArrayList<>();
                        // Only the title and button react to taps; the root view and the two media
                        // views are passed separately.
                        clickableViews.add(titleView);
                        clickableViews.add(button);
                        PlayerActivity.this.nativeAd.registerViewForInteraction(PlayerActivity.this.facebookAdView, mediaView, iconView, clickableViews);
                    }
                }

                public void onError(Ad ad, AdError adError) {
                    if (!PlayerActivity.this.adFallbackDone) {
                        PlayerActivity.this.adFallbackDone = true;
                        PlayerActivity.this.loadGoogleAd();
                    }
                }
            }).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Playback stops before leaving so audio does not go on after finish.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            releasePlayer();
            this.seekBar.setProgress(0);
            this.paused = true;
            this.playButton.setBackgroundResource(R.drawable.img_play);
        }
        Intent intent = new Intent(getApplicationContext(), SongListActivity.class);
        // The list screen receives "0" as a String extra.
        intent.putExtra("id", "0");
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Here the player is released without stop(), whatever its state, and the Facebook ad is
        // destroyed with the activity.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * Runs on a plain thread started by playSong. Each second it copies the player position into
     * the seek bar, and it exits when the player is gone, stopped, or at its duration. Releasing
     * the player from the UI thread makes the next read throw, and that ends the loop through a
     * catch.
     */
    @Override
    public void run() {
        // Reads happen at once on the new thread, which playSong starts from onPrepared.
        int currentPosition = this.mediaPlayer.getCurrentPosition();
        this.duration = this.mediaPlayer.getDuration();
        while (true) {
            // The field is copied once per pass, so the null check and isPlaying test use the same
            // player even if the UI thread nulls the field.
            MediaPlayer player = this.mediaPlayer;
            if (player != null && player.isPlaying() && currentPosition < this.duration) {
                try {
                    Thread.sleep(1000);
                    // Example: for a 30000 ms track, the loop wakes about thirty times, and it
                    // stops once the position reaches 30000 or playback ends.
                    currentPosition = this.mediaPlayer.getCurrentPosition();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    return;
                }
                // Each update fires onProgressChanged, which moves and rewrites the elapsed-time
                // label.
                this.seekBar.setProgress(currentPosition);
            } else {
                return;
            }
        }
    }
}
