/*
 * Shows one song from a list passed in the intent extras, with its name, duration and size, a
 * play/stop toggle driving an equalizer animation, and six action cards. Three cards register the
 * song's local copy in the MediaStore and make it the default ringtone, notification or alarm
 * sound, handing off to SongDownloadTask when the copy is missing and the device is online; the
 * rest pick a contact, share or open the song. The toggle, the delayed stop runnable and the
 * lifecycle callbacks share mediaPlayer and isPlaying. One native banner comes from Facebook or
 * Google as AppConstants picks, and a first failure tries the other network once.
 */
package com.torbevex.birthdaysongmaker.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.torbevex.birthdaysongmaker.R;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import app.config.AppConstants;
import app.model.MediaItem;
import app.media.SongDownloadTask;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AudioShareActivity extends AppCompatActivity {
    /**
     * Read and set by both ad failure listeners; nothing resets it, so it holds for the life of
     * this activity instance.
     */
    private boolean adFallbackDone;
    /**
     * Assigned to writeAllowed in onCreate on each path that sends the user off to grant
     * something.
     */
    public static final int DEFAULT_FLAG = 0;
    public NativeBannerAd nativeBannerAd;
    /**
     * ARGB colors set in loadFacebookAd and read later by its onAdLoaded callback to style the
     * rendered banner.
     */
    public int adBackgroundColor;
    public int adTitleTextColor;
    public int adButtonTextColor;
    public int adDescriptionTextColor;
    public int adButtonColor;
    /**
     * Receives the rendered Facebook banner at child index 0.
     */
    public ViewGroup facebookAdContainer;
    /**
     * Emptied before each Google ad view is added to it.
     */
    public LinearLayout googleAdContainer;
    public ImageView backButton;
    /**
     * songUrl comes from the "url" extra and serves as the player source, the File path for the
     * size label and the URI that is shared or opened; songFileName is the text after its last
     * slash.
     */
    public String songUrl, songFileName;
    /**
     * The item at songIndex supplies the album value that names the local copy and the download,
     * and the title that openContactPicker parses as a media id.
     */
    public ArrayList<MediaItem> songList;
    public TextView songNameView;
    public TextView songDurationView;
    public TextView songSizeView;
    /**
     * Used only for its length; File.length returns 0 when nothing exists at that path, so a
     * non-file URL shows "0 kB".
     */
    public File songFile;
    public ImageView playPauseButton;
    public int songIndex;
    /**
     * Created in onCreate for the labels, then replaced by the toggle on every start; onPause,
     * onResume and onDestroy stop and release it while it plays.
     */
    public MediaPlayer mediaPlayer;
    public EqualizerView equalizerView;
    public RelativeLayout ringtoneCard, notificationCard, alarmCard, contactCard, shareCard, openWithCard;
    /**
     * Set true on a start and false by the toggle's stop or the delayed runnable; the toggle reads
     * it to choose between starting and stopping.
     */
    public boolean isPlaying = false;
    /**
     * Passed to NativeBannerAdView.render to fix the banner's height variant.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * Posted on the play button with a delay equal to the song's duration, so it resets the screen
     * about when playback ends. The icon is switched first; an exception from stop or release is
     * printed and skips the equalizer and flag updates after it.
     */
    public Runnable stopPlaybackRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                AudioShareActivity.this.playPauseButton.setBackgroundResource(R.drawable.img_play);
                AudioShareActivity.this.mediaPlayer.stop();
                AudioShareActivity.this.mediaPlayer.release();
                AudioShareActivity.this.equalizerView.stopBars();
                AudioShareActivity.this.equalizerView.setVisibility(View.GONE);
                AudioShareActivity.this.isPlaying = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /** Where the current song's local copy is kept. */
    public static File localSongFile(AudioShareActivity activity) {
        // Strips the fixed server prefix from the current item's album, leaving the name under the
        // app's song folder; an album ending in ".../birthday_song_all/song1.mp3" with that exact
        // prefix gives "song1.mp3". An album without the prefix is used whole.
        String relativeName = activity.songList.get(activity.songIndex).album.replace("http://media.example/" + "/public/songs/birthday_song_with_name_maker_app/birthday_song_all/", "");
        // The path is the storage root from the helper, then appFolderName, "Birthday Song" and
        // the stripped name, joined by slashes.
        StringBuilder pathBuilder = new StringBuilder();
        app.util.ImageLoadHelper.appendExternalStoragePath(pathBuilder, "/");
        pathBuilder.append(AppConstants.appFolderName);
        pathBuilder.append("/");
        pathBuilder.append("Birthday Song");
        pathBuilder.append("/");
        pathBuilder.append(relativeName);
        File file = new File(pathBuilder.toString());
        return file;
    }

    /**
     * Makes the current song's local copy the system default for soundType, which callers pass as
     * 1, 2 or 4, the values of RingtoneManager's ringtone, notification and alarm types. Setting a
     * default needs the write-settings grant, which is why onCreate wires the cards only after
     * Settings.System.canWrite. When the copy is absent the song goes to SongDownloadTask if a
     * network is available, else an offline toast shows.
     */
    public static void setAsSound(AudioShareActivity activity, int soundType, String soundLabel, String fileName) {
        File file = localSongFile(activity);
        if (file.exists()) {
            File ringtoneFile = new File(file.getPath());
            ContentValues contentValues = new ContentValues();
            // The DATA column holds the absolute path; the delete below and openContactPicker's
            // query both find this row by it.
            contentValues.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
            contentValues.put(MediaStore.MediaColumns.TITLE, file.getName());
            // Size and duration are the same constants for every song, not measured from the file.
            contentValues.put(MediaStore.MediaColumns.SIZE, 215454);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            contentValues.put("duration", 230);
            // All four flags are set whatever soundType is, so one row serves as ringtone,
            // notification, alarm and music.
            contentValues.put("is_ringtone", Boolean.TRUE);
            contentValues.put("is_notification", Boolean.TRUE);
            contentValues.put("is_alarm", Boolean.TRUE);
            contentValues.put("is_music", Boolean.TRUE);
            Uri pathUri = Uri.parse(file.getPath());
            StringBuilder pathLog = new StringBuilder("the absolute path of the file is :");
            pathLog.append(ringtoneFile.getAbsolutePath());
            // Picks the audio table, internal or external, that matches where the file lives; the
            // delete and the insert both use it.
            Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
            // Remove any existing entry for this file before inserting it again
            activity.getContentResolver().delete(contentUriForPath, "_data=\"" + ringtoneFile.getAbsolutePath() + "\"", null);
            // The insert returns the new row's URI, which becomes the default sound below.
            Uri ringtoneUri = activity.getContentResolver().insert(contentUriForPath, contentValues);
            StringBuilder contentUriLog = new StringBuilder("uri==");
            contentUriLog.append(contentUriForPath);
            StringBuilder ringtoneUriLog = new StringBuilder("the ringtone uri is :");
            ringtoneUriLog.append(ringtoneUri);
            RingtoneManager.setActualDefaultRingtoneUri(activity.getApplicationContext(), soundType, ringtoneUri);
            // The toast reads "<label> Set Successfully", for example "Alarm Sound Set
            // Successfully".
            Toast.makeText(activity.getApplicationContext(), soundLabel + " Set Successfully", Toast.LENGTH_SHORT).show();
        } else if (AppConstants.isNetworkAvailable(activity.getApplicationContext())) {
            // The album value is passed as the download source, together with the play button and
            // the label.
            new SongDownloadTask(activity, activity.playPauseButton, soundLabel, activity.songList.get(activity.songIndex).album);
        } else {
            Toast.makeText(activity, "Oops!! There is no internet connection. Please enable internet connection and try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the picker the song's media store row: the one its local copy got when it was set as a
     * sound. Without such a row, title is taken as the id; a non-numeric title makes
     * Long.parseLong throw NumberFormatException.
     */
    public final void openContactPicker() {
        Intent intent = new Intent(this, ChooseContactActivity.class);
        String localCopy = localSongFile(this).getPath();
        // This parse runs before the query, so it is attempted even when a matching row exists.
        long songId = Long.parseLong(songList.get(songIndex).title);
        // Looks up the row whose DATA equals the local copy's path, in the same table setAsSound
        // used; try-with-resources closes the cursor.
        try (Cursor row = getContentResolver().query(MediaStore.Audio.Media.getContentUriForPath(localCopy),
                new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{localCopy}, null)) {
            // A null cursor or an empty result keeps the parsed title as the id.
            if (row != null && row.moveToFirst()) {
                songId = row.getLong(0);
            }
        }
        intent.putExtra("FILE_NAME", String.valueOf(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId)));
        startActivity(intent);
    }

    /**
     * Reads the song from the extras, fills the labels, wires playback, checks the storage and
     * write-settings grants, wires the action cards when both hold, then loads an ad if online.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Below API 23 it is 1. On API 23+ it stays 0 unless both storage permission and the system
        // write-settings grant are shown at creation. While it is 0, the six action cards get no
        // listeners, and the screen has to be created again after the grants.
        int writeAllowed = 0;
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout takes its attributes.
        setTheme(R.style.hometheme);
        setContentView(R.layout.activity_audio_share);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        songNameView = findViewById(R.id.txt_songname);
        songDurationView = findViewById(R.id.txt_songduration);
        songSizeView = findViewById(R.id.txt_songsize);
        playPauseButton = findViewById(R.id.img_playpause);
        equalizerView = findViewById(R.id.equalizer_view);
        ringtoneCard = findViewById(R.id.set_ringtone_card);
        notificationCard = findViewById(R.id.set_notification_card);
        alarmCard = findViewById(R.id.set_alarm_card);
        contactCard = findViewById(R.id.set_ringtone_contact);
        shareCard = findViewById(R.id.set_share);
        openWithCard = findViewById(R.id.set_openwith);
        Bundle extras = getIntent().getExtras();
        // A launch without extras throws NullPointerException here; "tone" and "id" choose the
        // song item, "url" the playable source.
        songList = extras.getParcelableArrayList("tone");
        songIndex = extras.getInt("id");
        String songName = extras.getString("name");
        songUrl = extras.getString("url");
        // MediaPlayer.create returns an already prepared player, so its duration can be read at
        // once.
        mediaPlayer = MediaPlayer.create(this, Uri.parse(songUrl));
        // Duration is in milliseconds; 75500 ms gives 75.5 s, minutes 1 and seconds 15.5, shown
        // below as "01:15.50".
        double durationInSeconds = (double) mediaPlayer.getDuration() / 1000;
        int minutes = (int) (durationInSeconds / 60);
        double seconds = durationInSeconds - (double) (minutes * 60);
        songFile = new File(songUrl);
        // Integer division by 1024 rounds down, so 250000 bytes gives 244; the "##.##" pattern
        // then prints it without decimals or grouping.
        int songSizeInKb = Integer.parseInt(String.valueOf(songFile.length() / 1024));
        DecimalFormat format = new DecimalFormat("##.##");
        String songSizeFormatted = format.format(songSizeInKb);
        // For ".../songs/song1.mp3" the name is "song1.mp3"; with no slash lastIndexOf gives -1
        // and the whole URL is kept.
        int lastSlash = songUrl.lastIndexOf("/");
        songFileName = songUrl.substring(lastSlash + 1);
        songNameView.setText(songFileName);
        // Locale.US keeps the dot as decimal separator; "%05.2f" pads seconds below ten, so 5.5
        // becomes "05.50".
        songDurationView.setText(String.format(Locale.US, "%02d:%05.2f", minutes, (float) seconds));
        songSizeView.setText(songSizeFormatted + " kB");
        // Toggles on isPlaying: stop halts the current player and hides the equalizer; start
        // creates a fresh player from songUrl, shows the bars and schedules the reset.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mediaPlayer != null) {
                        if (isPlaying) {
                            mediaPlayer.stop();
                            equalizerView.stopBars();
                            equalizerView.setVisibility(View.GONE);
                            playPauseButton.setBackgroundResource(R.drawable.img_play);
                            Log.e("ShareActivity", "Stop");
                            isPlaying = false;
                        } else {
                            // A stopped MediaPlayer cannot start again without being prepared, so
                            // each start creates a new prepared one.
                            mediaPlayer = MediaPlayer.create(AudioShareActivity.this, Uri.parse(songUrl));
                            mediaPlayer.start();
                            equalizerView.setVisibility(View.VISIBLE);
                            equalizerView.animateBars();
                            playPauseButton.setBackgroundResource(R.drawable.img_pause);
                            Log.e("ShareActivity", "Start");
                            isPlaying = true;
                            // Reset the player once the song has finished
                            playPauseButton.removeCallbacks(stopPlaybackRunnable);
                            playPauseButton.postDelayed(stopPlaybackRunnable, mediaPlayer.getDuration());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // API 23 is where runtime permissions and Settings.System.canWrite begin.
        if (Build.VERSION.SDK_INT >= 23) {
            // 0 is PackageManager.PERMISSION_GRANTED, so any other value means storage writing is
            // not yet granted.
            if (androidx.core.content.ContextCompat.checkSelfPermission(AudioShareActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
                writeAllowed = DEFAULT_FLAG;
            } else if (Settings.System.canWrite(AudioShareActivity.this)) {
                writeAllowed = 1;
            } else {
                // Opens the system screen where the user lets this package change system settings,
                // which setActualDefaultRingtoneUri needs; the data URI is "package:" plus the
                // package name.
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                StringBuilder packageUri = new StringBuilder("package:");
                packageUri.append(getPackageName());
                intent.setData(Uri.parse(packageUri.toString()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                writeAllowed = DEFAULT_FLAG;
            }
        } else {
            writeAllowed = 1;
        }
        if (writeAllowed != 0) {
            ringtoneCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 1 is RingtoneManager.TYPE_RINGTONE; the 4 below is TYPE_ALARM and the 2 is
                    // TYPE_NOTIFICATION.
                    AudioShareActivity.setAsSound(AudioShareActivity.this, 1, "Ringtone", songFileName);
                }
            });
            alarmCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setAsSound(AudioShareActivity.this, 4, "Alarm Sound", songFileName);
                }
            });
            notificationCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setAsSound(AudioShareActivity.this, 2, "Nofification Sound", songFileName);
                }
            });
            contactCard.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Toast.makeText(getApplicationContext(), "Contact", Toast.LENGTH_SHORT).show();
                    // Without contact reading, asks for reading and writing together under code
                    // 47; onRequestPermissionsResult opens the picker once reading is granted.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(AudioShareActivity.this, Manifest.permission.READ_CONTACTS) != 0) {
                        androidx.core.app.ActivityCompat.requestPermissions(AudioShareActivity.this,
                                new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                                47);
                    } else {
                        openContactPicker();
                    }
                }
            });
            shareCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The song URL itself is sent as EXTRA_STREAM with a generic audio type; the
                    // chooser lets the user pick the receiving app.
                    Uri sendData = Uri.parse(songUrl);
                    Intent openIntent = new Intent(Intent.ACTION_SEND);
                    openIntent.setType("audio/*");
                    openIntent.putExtra(Intent.EXTRA_STREAM, sendData);
                    startActivity(Intent.createChooser(openIntent, "Share Sound File"));
                }
            });
            openWithCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent openIntent = new Intent();
                    openIntent.setAction(android.content.Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(songUrl);
                    openIntent.setDataAndType(uri, "audio/*");
                    startActivity(openIntent);
                }
            });

        }
        // A missing or empty flag becomes "1", written back to the shared AppConstants so later
        // reads see it too.
        if (AppConstants.innerNative == null || AppConstants.innerNative.equals("")) {
            AppConstants.innerNative = "1";
        }
        facebookAdContainer = findViewById(R.id.adView_fads);
        googleAdContainer = findViewById(R.id.adView_gads);
        // Choose the ad network from the configured flag
        /*
         * If 1, Facebook native banner
         * If 2, Google native banner
         * If 3, alternate between the two networks
         * Default, Facebook native banner
         */
        if (AppConstants.isNetworkAvailable(AudioShareActivity.this)) {
            // Reached only when a network is available; offline the screen requests no ad.
            switch (AppConstants.innerNative) {
                case "1":
                    loadFacebookAd();
                    break;
                case "2":
                    loadGoogleAd();
                    break;
                case "3":
                    // Case "3" flips fbInterstitialNetwork on each screen: "fb" loads Facebook and
                    // leaves "Google", any other value loads Google and leaves "fb", so starting
                    // from "fb" the screens go Facebook, Google, Facebook.
                    if (AppConstants.fbInterstitialNetwork.equals("fb")) {
                        AppConstants.fbInterstitialNetwork = "Google";
                        loadFacebookAd();
                    } else {
                        AppConstants.fbInterstitialNetwork = "fb";
                        loadGoogleAd();
                    }
                    break;
                default:
                    loadFacebookAd();
                    break;
            }
        }

    }

    /**
     * Builds a Facebook native banner with the placement from AppConstants and renders it into
     * facebookAdContainer when it loads; an exception during setup is printed, and no fallback
     * follows from it.
     */
    public final void loadFacebookAd() {
        try {
            // Colors used to render the native banner
            adBackgroundColor = Color.WHITE;
            // ARGB values with 0xff alpha, so every color here is opaque.
            adTitleTextColor = 0xff4E5665;
            adButtonTextColor = Color.WHITE;
            adDescriptionTextColor = 0xff90949C;
            adButtonColor = 0xff4080FF;
            // A non-empty fbNativeBanner overrides the built-in placement id.
            if (AppConstants.fbNativeBanner != null && !AppConstants.fbNativeBanner.equals("")) {
                nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbNativeBanner);
            } else {
                nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppConstants.fbBannerPlacement4);
            }
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d("ShareActivity", "onMediaDownloaded");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("ShareActivity", "onLoggingImpression");

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("ShareActivity", "onError");
                    // A Facebook failure falls back to Google, and a Google failure falls back to
                    // Facebook. Only the first failure on this screen does so.
                    if (!adFallbackDone) {
                        adFallbackDone = true;
                        loadGoogleAd();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for any ad other than the one held in nativeBannerAd, and
                    // any ad that reports it is not loaded.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    if (!nativeBannerAd.isAdLoaded()) {
                        return;
                    }
                    // The helper supplies an attributes object for the container; each color set
                    // in loadFacebookAd is applied to it, the button color serving as both fill
                    // and border.
                    NativeAdViewAttributes viewAttributes = app.util.ImageLoadHelper.createNativeAdAttributes(facebookAdContainer)
                            .setBackgroundColor(adBackgroundColor)
                            .setTitleTextColor(adTitleTextColor)
                            .setDescriptionTextColor(adDescriptionTextColor)
                            .setButtonBorderColor(adButtonColor)
                            .setButtonTextColor(adButtonTextColor)
                            .setButtonColor(adButtonColor);
                    // render builds a view from the loaded ad at the bannerType height; it goes in
                    // at index 0, ahead of the container's other children, and the container's own
                    // background is then cleared.
                    View nativeAdView = NativeBannerAdView.render(AudioShareActivity.this, nativeBannerAd, bannerType, viewAttributes);
                    facebookAdContainer.addView(nativeAdView, 0);
                    facebookAdContainer.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("ShareActivity", "onAdClicked");

                }
            }).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty googleNativeBanner overrides the built-in ad unit id. Failure falls back to the Facebook
     * banner.
     */
    public final void loadGoogleAd() {
        AdLoader.Builder adLoaderBuilder;
        if (AppConstants.googleNativeBanner != null && !AppConstants.googleNativeBanner.equals("")) {
            adLoaderBuilder = new AdLoader.Builder(this, AppConstants.googleNativeBanner);
        } else {
            adLoaderBuilder = new AdLoader.Builder(this, AppConstants.bannerAdUnit6);
        }
        // Each loaded ad is inflated from google_native_banner with no parent, filled in, and
        // replaces whatever the container held.
        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                populateNativeAdView(nativeAd, nativeAdView);
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(nativeAdView);
            }
        });
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (!adFallbackDone) {
                    adFallbackDone = true;
                    loadFacebookAd();
                }
            }
        });
        app.util.ImageLoadHelper.loadAdRequest(adLoaderBuilder.build());
    }

    /**
     * Binds the layout's header, description, action button and logo to the ad's roles before
     * setNativeAd, so the SDK knows which view shows which asset. A null body or call to action
     * becomes INVISIBLE and keeps its space; a null icon becomes GONE and frees it. An exception
     * while filling is printed, and setNativeAd still runs.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));

        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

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
        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);

    }

    /**
     * Starts SongListActivity with "id" set to the string "0" and finishes this screen, so Back
     * moves forward to the list rather than back through the stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), SongListActivity.class);
        i.putExtra("id", "0");
        startActivity(i);
        finish();
    }

    @Override
    public void onResume() {
        // Stops and releases a player that is still playing when the screen returns to the front.
        super.onResume();
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayingPlayer();
        // System.gc only requests a collection; the runtime may ignore it.
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground, so audio does not keep going
        // behind other apps.
        releasePlayingPlayer();
    }

    /** Stops and releases the player while it plays; one released before only logs. */
    private void releasePlayingPlayer() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each case seeds a map with the awaited permission as granted, then overwrites entries from
     * the answer, so a permission absent from the answer counts as granted; an empty grantResults,
     * as when the dialog is dismissed, leaves the case doing nothing.
     */
    @Override
    @SuppressLint("InlinedApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 45: {
                HashMap<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // Granted storage reading rebuilds the options menu.
                        invalidateOptionsMenu();
                    }
                }
                break;
            }
            case 46: {
                HashMap<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    perms.get(Manifest.permission.RECORD_AUDIO).intValue();
                }
                break;
            }
            case 47: {
                HashMap<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    // Permissions READ_CONTACTS and WRITE_CONTACTS with results 0 and -1 still
                    // open the picker, since only reading is checked.
                    if (perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                        openContactPicker();
                    }
                }
                break;
            }
        }
    }
}
