/*
 * Builds one notification from the given intent, icons and texts and posts it under a fresh id.
 * The shorter show passes no picture. The longer one creates the channel on Android 8 and later,
 * adds the optional parts only when they are given, and picks the build call that the platform
 * level supports.
 */
package app.ads.mediation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

/**
 * Posts the library's notifications: auto-cancelled, with a big picture when one is given, on the
 * library's channel from Android 8.
 */
public final class PushNotifier {
    private static final String CHANNEL_ID = "easygame_push";
    /**
     * Ids start here and rise by one per post, so a new notification does not replace an earlier
     * one; the counter starts again at 1000 with each new process.
     */
    private static int nextId = 1000;

    private final Context context;

    public PushNotifier(Context context) {
        this.context = context;
    }

    public void show(PendingIntent pi, int icon, Bitmap largeIcon, String ticker, String title, String content,
            boolean vibrate, boolean sound, boolean ongoing) {
        show(pi, icon, largeIcon, null, ticker, title, content, vibrate, sound, ongoing);
    }

    @SuppressWarnings("deprecation")
    public void show(PendingIntent pi, int icon, Bitmap largeIcon, Bitmap picture, String ticker, String title,
            String content, boolean vibrate, boolean sound, boolean ongoing) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves it in place, so calling this on every
            // post does no harm.
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setOngoing(ongoing);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (!TextUtils.isEmpty(ticker)) {
            builder.setTicker(ticker);
        }
        // Example: vibrate true and sound false give DEFAULT_VIBRATE alone; both false leave 0, so
        // no default effects are used.
        int defaults = 0;
        if (vibrate) defaults |= Notification.DEFAULT_VIBRATE;
        if (sound) defaults |= Notification.DEFAULT_SOUND;
        builder.setDefaults(defaults);
        Notification notification;
        // BigPictureStyle and build() need Jelly Bean. Older devices get the deprecated
        // getNotification and never show the picture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (picture != null) {
                builder.setStyle(new Notification.BigPictureStyle().bigPicture(picture).setSummaryText(content));
            }
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        manager.notify(nextId++, notification);
    }
}
