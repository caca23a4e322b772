package app.ads.mediation;

import android.view.View;

/**
 * The close text beside the CTA of the DU interstitial: closes it once the close delay has passed.
 */
class CloseTextTouchListener extends DuTouchListener {
    CloseTextTouchListener(DuNativeInterstitialAd owner) {
        super(owner);
    }

    @Override
    void onTouchUp(View v) {
        owner.tryClose();
    }
}
