package app.ads.mediation;

import android.view.View;

/**
 * Click mode 5: a touch on the description of the DU interstitial clicks the ad.
 */
class DescTouchListener5 extends DuTouchListener {
    DescTouchListener5(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
