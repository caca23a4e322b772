package app.ads.mediation;

import android.app.Activity;

/**
 * Shows the first ready banner at the bottom of the activity.
 */
final class ShowBannerTask implements Runnable {
    private final Activity activity;

    ShowBannerTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BannerManager.getInstance().show(activity);
    }
}
