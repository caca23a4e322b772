package app.ads.mediation;

import android.view.View;

/**
 * Any click mode but 0: a touch on the background of the DU interstitial clicks the ad.
 */
class RootTouchListener extends DuTouchListener {
    RootTouchListener(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
