package app.ads.mediation;

import android.view.View;

/**
 * Click mode 3: a touch on the button area of the DU interstitial clicks the ad.
 */
class ButtonTouchListener3 extends DuTouchListener {
    ButtonTouchListener3(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
