package app.ads.mediation;

import android.view.View;

/**
 * A click on the Arrkii native CTA counts as a click on the whole view.
 */
class ArrkiiNativeCtaClickListener implements View.OnClickListener {
    final ArrkiiNativeAd owner;

    ArrkiiNativeCtaClickListener(ArrkiiNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.container != null) {
            owner.container.performClick();
        }
    }
}
