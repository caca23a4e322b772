// Stand-in for the Batmobi SDK (com.mnt): only the members this library calls.
package com.mnt;

import android.os.Handler;
import android.os.Looper;

/** Shows once; a second show (or a show after onDestory) reports an error. */
public class MntInterstitial {
    private IAdListener listener;
    private boolean used;

    MntInterstitial(String placementId, IAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        boolean canShow = !used;
        used = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!canShow) {
                listener.onAdError(new AdError(AdError.AD_USED));
                return;
            }
            listener.onAdShowed();
            listener.onAdClosed();
        });
    }

    public void onDestory() {
        used = true;
        listener = null;
    }
}
