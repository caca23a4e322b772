// Stand-in for the DU Ad SDK (com.duapps.ad): only the members this library calls.
package com.duapps.ad;

public interface DuAdListener {
    void onAdLoaded(DuNativeAd ad);

    void onError(DuNativeAd ad, AdError error);

    void onClick(DuNativeAd ad);
}
