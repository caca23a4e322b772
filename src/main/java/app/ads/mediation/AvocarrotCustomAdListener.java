/*
 * Relays the loader's callbacks for the owner's current batch. A loaded list replaces the owner's
 * models, restarts the rotation at index 0 and marks the owner ready, while an error clears ready.
 * Both clear loading, so loadAd can run again. Each event is forwarded to the owner's ad listener
 * with the owner's current request, after the base callback.
 */
package app.ads.mediation;

import com.avocarrot.androidsdk.AdError;
import com.avocarrot.androidsdk.AvocarrotCustomListener;
import com.avocarrot.androidsdk.CustomModel;

import java.util.List;

class AvocarrotCustomAdListener extends AvocarrotCustomListener {

    final AvocarrotCustomAd owner;

    AvocarrotCustomAdListener(AvocarrotCustomAd ad) {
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
        // The error's toString() text is the reported message.
        owner.adListener.onAdError(owner.adRequest, error.toString(), null);
    }

    @Override
    public void onAdLoaded(List<CustomModel> models) {
        super.onAdLoaded(models);
        owner.models = models;
        owner.index = 0;
        owner.ready = true;
        owner.loading = false;
        owner.adListener.onAdLoadSucceeded(owner.adRequest);
    }
}
