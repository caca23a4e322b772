/*
 * Fans the host activity's lifecycle calls out to every registered adapter and to IronSource and
 * Vungle, and reloads an ad type on request.
 */
package app.ads.mediation;

import android.app.Activity;

import com.easygame.commons.plugin.AdType;

/**
 * Hands the activity's lifecycle to every adapter, and loads again the units that are not ready.
 */
public final class AdFallbackManager {
    public static void onActivityResume(Activity activity) {
        // Records the activity as current before any adapter resumes.
        ActivityHook.currentActivity = activity;
        IronSourceHelper.onResume(activity);
        for (SdkProviderBase adapter : AdUnitManager.getInstance().allAdapters()) {
            adapter.onResume(activity);
        }
    }

    public static void onActivityPause(Activity activity) {
        IronSourceHelper.onPause(activity);
        // its plugins hand on only the resume
        VungleAdProvider.INSTANCE.onPause(activity);
        for (SdkProviderBase adapter : AdUnitManager.getInstance().allAdapters()) {
            adapter.onPause(activity);
        }
    }

    /**
     * Only the registered adapters are told; IronSource and Vungle get no destroy call here.
     */
    public static void onActivityDestroy(Activity activity) {
        for (SdkProviderBase adapter : AdUnitManager.getInstance().allAdapters()) {
            adapter.onDestroy(activity);
        }
    }

    /**
     * AdUnitManager.load skips adapters that are already ready, so this reloads only the
     * interstitial units that are not.
     */
    public static void fallbackInterstitial() {
        AdUnitManager.getInstance().load(AdType.TYPE_INTERSTITIAL);
    }

    public static void fallbackVideo() {
        AdUnitManager.getInstance().load(AdType.TYPE_VIDEO);
    }

    public static void fallbackNative() {
        AdUnitManager.getInstance().load(AdType.TYPE_NATIVE);
    }
}
