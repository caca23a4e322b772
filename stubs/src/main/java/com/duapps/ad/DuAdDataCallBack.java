// Stand-in for the DU Ad SDK (com.duapps.ad): only the members this library calls.
package com.duapps.ad;

import com.duapps.ad.entity.strategy.NativeAd;

public interface DuAdDataCallBack {
    void onAdLoaded(NativeAd ad);

    void onAdError(AdError error);

    void onAdClick();
}
