package app.ads.mediation;

import android.view.View;

/**
 * Click mode 2: a touch on the button area of the DU interstitial clicks the ad.
 */
class ButtonTouchListener2 extends DuTouchListener {
    ButtonTouchListener2(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
