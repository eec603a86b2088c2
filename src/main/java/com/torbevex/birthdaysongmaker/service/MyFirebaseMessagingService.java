/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * HomeActivity when tapped. onMessageReceived takes the title and body from the notification
 * payload and an optional "picture" URL from the data payload. It hands the URL to the activity as
 * an extra and, when it is non-empty, downloads it to show as a big-picture style. On API 26 and
 * above it registers the channel before posting.
 */
package com.torbevex.birthdaysongmaker.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Counts the messages handled by this service instance and is shown as the notification
     * number, so the third message gets 3. It starts at zero again whenever the service object is
     * recreated.
     */
    public int notificationCount = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // See if this message has a notification payload.
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        // See if this message has a data payload: the sender's own keys.
        Map<String, String> data = remoteMessage.getData();
        int sdkVer = android.os.Build.VERSION.SDK_INT;

        // Intent for notification click
        Intent intent = new Intent(this, HomeActivity.class);
        // The value may be null when the data payload has no "picture" key; HomeActivity receives
        // it under that same key.
        Bundle bundle = new Bundle();
        bundle.putString("picture", data.get("picture"));
        intent.putExtras(bundle);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are replaced by the latest message's picture.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder nb =
                null;

        // Context.getColor(int) needs API 23.
        if (sdkVer >= 23) {
            nb = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id));

            // A data-only message has no notification payload, which leaves the title and text
            // null.
            nb.setContentTitle(notification != null ? notification.getTitle() : null);
            nb.setContentText(notification != null ? notification.getBody() : null);
            nb.setAutoCancel(true);
            nb.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            nb.setContentIntent(pendingIntent);
            nb.setContentInfo("Hello");
            nb.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            nb.setColor(getColor(R.color.colorAccent));
            nb.setLights(Color.RED, 1000, 300);
            nb.setDefaults(Notification.DEFAULT_VIBRATE);
            notificationCount++;
            nb.setNumber(notificationCount);
            nb.setSmallIcon(R.mipmap.ic_launcher);
        }

        try {
            String picture_url = data.get("picture");
            // A missing or empty URL skips the style and leaves a plain text notification.
            if (picture_url != null && !"".equals(picture_url)) {
                URL url = new URL(picture_url);
                // The download blocks this call until the image is read.
                Bitmap big_picture = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(big_picture).setSummaryText(notification != null ? notification.getBody() : null);
                nb.setStyle(bigPictureStyle);
            }
        } catch (IOException e) {
            // A malformed URL or failed download is only logged, and the notification is still
            // posted without the picture.
            e.printStackTrace();
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. The id matches the builder's, and recreating an
        // existing channel keeps the settings the user has changed.
        if (sdkVer >= 26) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel =
                    new NotificationChannel(getString(R.string.notification_channel_id), "FCM", importance);
            channel.setDescription("Firebase Cloud Messaging");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new message replace the previous notification.
        notificationManager.notify(0, nb.build());
    }

    /**
     * The refreshed registration token is ignored.
     */
    @Override
    public void onNewToken(String s) {

    }

}
