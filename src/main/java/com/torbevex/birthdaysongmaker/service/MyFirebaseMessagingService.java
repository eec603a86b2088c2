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

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.HomeActivity;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public int notificationCount = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // See if this message has a notification payload.
        RemoteMessage.Notification notification = remoteMessage.d;
        // The notification is built from the extras only when none is attached yet, and it is
        // stored back on the message so the next read reuses it.
        if (notification == null && NotificationParams.l(remoteMessage.b)) {
            remoteMessage.d = new RemoteMessage.Notification(new NotificationParams(remoteMessage.b), null);
        }
        notification = remoteMessage.d;

        // See if this message has a data payload.
        if (remoteMessage.c == null) {
            // Collect the string extras that are not reserved keys.
            Bundle extras = remoteMessage.b;
            // Only String extras are kept, and keys reserved for the messaging transport are left
            // out, so the data map holds just the sender's own keys.
            ArrayMap<String, String> dataMap = new ArrayMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        dataMap.put(key, stringValue);
                    }
                }
            }
            // The map is stored on the message so it is built once per message.
            remoteMessage.c = dataMap;
        }
        Map<String, String> data = remoteMessage.c;
        int sdkVer = android.os.Build.VERSION.SDK_INT;

        // Intent for notification click
        Intent intent = new Intent(this, HomeActivity.class);
        Bundle bundle = new Bundle();
        // A missing "picture" key puts a null value, so HomeActivity must handle a null extra.
        bundle.putString("picture", data.get("picture"));
        intent.putExtras(bundle);

        // With request code 0 and FLAG_UPDATE_CURRENT every message reuses one PendingIntent, so
        // the newest message's extras replace those of earlier ones.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder nb =
                null;

        if (sdkVer >= 23) {
            nb = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id));

            nb.e(notification.a);
            nb.d(notification.b);
            nb.c(true);
            nb.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            nb.f = pendingIntent;
            nb.h = NotificationCompat.Builder.limitCharSequenceLength("Hello");
            nb.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            nb.o = getColor(R.color.colorAccent);
            nb.setLights(Color.RED, 1000, 300);
            nb.s.defaults = Notification.DEFAULT_VIBRATE;
            // The counter lives in this service instance and starts again at 0 whenever the
            // service is recreated.
            notificationCount++;
            nb.i = notificationCount;
            nb.s.icon = R.mipmap.ic_launcher;
        }

        try {
            String picture_url = data.get("picture");
            // With a missing or empty URL the notification is posted without a big picture. An
            // IOException while loading is logged and the notification is still posted.
            if (picture_url != null && !"".equals(picture_url)) {
                URL url = new URL(picture_url);
                Bitmap big_picture = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.d = big_picture;
                bigPictureStyle.b = NotificationCompat.Builder.limitCharSequenceLength(notification.b);
                bigPictureStyle.c = true;
                nb.setStyle(bigPictureStyle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel uses the same id as the builder. Creating it again on every message reuses
        // that id instead of adding new channels.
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
            // The values are millisecond durations that alternate wait and vibrate: wait 100,
            // vibrate 200, wait 300, vibrate 400, wait 500.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new notification replace the one shown before.
        notificationManager.notify(0, nb.a());
    }

    @Override
    public void g(String s) {

    }

}
