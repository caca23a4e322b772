package app.ads.mediation;

import android.view.View;

/**
 * A click on the Avocarrot native CTA, handled as a click on the whole view.
 */
class AvocarrotCustomCtaClickListener implements View.OnClickListener {
    private final AvocarrotCustomContainerClickListener containerListener;

    AvocarrotCustomCtaClickListener(AvocarrotCustomAd owner) {
        this.containerListener = new AvocarrotCustomContainerClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        containerListener.onClick(v);
    }
}
