package app.ads.mediation;

import android.view.View;

/**
 * A click on the Batmobi native CTA, passed on to the container registered with the SDK.
 */
class CallToActionClickListener implements View.OnClickListener {
    final NativeAdProvider owner;

    CallToActionClickListener(NativeAdProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.adContainer != null) {
            owner.adContainer.performClick();
        }
    }
}
