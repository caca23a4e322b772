package app.ads.mediation;

import com.avocarrot.androidsdk.AdError;
import com.avocarrot.androidsdk.AvocarrotCustomListener;
import com.avocarrot.androidsdk.CustomModel;

import java.util.List;

/**
 * Load callbacks for AvocarrotNativeBannerAd. Error and success both clear loading so a later
 * loadAd can run.
 */
class AvocarrotNativeBannerAdListener extends AvocarrotCustomListener {

    final AvocarrotNativeBannerAd owner;

    AvocarrotNativeBannerAdListener(AvocarrotNativeBannerAd ad) {
        owner = ad;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        owner.adListener.onAdClicked(owner.adRequest);
    }

    @Override
    public void onAdError(AdError error) {
        super.onAdError(error);
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdError(owner.adRequest, error.toString(), null);
    }

    @Override
    public void onAdLoaded(List<CustomModel> models) {
        super.onAdLoaded(models);
        owner.models = models;
        owner.index = 0;
        // The view is built from the first model before ready is set and success is reported, so
        // getView() has a view by then. With a one-model list this call has already cleared
        // loading.
        owner.updateBannerView();
        owner.ready = true;
        owner.loading = false;
        owner.adListener.onAdLoadSucceeded(owner.adRequest);
    }
}
