package app.ads.mediation;

/**
 * Takes the native ad off the current activity.
 */
final class HideNativeTask implements Runnable {
    @Override
    public void run() {
        NativeManager.getInstance().hide(ActivityHook.currentActivity);
    }
}
