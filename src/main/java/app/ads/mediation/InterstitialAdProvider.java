/*
 * Wraps the SDK interstitial handler as a singleton plugin. loadAd checks the request, SDK
 * initialisation and isEnabled, and takes the unit id from adId. It then calls preloadAd, which
 * builds the handler once and starts a preload. The package-private loading flag and the inherited
 * ready flag are shared with InterstitialListenerImpl. That listener sets ready on a successful
 * load and clears it on every other event, and showAd acts only while ready is set.
 */
package app.ads.mediation;

import android.text.TextUtils;

import com.easygame.commons.plugin.AdType;
import com.mobvista.msdk.out.InterstitialListener;
import com.mobvista.msdk.out.MVInterstitialHandler;

import java.util.HashMap;

public class InterstitialAdProvider extends BaseInterstitialPlugin {

    private static InterstitialAdProvider INSTANCE = new InterstitialAdProvider();
    private String                        unitId;
    boolean loading;
    private MVInterstitialHandler         interstitialHandler;

    public static InterstitialAdProvider getInstance() {
        return INSTANCE;
    }

    private void preloadAd() {
        loading = true;

        if (interstitialHandler == null) {
            // The handler is created once, so it keeps the unit id read on the first load; later
            // ids only reach onAdInit.
            HashMap properties = new HashMap<>();
            properties.put("unit_id", unitId);

            interstitialHandler = new MVInterstitialHandler(AppInit.app, properties);
            interstitialHandler.setInterstitialListener(createListener());
        }
        interstitialHandler.preload();
        adListener.onAdStartLoad(adRequest);
    }

    private InterstitialListener createListener() {
        return new InterstitialListenerImpl(this);
    }

    @Override
    public void loadAd(AdRequest2 adData) {
        super.loadAd(adData);
        // A request made while a preload is under way is ignored; listener callbacks clear loading
        // again.
        if (loading) {
            return;
        }

        if (adData == null) {
            adListener.onAdError(new AdRequest2(getName(), AdType.TYPE_INTERSTITIAL), "adData is null!", null);
        } else if (!AppConfig.mobvistaInitialized) {
            AdLogger.log("mobvista is not init!");
        } else if (isEnabled()) {
            try {
                if (!TextUtils.isEmpty(adData.adId)) {
                    // An adId such as "a_b_c" gives unitId "c". Any other number of parts returns
                    // with no event, and an empty adId keeps the unit id from an earlier call.
                    String[] args = adData.adId.split("_");
                    if (args.length != 3) {
                        return;
                    }

                    unitId = args[2];
                }

                adListener.onAdInit(adData, unitId);

                preloadAd();
            } catch (Exception e) {
                adListener.onAdError(adData, "load ad error!", e);
            }
        }
    }

    @Override
    public void showAd(String page) {
        if (interstitialHandler != null && ready) {
            adRequest.page = page;
            interstitialHandler.show();
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "mobvista";
    }
}
