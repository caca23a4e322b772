/*
 * Receives the SDK's preload result for one interstitial request. It keeps the owner's ready and
 * loading flags in step with the outcome and forwards it to the owner's ad listener with the
 * request it was built for.
 */
package app.ads.mediation;

import com.arrkii.nativesdk.adpack.interstitial.InterstitialListener;

class ArrkiiInterstitialListener implements InterstitialListener {
    final ArrkiiInterstitialAd owner;
    final AdRequest2 adRequest;

    ArrkiiInterstitialListener(ArrkiiInterstitialAd ad, AdRequest2 request) {
        owner = ad;
        adRequest = request;
    }

    @Override
    public void onFailed(String message) {
        // A failure is reported as no fill; the SDK message is not passed on.
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdNoFound(adRequest);
    }

    @Override
    public void onFinish() {
        owner.ready = true;
        owner.loading = false;
        owner.adListener.onAdLoadSucceeded(adRequest);
    }
}
