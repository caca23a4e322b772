package app.ads.mediation;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the latest request each network was asked to load, and logs it.
 */
final class AdTracker {
    private static final AdTracker instance = new AdTracker();

    private final Map<String, AdRequest2> latest = new HashMap<String, AdRequest2>();

    private AdTracker() {
    }

    static AdTracker getInstance() {
        return instance;
    }

    /** Called as a load starts; sink is the adapter's event sink. */
    synchronized void track(AdRequest2 request, AdConfig3 sink) {
        latest.put(request.name, request);
        AdLogger.logAd(request.name, request.type, request.page, "track " + request.adId);
    }

    /** The latest request of the network, or null. */
    synchronized AdRequest2 getLatest(String network) {
        return latest.get(network);
    }
}
