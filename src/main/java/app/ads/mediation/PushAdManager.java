/*
 * Builds and posts a notification for the push self ad that AdAvailability.getSelfAd returns, or
 * only logs when there is none. The tap does not open the ad's url directly: it wraps the view
 * intent in a broadcast to the app's own package, carrying the ad as JSON, so the receiving side
 * can report it before opening.
 */
package app.ads.mediation;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.plugin.AdType;

/**
 * The push ad: a notification of the first self ad of type push. Its tap sends the library's
 * referrer broadcast, which PushHelper.handleBroadcast checks, reports and opens.
 */
public final class PushAdManager {
    private static final PushAdManager instance = new PushAdManager();

    private PushAdManager() {
    }

    public static PushAdManager getInstance() {
        return instance;
    }

    public void show(Context context) {
        SelfAdData ad = AdAvailability.getSelfAd(AdType.TYPE_PUSH, null);
        if (ad == null) {
            AdLogger.log("push ad: none");
            return;
        }
        Intent realIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.url));
        realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intent = new Intent("com.android.app.START_REFERRER")
                .setPackage(context.getPackageName())
                .putExtra("realIntent", realIntent)
                .putExtra("packageName", context.getPackageName())
                .putExtra("selfAdData", JsonUtils.toJson(ad));
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // ad.id is the request code, so each ad keeps its own pending intent. FLAG_UPDATE_CURRENT
        // refreshes the extras when the same ad is posted again, and FLAG_IMMUTABLE is added only
        // where the platform has it (Android 6 and later).
        PendingIntent pi = PendingIntent.getBroadcast(context, ad.id, intent, flags);

        String iconUrl = AdAvailability.imageUrl(ad.icon);
        Bitmap icon = ImageLoader.getInstance().getBitmap(iconUrl);
        // A missing icon is only queued for loading: this notification goes out without a large
        // icon, and a later call can use the cached bitmap.
        if (icon == null) {
            ImageLoader.getInstance().preload(iconUrl);
        }
        new PushNotifier(context).show(pi, PushHelper.notificationIcons[0], icon, ad.title, ad.title, ad.desc,
                false, false, false);
    }
}
