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
        owner.callback.onAdLoadSucceeded(owner.request);
    }

    @Override
    public void onAdError(AdError adError) {
        owner.callback.onAdError(owner.request, String.valueOf(adError.getErrorCode()), null);
    }

    @Override
    public void onAdClick() {
        owner.callback.onAdClicked(owner.request);
    }
}
