package app.ads.mediation;

import android.view.View;

/**
 * Click mode 5: a touch on the button area of the DU interstitial clicks the ad.
 */
class ButtonTouchListener5 extends DuTouchListener {
    ButtonTouchListener5(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
