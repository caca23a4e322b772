package app.ads.mediation;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards InterstitialAd events to the adapter's listener.
 */
class AdmobInterstitialListener extends AdListener {

    final AdmobInterstitialAdapter owner;

    AdmobInterstitialListener(AdmobInterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        // Clearing loading lets the next loadAd send a new request.
        owner.ready = true;
        owner.loading = false;
        owner.adListener.onAdLoadSucceeded(owner.adRequest);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdError(owner.adRequest, String.valueOf(errorCode), null);
    }

    @Override
    public void onAdOpened() {
        owner.adListener.onAdShow(owner.adRequest);
    }

    /**
     * A shown interstitial is used up, so ready is cleared.
     */
    @Override
    public void onAdClosed() {
        owner.ready = false;
        owner.adListener.onAdClosed(owner.adRequest);
    }

    /**
     * Leaving the application is reported as a click.
     */
    @Override
    public void onAdLeftApplication() {
        owner.adListener.onAdClicked(owner.adRequest);
    }
}
