// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this library calls.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

/** After initialize the SDK keeps an ad ready for every placement; a show is followed by "ready" again. */
public final class UnityAds {
    public enum UnityAdsError {
        NOT_INITIALIZED, INITIALIZE_FAILED, SHOW_ERROR
    }

    public enum FinishState {
        COMPLETED, SKIPPED
    }

    private static final String DEFAULT_PLACEMENT = "rewardedVideo";

    private static IUnityAdsExtendedListener listener;
    private static boolean initialized;
    private static boolean showing;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsExtendedListener adsListener) {
        listener = adsListener;
        initialized = !TextUtils.isEmpty(gameId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (initialized) listener.onUnityAdsReady(DEFAULT_PLACEMENT);
            else listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game id");
        });
    }

    public static boolean isReady() {
        return initialized && !showing;
    }

    /**
     * True for any non-empty placement once initialized, unlike Unity Ads, which is false for
     * unknown placements.
     */
    public static boolean isReady(String placementId) {
        return initialized && !TextUtils.isEmpty(placementId);
    }

    public static void show(Activity activity) {
        show(activity, DEFAULT_PLACEMENT);
    }

    public static void show(Activity activity, String placementId) {
        if (!initialized || showing || TextUtils.isEmpty(placementId)) {
            UnityAdsError error = initialized ? UnityAdsError.SHOW_ERROR : UnityAdsError.NOT_INITIALIZED;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onUnityAdsError(error, "cannot show placement " + placementId);
            });
            return;
        }
        showing = true;
        // Reports start and COMPLETED at once without showing anything, unlike Unity Ads, which
        // plays the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
            showing = false;
            if (listener != null) listener.onUnityAdsReady(placementId);
        });
    }
}
