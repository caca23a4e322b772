// Stand-in for the Heyzap SDK (com.heyzap.sdk.ads): only the members this library calls.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Rewarded video. A displayed video plays to its end: onComplete comes before onHide. */
public final class IncentivizedAd {
    private static HeyzapAds.OnStatusListener listener;
    private static HeyzapAds.OnIncentiveResultListener resultListener;
    private static boolean available;

    public static void setOnStatusListener(HeyzapAds.OnStatusListener statusListener) {
        listener = statusListener;
    }

    public static void setOnIncentiveResultListener(HeyzapAds.OnIncentiveResultListener incentiveResultListener) {
        resultListener = incentiveResultListener;
    }

    public static void fetch(String tag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean ok = !TextUtils.isEmpty(tag);
            if (ok) available = true;
            if (listener == null) return;
            if (ok) listener.onAvailable(tag);
            else listener.onFailedToFetch(tag);
        });
    }

    public static boolean isAvailable() {
        return available;
    }

    /** Shows the fetched video once; it is used up afterwards. */
    public static void display(Activity activity, String tag) {
        boolean canShow = available;
        available = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!canShow) {
                listener.onFailedToShow(tag);
                return;
            }
            listener.onShow(tag);
            listener.onAudioStarted();
            listener.onAudioFinished();
            if (resultListener != null) resultListener.onComplete(tag);
            listener.onHide(tag);
        });
    }
}
