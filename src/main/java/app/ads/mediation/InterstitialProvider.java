/*
 * Provides the built-in "self" interstitial as a singleton. loadAd ignores the request it is given
 * and works with its own fixed adData. It creates InterstitialAd2 and its listener once and marks
 * ready at once, without waiting for a load event. showAd stamps the page on adData and shows the
 * ad on the current activity. onDestroy destroys and drops the ad, so isReady reports false until
 * loadAd runs again.
 */
package app.ads.mediation;

import android.app.Activity;

import com.easygame.commons.plugin.AdType;

public final class InterstitialProvider extends BaseInterstitialPlugin {

    private static InterstitialProvider INSTANCE = new InterstitialProvider();
    private InterstitialAd2 interstitial;
    AdRequest2 adData = new AdRequest2("self", AdType.TYPE_INTERSTITIAL);

    private InterstitialProvider() {

    }

    /**
     * Static check that asks AdAvailability whether a self interstitial exists for the page and
     * logs the answer before returning it.
     */
    public static boolean hasAdData(String page) {
        boolean result = AdAvailability.hasAd(AdType.TYPE_INTERSTITIAL, page);
        AdLogger.logAd("self", AdType.TYPE_INTERSTITIAL, page, "self interstitial hasAdData " + result);
        return result;
    }

    public static BaseInterstitialPlugin getInstance() {
        return INSTANCE;
    }

    private InterstitialAd2.InterstitialAdListener createListener() {
        return new InterstitialAdListenerImpl(this);
    }

    @Override
    public void loadAd(AdRequest2 request) {
        super.loadAd(this.adData);

        if (interstitial == null) {
            interstitial = new InterstitialAd2();
            interstitial.setAdListener(createListener());
            // The start of loading is reported only when the ad object is first created, not on
            // every loadAd.
            AdFacade.adConfig.onAdStartLoad(this.adData);
        }
        ready = true;
    }

    @Override
    public void showAd(String page) {
        this.adData.page = page;
        if (interstitial != null)
            interstitial.show(ActivityHook.currentActivity, page);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        if (interstitial != null) {
            interstitial.destroy();
        }

        interstitial = null;
    }

    @Override
    public boolean isReady() {
        return interstitial != null && ready;
    }

    @Override
    public String getName() {
        return "self";
    }
}
