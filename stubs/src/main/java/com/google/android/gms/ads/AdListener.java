// Stand-in for the AdMob SDK (com.google.android.gms.ads): only the members this library calls.
package com.google.android.gms.ads;

/** Ad events; subclasses override the ones they need. */
public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
