package app.ads.mediation;

import android.view.View;

/**
 * Click mode 2: a touch on the image of the DU interstitial clicks the ad.
 */
class MediaTouchListener2 extends DuTouchListener {
    MediaTouchListener2(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
