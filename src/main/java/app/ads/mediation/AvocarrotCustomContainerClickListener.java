package app.ads.mediation;

import android.view.View;

/**
 * A click on the Avocarrot native view, reported to the adapter's listener.
 */
class AvocarrotCustomContainerClickListener implements View.OnClickListener {
    final AvocarrotCustomAd owner;

    AvocarrotCustomContainerClickListener(AvocarrotCustomAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adListener.onAdClicked(owner.adRequest);
    }
}
