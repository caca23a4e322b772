package app.ads.mediation;

import android.app.Activity;

/**
 * Takes the banner off the activity; its adapter keeps it.
 */
final class RemoveBannerTask implements Runnable {
    private final Activity activity;

    RemoveBannerTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BannerManager.getInstance().remove(activity);
    }
}
