// Stand-in for the Batmobi SDK (com.mnt): only the members this library calls.
package com.mnt;

public interface IAdListener {
    /** ad is a MntBanner, MntInterstitial or MntNative, by the type the build asked for. */
    void onAdLoadFinish(Object ad);

    void onAdError(AdError error);

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();
}
