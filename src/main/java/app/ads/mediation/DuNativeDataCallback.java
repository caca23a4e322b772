package app.ads.mediation;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;

class DuNativeDataCallback implements DuAdDataCallBack {
    final DuNativeInterstitialAd owner;

    DuNativeDataCallback(DuNativeInterstitialAd parent) {
        owner = parent;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        owner.adListener.onAdLoadSucceeded(owner.adRequest);
    }

    @Override
    public void onAdError(AdError adError) {
        owner.adListener.onAdError(owner.adRequest, String.valueOf(adError.getErrorCode()), null);
    }

    @Override
    public void onAdClick() {
        owner.adListener.onAdClicked(owner.adRequest);
    }
}
