package app.ads.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookNativeAdListener implements AdListener {
    final FacebookNativeBanner owner;

    FacebookNativeAdListener(FacebookNativeBanner parent) {
        owner = parent;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        owner.isLoading = false;
        owner.adReady = false;
        owner.callback.onAdError(owner.request, String.valueOf(adError.getErrorCode()), null);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.isLoading = false;
        owner.bindAdViews();
        owner.callback.onAdLoadSucceeded(owner.request);
    }

    @Override
    public void onAdClicked(Ad ad) {
        owner.callback.onAdClicked(owner.request);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        owner.isLoading = false;
        owner.adReady = false;
        owner.callback.onAdShow(owner.request);
    }
}
