package app.ads.mediation;

import android.view.View;

/**
 * Click mode 5: a touch on the icon of the DU interstitial clicks the ad.
 */
class IconTouchListener5 extends DuTouchListener {
    IconTouchListener5(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
