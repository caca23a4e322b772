package app.ads.mediation;

/**
 * Logs each request a network is asked to load.
 */
final class AdTracker {
    private static final AdTracker instance = new AdTracker();

    private AdTracker() {
    }

    static AdTracker getInstance() {
        return instance;
    }

    /**
     * Called as a load starts; sink is the adapter's event sink.
     */
    void track(AdRequest2 request, AdConfig3 sink) {
        AdLogger.logAd(request.name, request.type, request.page, "track " + request.adId);
    }
}
