package app.ads.mediation;

import android.view.View;

/**
 * Click mode 5: a touch on the image of the DU interstitial clicks the ad.
 */
class MediaTouchListener5 extends DuTouchListener {
    MediaTouchListener5(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
