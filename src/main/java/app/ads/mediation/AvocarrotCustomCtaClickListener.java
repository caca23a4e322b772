package app.ads.mediation;

import android.view.View;

/**
 * A click on the Avocarrot native CTA, handled as a click on the whole view.
 */
class AvocarrotCustomCtaClickListener implements View.OnClickListener {
    final AvocarrotCustomAd owner;
    private final AvocarrotCustomContainerClickListener containerListener;

    AvocarrotCustomCtaClickListener(AvocarrotCustomAd owner) {
        this.owner = owner;
        this.containerListener = new AvocarrotCustomContainerClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        containerListener.onClick(v);
    }
}
