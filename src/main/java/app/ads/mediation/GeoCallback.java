package app.ads.mediation;

/**
 * Runs once the geo info is saved: fetches the config for that country.
 */
final class GeoCallback implements Runnable {
    @Override
    public void run() {
        ModuleLoader.reload();
    }
}
