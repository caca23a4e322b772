package app.ads.mediation;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;

class DuNativeAdListener implements DuAdListener {
    final DuNativeInterstitialAd owner;

    DuNativeAdListener(DuNativeInterstitialAd parent) {
        owner = parent;
    }

    @Override
    public void onAdLoaded(DuNativeAd nativeAd) {
        owner.adListener.onAdLoadSucceeded(owner.adRequest);
        owner.isLoading = false;
    }

    @Override
    public void onError(DuNativeAd duNativeAd, AdError adError) {
        owner.isLoading = false;
        owner.adListener.onAdError(owner.adRequest, String.valueOf(adError.getErrorCode()), null);
    }

    @Override
    public void onClick(DuNativeAd duNativeAd) {

    }
}
