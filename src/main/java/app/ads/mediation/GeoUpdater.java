package app.ads.mediation;

/**
 * Fetches the geo info (country, area code, ip) from the ad server off the main thread, saves it
 * and stamps update_date_time (seconds), then runs the callback, if any, whatever the outcome.
 */
public final class GeoUpdater {
    public static void update() {
        update(null);
    }

    public static void update(final GeoCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = HttpUtils.get(AppConfig.buildGeoUrl(AppConfig.serverDomain));
                    PrefStore.getInstance().saveGeoInfo(json);
                    long now = System.currentTimeMillis();
                    PrefStore.getInstance().putLong("update_date_time", now / 1000);
                    PrefStore.getInstance().setGeoUpdateTime(now);
                    AppConfig.geoEnabled = Config.isGeoEnabled();
                } catch (Exception e) {
                    AdLogger.logError("geo update error", e);
                }
                if (callback != null) {
                    callback.run();
                }
            }
        }).start();
    }
}
