package app.ads.mediation;

import android.view.View;

/**
 * Click mode 4: a touch on the icon of the DU interstitial clicks the ad.
 */
class IconTouchListener4 extends DuTouchListener {
    IconTouchListener4(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
