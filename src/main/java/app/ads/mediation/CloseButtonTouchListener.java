package app.ads.mediation;

import android.view.View;

/**
 * The close button of the DU interstitial: closes it once the close delay has passed.
 */
class CloseButtonTouchListener extends DuTouchListener {
    CloseButtonTouchListener(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        owner.tryClose();
    }
}
