package app.ads.mediation;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Shows the configured push once its delay has passed: with its picture when it has loaded,
 * else as text.
 */
final class PushDelayTask implements Runnable {
    private final Context context;

    PushDelayTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            Bitmap picture = ImageLoader.getInstance().getBitmap(PushHelper.pushPictureUrl);
            if (picture != null) {
                PushHelper.showPushNotification(context, picture);
            } else {
                PushHelper.showTextPushNotification(context);
            }
        } catch (Exception e) {
            AdLogger.error("push show error", e);
        }
    }
}
