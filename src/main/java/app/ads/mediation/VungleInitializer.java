package app.ads.mediation;

import com.easygame.commons.plugin.AdType;

/**
 * Starts the Vungle SDK, shared by both Vungle plugins, as soon as the config names a Vungle
 * placement.
 */
final class VungleInitializer {
    static void init() {
        if (!AppConfig.vunglePlacements.isEmpty()) {
            AdRequest2 request = new AdRequest2("nvungle", AdType.TYPE_VIDEO);
            request.adId = AppConfig.appKey;
            VungleAdProvider.INSTANCE.loadAd(request);
        }
    }
}
