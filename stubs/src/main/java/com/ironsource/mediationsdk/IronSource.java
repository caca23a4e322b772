// Stand-in for the ironSource SDK (com.ironsource.mediationsdk): only the members this library calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

/**
 * Rewarded videos load themselves: once init ran with REWARDED_VIDEO and an app key, and a
 * rewarded listener is set (in either order), a video becomes available.
 */
public final class IronSource {
    public enum AD_UNIT {
        INTERSTITIAL, REWARDED_VIDEO
    }

    private static String appKey;
    private static boolean rewardedVideoInitialized;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean rewardedVideoAvailable;

    public static void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
        rewardedVideoInitialized = !TextUtils.isEmpty(key) && Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO);
        offerRewardedVideo();
    }

    /**
     * Empty here; the real SDK uses onResume and onPause to track the foreground activity.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(() -> {
            // Any non-empty app key counts as a fill without a network request, unlike the real
            // SDK, which downloads an ad.
            interstitialReady = !TextUtils.isEmpty(appKey);
            if (interstitialListener == null) return;
            if (interstitialReady) interstitialListener.onInterstitialAdReady();
            else interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(509, "init was not called with an app key"));
        });
    }

    public static void showInterstitial() {
        boolean ready = interstitialReady;
        interstitialReady = false;
        post(() -> {
            if (interstitialListener == null) return;
            if (!ready) {
                interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "no interstitial loaded"));
                return;
            }
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        });
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
        offerRewardedVideo();
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /** After the video is closed the SDK loads the next one itself: availability goes false, then true. */
    public static void showRewardedVideo() {
        boolean available = rewardedVideoAvailable;
        rewardedVideoAvailable = false;
        post(() -> {
            RewardedVideoListener l = rewardedVideoListener;
            if (l == null) return;
            if (!available) {
                l.onRewardedVideoAdShowFailed(new IronSourceError(509, "no rewarded video available"));
                return;
            }
            l.onRewardedVideoAdOpened();
            l.onRewardedVideoAdStarted();
            l.onRewardedVideoAdEnded();
            l.onRewardedVideoAdRewarded(new Placement());
            l.onRewardedVideoAdClosed();
            l.onRewardedVideoAvailabilityChanged(false);
            rewardedVideoAvailable = true;
            l.onRewardedVideoAvailabilityChanged(true);
        });
    }

    private static void offerRewardedVideo() {
        if (!rewardedVideoInitialized || rewardedVideoListener == null) return;
        post(() -> {
            if (rewardedVideoAvailable || rewardedVideoListener == null) return;
            // Available at once with no download, unlike the real SDK, which fetches the video
            // over the network first.
            rewardedVideoAvailable = true;
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
