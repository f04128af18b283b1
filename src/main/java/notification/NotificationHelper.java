/*
 * Posts a notification that opens the splash screen when tapped. On Android 8.0 and later it first
 * creates the channel the notification is posted to; a fixed id means each new notification
 * replaces the one before.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.braritia.dvr.R;
import com.braritia.dvr.view.splash.SplashActivity;

public final class NotificationHelper {
    /**
     * The same id is used to create the channel and to build the notification; on Android 8.0 and
     * later a notification for a channel that does not exist is not shown.
     */
    private static final String CHANNEL_ID = "dvr_reminders";
    /**
     * A fixed id means a new notification replaces the one already shown instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 1;

    private NotificationHelper() {
    }

    /** Posts a notification that opens the app when tapped. */
    public static void showNotification(Context context, String title, String text) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Notification channels exist only from API 26; creating a channel that already exists
        // does not reset its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is needed because the intent may start the activity from a context that is not
        // an activity.
        Intent intent = new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Android 12 and later require a mutability flag; request code 0 with the same intent
        // reuses one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
