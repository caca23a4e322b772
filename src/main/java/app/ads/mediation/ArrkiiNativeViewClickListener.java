package app.ads.mediation;

import android.view.View;

import com.arrkii.nativesdk.SDK;

/**
 * A click on the whole Arrkii native view: the SDK handles the campaign's click, and
 * ArrkiiNativeClickListener reports its outcome.
 */
class ArrkiiNativeViewClickListener implements View.OnClickListener {
    final ArrkiiNativeAd owner;

    ArrkiiNativeViewClickListener(ArrkiiNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            SDK.getInstance(AppInit.app).click(owner.campaign, new ArrkiiNativeClickListener(this));
        } catch (Exception e) {
            owner.adListener.onAdError(owner.adRequest, "click error!", e);
        }
    }
}
