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
        owner.ready = false;
        owner.adListener.onAdError(owner.adRequest, String.valueOf(adError.getErrorCode()), null);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.isLoading = false;
        owner.bindAdViews();
        owner.adListener.onAdLoadSucceeded(owner.adRequest);
    }

    @Override
    public void onAdClicked(Ad ad) {
        owner.adListener.onAdClicked(owner.adRequest);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        owner.isLoading = false;
        owner.ready = false;
        owner.adListener.onAdShow(owner.adRequest);
    }
}
