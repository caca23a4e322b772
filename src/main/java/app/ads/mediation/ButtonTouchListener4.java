package app.ads.mediation;

import android.view.View;

/**
 * Click mode 4: a touch on the button area of the DU interstitial clicks the ad.
 */
class ButtonTouchListener4 extends DuTouchListener {
    ButtonTouchListener4(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
