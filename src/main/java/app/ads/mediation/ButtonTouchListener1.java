package app.ads.mediation;

import android.view.View;

/**
 * Click mode 1: a touch on the button area of the DU interstitial clicks the ad.
 */
class ButtonTouchListener1 extends DuTouchListener {
    ButtonTouchListener1(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
