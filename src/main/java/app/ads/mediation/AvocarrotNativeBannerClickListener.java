package app.ads.mediation;

import android.view.View;

import com.avocarrot.androidsdk.AvocarrotCustom;

/**
 * A click on the Avocarrot banner. The view's tag is the loader of its load; its handleClick
 * reaches AvocarrotNativeBannerAdListener.onAdClicked, which reports the click.
 */
class AvocarrotNativeBannerClickListener implements View.OnClickListener {
    final AvocarrotNativeBannerAd owner;

    AvocarrotNativeBannerClickListener(AvocarrotNativeBannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof AvocarrotCustom) {
            try {
                ((AvocarrotCustom) tag).handleClick(owner.currentModel);
            } catch (Exception e) {
                owner.adListener.onAdError(owner.adRequest, "click error!", e);
            }
        }
    }
}
