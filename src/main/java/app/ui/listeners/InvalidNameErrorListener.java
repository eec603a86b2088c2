/*
 * Handles a failed song lookup for CreateSongActivity.SongDownloadTask and reaches the activity's
 * dialog, handler and context through host.activity. Every error is handled the same way for the
 * user, whatever its type. After that, only a server error that carries a response body gets its
 * body decoded and parsed.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.torbevex.birthdaysongmaker.ui.CreateSongActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error callback for the song lookup: closes the progress dialog, tells the user the name is
 * invalid and posts message 97, which CreateSongActivity's handler answers.
 */
public class InvalidNameErrorListener implements com.android.volley.Response.ErrorListener {

  public final CreateSongActivity.SongDownloadTask host;


  public InvalidNameErrorListener(CreateSongActivity.SongDownloadTask host) {
    this.host = host;
  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError error) {
    // Checking for null and isShowing means the dialog is dismissed only when it exists and is
    // currently on screen.
    if (host.activity.progressDialog != null && host.activity.progressDialog.isShowing()) {
      host.activity.progressDialog.dismiss();
    }
    Toast.makeText(host.activity.getApplicationContext(),
        "Please Enter Valid Name", Toast.LENGTH_SHORT).show();
    // The message goes through the activity's handler, so its response runs on that handler's
    // thread after this callback returns.
    host.activity.messageHandler.sendMessage(host.activity.messageHandler
        .obtainMessage(97));
    com.android.volley.NetworkResponse networkResponse = error.networkResponse;
    // Other error types, such as timeouts or missing connectivity, usually carry no response body,
    // so the decoding below is skipped for them.
    if ((error instanceof com.android.volley.ServerError)) {
      if (networkResponse != null) {
        try {
          // The body bytes are decoded with the charset taken from the response headers by
          // Volley's HttpHeaderParser.
          String json = new String(
              networkResponse.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(networkResponse.headers));

          // The parsed object is not kept; a body that is not valid JSON prints a stack trace and
          // the callback returns normally.
          new JSONObject(json);
        } catch (UnsupportedEncodingException cause) {
          cause.printStackTrace();
        } catch (JSONException cause) {
          cause.printStackTrace();
        }
      }
    }
  }
}
