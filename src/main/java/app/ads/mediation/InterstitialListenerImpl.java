/*
 * Forwards the SDK's interstitial events to the owning provider's adListener against its current
 * adRequest. Each callback clears owner.loading so a new load can start. Only
 * onInterstitialLoadSuccess sets owner.ready, and every other event clears it. A shown, clicked or
 * failed ad therefore needs a fresh load before showAd acts again.
 */
package app.ads.mediation;

import com.mobvista.msdk.out.InterstitialListener;

class InterstitialListenerImpl implements InterstitialListener {
    final InterstitialAdProvider owner;

    InterstitialListenerImpl(InterstitialAdProvider owner) {
        this.owner = owner;
    }

    public void onInterstitialAdClick() {
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdClicked(owner.adRequest);
    }

    public void onInterstitialClosed() {
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdClosed(owner.adRequest);
    }

    public void onInterstitialLoadFail(String message) {
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdNoFound(owner.adRequest);
    }

    public void onInterstitialLoadSuccess() {
        owner.ready = true;
        owner.loading = false;
        owner.adListener.onAdLoadSucceeded(owner.adRequest);
    }

    public void onInterstitialShowFail(String message) {
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdError(owner.adRequest, message, null);
    }

    public void onInterstitialShowSuccess() {
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdShow(owner.adRequest);
    }
}
