/*
 * Handles a successful song lookup for CreateSongActivity.SongDownloadTask. It closes the progress
 * dialog, builds the song file URL from the activity's personName, and starts that task's
 * FileDownloadTask on the URL.
 */
package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.CreateSongActivity;

public class SongDownloadCallback implements com.android.volley.Response.Listener {

  public final CreateSongActivity.SongDownloadTask host;


  public SongDownloadCallback(CreateSongActivity.SongDownloadTask host) {
    this.host = host;
  }

  @Override
  public void onResponse(Object response) {
    // The cast expects the request to deliver a String; any other response type throws
    // ClassCastException here.
    String voice = (String) response;
    if (host.activity.progressDialog != null && host.activity.progressDialog.isShowing()) {
      host.activity.progressDialog.dismiss();
    }
    // personName must be non-empty, because substring(0, 1) throws StringIndexOutOfBoundsException
    // on an empty string. Example: "aLIce" becomes "Alice.mp3", and "b" becomes "B.mp3".
    String name = host.activity.personName;
    // File name is the person's name with only its first letter in upper case.
    String songUrl = "https://songs.example/audio/" +
        name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase() +
        ".mp3";
    // The qualified new creates the download task as an inner instance bound to this host, so it
    // shares the host's state.
    host.new FileDownloadTask().execute(songUrl);
  }
}
