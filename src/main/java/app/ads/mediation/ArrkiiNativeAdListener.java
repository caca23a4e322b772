/*
 * Receives the SDK's native preload callbacks for the owner. A preloaded campaign is stored and
 * marks the owner ready, while a failure clears ready and reports the SDK message. Both clear
 * preloading, so another load can start.
 */
package app.ads.mediation;

import com.arrkii.nativesdk.AdListener;
import com.arrkii.nativesdk.Campaign;

import java.util.List;

class ArrkiiNativeAdListener implements AdListener {

    final ArrkiiNativeAd owner;

    ArrkiiNativeAdListener(ArrkiiNativeAd ad) {
        owner = ad;
    }

    public void onLoadFailed(String message) {
        owner.ready = false;
        owner.preloading = false;
        owner.adListener.onAdError(owner.adRequest, message, null);
    }

    /**
     * Empty; the owner's campaign is set only by onPreLoadFinish.
     */
    public void onLoadFinish(List<Campaign> list) {
    }

    public void onPreLoadFinish(Campaign campaign) {
        owner.campaign = campaign;
        owner.ready = true;
        owner.preloading = false;
        owner.adListener.onAdLoadSucceeded(owner.adRequest);
    }
}
