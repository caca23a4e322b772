package app.ads.mediation;

import android.view.View;

/**
 * Click mode 3: a touch on the icon of the DU interstitial clicks the ad.
 */
class IconTouchListener3 extends DuTouchListener {
    IconTouchListener3(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
