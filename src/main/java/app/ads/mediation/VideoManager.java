/*
 * Asks AdUnitManager for the ready video adapters on every call. The placement has no effect on
 * readiness and is only passed on to showAd.
 */
package app.ads.mediation;

import com.easygame.commons.plugin.AdType;

import java.util.List;

/**
 * Shows the first ready rewarded video adapter, in config order.
 */
public final class VideoManager {
    private static final VideoManager instance = new VideoManager();

    private VideoManager() {
    }

    public static VideoManager getInstance() {
        return instance;
    }

    public boolean isReady(String placement) {
        return !AdUnitManager.getInstance().readyAdapters(AdType.TYPE_VIDEO).isEmpty();
    }

    public void show(String placement) {
        List<SdkProviderBase> ready = AdUnitManager.getInstance().readyAdapters(AdType.TYPE_VIDEO);
        // With no adapter ready, show does nothing and reports no error.
        if (!ready.isEmpty()) {
            ready.get(0).showAd(placement);
        }
    }
}
