package app.ads.mediation;

import com.easygame.commons.self.ads.BannerAdView;

/**
 * Forwards the self banner view's events to the provider's listener with its fixed descriptor.
 */
class BannerListenerImpl implements BannerAdView.AdListener {
    final BannerAdProvider owner;

    BannerListenerImpl(BannerAdProvider owner) {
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
