package app.ads.mediation;

import com.easygame.commons.plugin.AdType;

import java.util.List;
import java.util.Random;

/**
 * Shows the first ready interstitial adapter, in config order.
 */
public final class InterstitialManager {
    private static final InterstitialManager instance = new InterstitialManager();
    private long lastShowTime;

    private InterstitialManager() {
    }

    public static InterstitialManager getInstance() {
        return instance;
    }

    /**
     * Whether an interstitial may show now: ready, and the start-up delay is over.
     */
    public static boolean tryShow(String placement) {
        return !AdFacade.isDelayed() && instance.isReady(placement);
    }

    public boolean isReady(String placement) {
        return !AdUnitManager.getInstance().readyAdapters(AdType.TYPE_INTERSTITIAL).isEmpty();
    }

    public void show(String placement) {
        showAt(placement, 0);
    }

    /**
     * Shows the index-th ready adapter, or the last one when fewer are ready.
     */
    public void showAt(String placement, int index) {
        List<SdkProviderBase> ready = AdUnitManager.getInstance().readyAdapters(AdType.TYPE_INTERSTITIAL);
        if (!ready.isEmpty()) {
            lastShowTime = System.currentTimeMillis();
            ready.get(Math.max(0, Math.min(index, ready.size() - 1))).showAd(placement);
        }
    }

    /**
     * Shows with the given chance in percent, and not within maxSecond seconds of the last show.
     * No Facebook interstitial is registered, so forceFacebook changes nothing.
     */
    public void showWithOptions(boolean forceFacebook, int maxSecond, String placement, int probability) {
        if (new Random().nextInt(100) >= probability) return;
        if (maxSecond > 0 && System.currentTimeMillis() - lastShowTime < maxSecond * 1000L) return;
        show(placement);
    }
}
