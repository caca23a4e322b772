package app.ads.mediation;

import com.easygame.commons.self.ads.NativeAdView;

/**
 * Forwards the self native view's events to the provider's listener with its fixed request. The
 * provider reports the show itself.
 */
class NativeAdViewListenerImpl implements NativeAdView.AdListener {
    final NativeAdViewProvider owner;

    NativeAdViewListenerImpl(NativeAdViewProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        owner.ready = true;
        owner.adListener.onAdLoadSucceeded(owner.adData);
    }

    @Override
    public void onAdError(String msg) {
        owner.ready = false;
        owner.adListener.onAdError(owner.adData, msg, null);
    }

    @Override
    public void onAdClicked() {
        owner.adListener.onAdClicked(owner.adData);
    }
}
