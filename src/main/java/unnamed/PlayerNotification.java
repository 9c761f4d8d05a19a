/*
 * Builds the persistent playback notification for the radio player. Tapping it opens MainActivity
 * over a back stack built from that activity's declared parents, and its stop, play and pause
 * buttons each send a broadcast to PlayerService.RadioActionReceiver. Every PendingIntent here
 * uses the shared pendingIntentFlags field. The "MY-RADIO" channel is registered on Android 8.0
 * and later after the notification is built.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.appfile.sukhsagarradio.R;
import com.appfile.sukhsagarradio.activity.MainActivity;
import com.appfile.sukhsagarradio.service.PlayerService;

public class PlayerNotification {
    /**
     * FLAG_UPDATE_CURRENT lets a rebuilt notification reuse an existing PendingIntent with the
     * same request code. FLAG_IMMUTABLE is added only when SdkCompat reports that it is required.
     */
    public static int pendingIntentFlags = SdkCompat.isImmutableFlagRequired() ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;

    public static Notification createNotification(Context context) {

        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(context, MainActivity.class);

        // Create the TaskStackBuilder and add the intent, which inflates the back stack
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);

        // Get the PendingIntent containing the entire back stack
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(202, pendingIntentFlags);

        // Generate PendingIntents for notification actions
        PendingIntent playPendingIntent = createActionIntent(context, 204, "com.appfile.sukhsagarradio.ACTION_PLAY");
        // Request codes 201 to 204 are distinct, so each PendingIntent gets its own slot. The
        // three broadcasts differ only by their action string.
        PendingIntent pausePendingIntent = createActionIntent(context, 203, "com.appfile.sukhsagarradio.ACTION_PAUSE");
        PendingIntent stopPendingIntent = createActionIntent(context, 201, "com.appfile.sukhsagarradio.ACTION_STOP");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // This channel id must match the one given to the NotificationChannel below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "MY-RADIO");
        // Actions appear in the order they are added: stop, play, pause.
        builder.addAction(R.drawable.img_cross_icon_notify, context.getString(R.string.stop), stopPendingIntent);
        builder.addAction(R.drawable.img_play_icon_notify, context.getString(R.string.play), playPendingIntent);
        builder.addAction(R.drawable.img_pause_icon_notify, context.getString(R.string.pause), pausePendingIntent);


        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setContentTitle(RadioInfo.title);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(largeIcon);
        builder.setOngoing(true);
        builder.setChannelId("MY-RADIO");
        builder.setContentIntent(resultPendingIntent);
        Notification notification = builder.build();
        // Assignment replaces every flag the builder set, leaving only ongoing and no-clear, so
        // the user cannot swipe the notification away.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        // Create the notification channel if the device is running Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The current RadioInfo.title becomes the channel's user-visible name.
            NotificationChannel channel = new NotificationChannel("MY-RADIO", RadioInfo.title, NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        return notification;
    }

    // Helper method to create PendingIntents for actions
    private static PendingIntent createActionIntent(Context context, int requestCode, String action) {
        // The explicit receiver class delivers the broadcast only to the service's nested
        // receiver.
        Intent actionIntent = new Intent(context, PlayerService.RadioActionReceiver.class);
        actionIntent.setAction(action);
        return PendingIntent.getBroadcast(context, requestCode, actionIntent, pendingIntentFlags);
    }
}
