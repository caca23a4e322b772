package app.ads.mediation;

import android.view.View;

/**
 * Click mode 4: a touch on the image of the DU interstitial clicks the ad.
 */
class MediaTouchListener4 extends DuTouchListener {
    MediaTouchListener4(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        clickAd(v);
    }
}
