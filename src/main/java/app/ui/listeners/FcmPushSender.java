/*
 * Builds a Firebase Cloud Messaging push request as JSON and sends it over HTTP when run. run
 * fills a fixed notification and data payload, picks the addressing field from target, and posts
 * the body to the FCM send endpoint. On an HTTP 200 reply it posts a HomeNoOpTask to the main
 * Looper. run does blocking network I/O, so it must not run on the main thread; JSON and I/O
 * failures are only printed, and nothing reaches the caller.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;

import com.torbevex.birthdaysongmaker.ui.HomeActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FcmPushSender implements Runnable {
  public final HomeActivity activity;
  /**
   * Chooses the addressing below and must not be null: a switch on a null String throws
   * NullPointerException, which the catch does not handle.
   */
  public final String target;

  public FcmPushSender(HomeActivity activity, String target) {
    this.activity = activity;
    this.target = target;
  }

  @Override
  public void run() {
    JSONObject message = new JSONObject();
    JSONObject notification = new JSONObject();
    JSONObject data = new JSONObject();
    try {
      notification.put("title", "Google I/O 2016");
      notification.put("body", "Firebase Cloud Messaging (App)");
      notification.put("sound", "default");
      notification.put("badge", "1");
      notification.put("click_action", "OPEN_ACTIVITY_1");
      notification.put("icon", "ic_notification");
      data.put("picture", "https://miro.medium.com/max/1400/1*QyVPcBbT_jENl8TGblk52w.png");

      // Address the message to device tokens, a topic, a topic condition or this device
      switch (target) {
        case "tokens":
          JSONArray registrationIds = new JSONArray();
          // Holds one token; if instanceToken is still null, the entry is JSON null.
          registrationIds.put(activity.instanceToken);
          message.put("registration_ids", registrationIds);
          break;
        case "topic":
          message.put("to", "/topics/news");
          break;
        case "condition":
          message.put("condition", "'sport' in topics || 'news' in topics");
          break;
        // Any other target value sends to this device's own instanceToken through "to".
        default:
          message.put("to", activity.instanceToken);
          break;
      }
      // Priority and both payloads are added after the switch, so every addressing mode carries
      // the same content.
      message.put("priority", "high");
      message.put("notification", notification);
      message.put("data", data);

      HttpURLConnection connection =
          (HttpURLConnection) new URL("https://fcm.googleapis.com/fcm/send").openConnection();
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Authorization", "key=YOUR_FCM_SERVER_KEY");
      connection.setRequestProperty("Content-Type", "application/json");
      // Must be set before getOutputStream, which otherwise refuses to open a request body.
      connection.setDoOutput(true);
      try (OutputStream out = connection.getOutputStream()) {
        out.write(message.toString().getBytes());
      }
      try {
        // getResponseCode blocks until the reply arrives; any status other than 200 is dropped
        // without notice.
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
          new Handler(Looper.getMainLooper()).post(new HomeNoOpTask(activity));
        }
      } finally {
        // Sits in finally so the connection is released even when reading the status throws.
        connection.disconnect();
      }
    } catch (JSONException | IOException e) {
      e.printStackTrace();
    }
  }
}
