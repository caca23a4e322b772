package app.ads.mediation;

/**
 * Waits off the main thread for the config, then starts the SDKs and loads every configured ad
 * unit on the main thread.
 */
final class BackgroundTask implements Runnable {
    private static final long MAX_WAIT = 30000;

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        while (!AppConfig.initFinished && System.currentTimeMillis() - start < MAX_WAIT) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                AdLogger.logError(e);
                return;
            }
        }
        ActivityHook.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdFacade.initSdks();
                if (ActivityHook.currentActivity != null) {
                    AdFacade.initAdUnits(ActivityHook.currentActivity);
                }
            }
        });
    }
}
