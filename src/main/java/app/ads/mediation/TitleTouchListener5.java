package app.ads.mediation;

import android.view.View;

/**
 * Click mode 5: a touch on the title of the DU interstitial clicks the ad.
 */
class TitleTouchListener5 extends DuTouchListener {
    TitleTouchListener5(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
