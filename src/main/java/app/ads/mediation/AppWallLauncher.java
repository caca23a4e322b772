package app.ads.mediation;

/**
 * The app wall: every available self ad in one list, on the current activity.
 */
final class AppWallLauncher implements Runnable {
    @Override
    public void run() {
        if (ActivityHook.currentActivity == null) return;
        MoreManager.showList(ActivityHook.currentActivity, "Apps", AdAvailability.findAds(null, null), false);
    }
}
