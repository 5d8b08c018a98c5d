/*
 * Receives Firebase Cloud Messaging callbacks and turns them into stored tokens and visible
 * notifications. Each new registration token is saved into two shared-preference files. Each
 * incoming message with a notification payload is shown as a high-priority system notification
 * that opens ScannerActivity. onMessageReceived passes the notification body to sendNotification,
 * which caches the NotificationManager, registers a channel on Android 8.0 and later, and builds
 * the notification in a branch chosen by platform version.
 */
package service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.teldavik.scriptview.R;
import com.teldavik.scriptview.ScannerActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import utils.Config;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    private NotificationManager notifManager;
    /**
     * One fixed channel ID, so every notification posted by this service goes to the same channel.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "com.teldavik.scriptview";
    private NotificationChannel mChannel;
    /**
     * Serves both as the channel's user-visible name and as every notification's title.
     */
    private String title = "ScriptView";

    /**
     * The device's messaging token is what Registration posts as its app id and access token.
     */
    @Override
    public void onNewToken(String token) {
        // The same token is stored twice: under key regId in SHARED_PREF and under accessToken in
        // SHARED_NO; apply() writes to disk in the background.
        getSharedPreferences(Config.SHARED_PREF, MODE_PRIVATE).edit().putString("regId", token).apply();
        getSharedPreferences(Config.SHARED_NO, MODE_PRIVATE).edit().putString("accessToken", token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getData().size() > 0) {
        }
        // FCM calls this for notification-payload messages only while the app is in the
        // foreground; in the background the system tray shows them directly.
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotification(String messageBody) {
        NotificationCompat.Builder notification;

        // Fetched lazily on the first notification and reused for the rest of the service's life.
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Intent intent = new Intent(this, ScannerActivity.class);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            if (mChannel == null) {
                // Once a channel ID exists, Android keeps its vibration, lights and importance;
                // creating it again only updates the name and description.
                NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, title, importance);
                mChannel.setDescription(messageBody);
                mChannel.enableVibration(true);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                // Alternating off/on durations in milliseconds: wait 100, vibrate 200, pause 300,
                // vibrate 400, and so on.
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notifManager.createNotificationChannel(mChannel);
            }
            notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

            // If ScannerActivity is already in the task, activities above it are cleared and the
            // existing instance receives the intent instead of a new one being started.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            notification.setContentTitle(title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(messageBody)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        } else {
            // Before Android 8.0 there are no channels, so the setPriority call below stands in
            // for channel importance.
            notification = new NotificationCompat.Builder(this);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            notification.setContentTitle(title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(messageBody)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    .setPriority(Notification.PRIORITY_HIGH);
        }
        Notification mNotification = notification.build();
        // The fixed ID 0 makes each new message replace the previous notification rather than
        // stack.
        notifManager.notify(0, mNotification);
    }
}
