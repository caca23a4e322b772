package app.ads.mediation;

/**
 * Forwards the self interstitial's events to the provider's listener with its fixed request.
 */
class InterstitialAdListenerImpl implements InterstitialAd2.InterstitialAdListener {
    final InterstitialProvider owner;

    InterstitialAdListenerImpl(InterstitialProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        owner.adListener.onAdShow(owner.adData);
    }

    @Override
    public void onAdClicked() {
        owner.adListener.onAdClicked(owner.adData);
    }

    @Override
    public void onAdClosed() {
        owner.adListener.onAdClosed(owner.adData);
    }
}
