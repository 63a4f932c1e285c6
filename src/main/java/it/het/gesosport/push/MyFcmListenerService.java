/*
 * Receives Firebase Cloud Messaging data messages and shows each as a notification that opens
 * SplashActivity, carrying the message's link, title and text as extras keyed by the package name.
 * A stamp built from month through second serves as both the PendingIntent request code and the
 * notification id. On Android O and later the notification goes through a channel named after the
 * app. Before that it is built without a channel and plays the default notification sound.
 */
package it.het.gesosport.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import it.het.gesosport.R;
import it.het.gesosport.SplashActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {
    private void showNotification(String title, String message, String link) {

        Intent intent = new Intent(this,SplashActivity.class);
        // The keys carry the package name as prefix, so the receiving activity must read the same
        // keys; a key missing from the message data gives a null extra.
        intent.putExtra(getPackageName()+".pushLink", link);
        intent.putExtra(getPackageName()+".pushTitle", title);
        intent.putExtra(getPackageName()+".pushMessage", message);

        Calendar calendar = new GregorianCalendar();

        // Two-digit month, date, hour, minute and second, e.g. MONTH 4, DATE 9, HOUR_OF_DAY 15,
        // 7:05 gives "0409150705". MONTH is zero-based and HOUR_OF_DAY is the 24-hour field, so the
        // largest value, 1131235959, still fits in an int.
        String currentTimeID = String.format("%2s", calendar.get(Calendar.MONTH)).replace(' ', '0') +
                String.format("%2s", calendar.get(Calendar.DATE)).replace(' ', '0') +
                String.format("%2s", calendar.get(Calendar.HOUR_OF_DAY)).replace(' ', '0') +
                String.format("%2s", calendar.get(Calendar.MINUTE)).replace(' ', '0') +
                String.format("%2s", calendar.get(Calendar.SECOND)).replace(' ', '0');

        // If SplashActivity is already in the task, the activities above it are cleared and it
        // receives this intent instead of a new copy being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Two messages in the same second get the same id, so the later notification replaces the
        // earlier one.
        int requestID = Integer.parseInt(currentTimeID);
        // From Android 12 a mutability flag is mandatory, so FLAG_IMMUTABLE is used there; older
        // versions get FLAG_ONE_SHOT. FLAG_UPDATE_CURRENT gives a shared PendingIntent the later
        // message's extras.
        int flag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT) | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent  = PendingIntent.getActivity(this, requestID, intent, flag);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Id, name and description all come from the app name, so every message shares one
            // channel, and creating a channel that already exists does not reset its importance.
            String NOTIFICATION_CHANNEL_ID = getString(R.string.app_name);
            CharSequence channelName = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);

            notificationChannel.setDescription(description);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(ContextCompat.getColor(this,R.color.colorAccent));
            manager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.appicon_push_lp)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setColor(ContextCompat.getColor(this,R.color.colorAccent))
                    .setColorized(true)
                    .setWhen(System.currentTimeMillis());

            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

            manager.notify(requestID, notificationBuilder.build());
        }else {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The single-argument Builder has no channel id, which this branch only uses below
            // Android O; sound is set here because no channel carries it.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.appicon_push_lp)
                    .setAutoCancel(true)
                    .setSound(uri)
                    .setContentIntent(pendingIntent);
            // No content title is set in this branch, so title and message are joined in the
            // expanded text.
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(title+"\n"+message));

            manager.notify(requestID, notificationBuilder.build());
        }

    }

    @Override
    public void onNewToken(String token) {
        // The new token is not stored or sent anywhere in this class.
        super.onNewToken(token);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data payload is read; missing "message", "title" or "link" keys yield null,
        // which is passed on to showNotification.
        Map<String,String> myData = remoteMessage.getData();
        String message = myData.get("message");

        String title = myData.get("title");
        String link = myData.get("link");
        showNotification(title, message, link);
    }
}
