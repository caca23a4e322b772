// Stand-in for the Arrkii SDK (com.arrkii.nativesdk.adpack.interstitial): only the members this library calls.
package com.arrkii.nativesdk.adpack.interstitial;

public interface InterstitialListener {
    void onFinish();

    void onFailed(String message);
}
