/*
 * Drives the Unity Ads SDK as a singleton video plugin. loadAd initialises the SDK with adId as
 * its id and one shared listener, and after that the SDK loads ads by itself. The inner listener
 * forwards SDK events to adListener against the current adRequest. isReady and showAd ask the SDK
 * directly, using the placement in AppConfig.rewardId when it is set. No ready or loading flag is
 * kept in this class.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.webview.WebView;

public final class UnityAdsProvider extends BaseVideoPlugin {
    private static UnityAdsProvider INSTANCE = new UnityAdsProvider();

    /**
     * One listener instance lives as long as the provider and is the one handed to
     * UnityAds.initialize.
     */
    final UnityAdsListenerImpl listener = new UnityAdsListenerImpl();

    private UnityAdsProvider() {
    }

    public static BaseVideoPlugin getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadAd(AdRequest2 adRequest2) {
        super.loadAd(adRequest2);

        // Once the SDK reports itself initialised, later calls stop here after the base-class call
        // and start no new initialise.
        if (!isEnabled() || UnityAds.isInitialized())
            return;

        try {
            Activity activity = ActivityHook.currentActivity;

            // Web content debugging is turned on only for debuggable builds on API 19 (KITKAT) and
            // above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && (AppInit.app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            // The init and start-of-load events fire before initialise is called, so they are
            // reported even if it throws, followed by the error.
            adListener.onAdInit(adRequest2, adRequest2.adId);
            adListener.onAdStartLoad(adRequest2);
            UnityAds.initialize(activity, adRequest2.adId, listener);
        } catch (Exception e) {
            adListener.onAdError(adRequest2, "Unity Init Exception!", e);
        }
    }

    class UnityAdsListenerImpl implements IUnityAdsExtendedListener {
        private UnityAdsListenerImpl() {

        }

        @Override
        public void onUnityAdsClick(String id) {
            adListener.onAdClicked(adRequest);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            adListener.onAdError(adRequest, message, null);
        }

        /**
         * Only a completed view reports a reward, before the close event.
         */
        @Override
        public void onUnityAdsFinish(String id, UnityAds.FinishState finishState) {
            AdLogger.logAd(adRequest.name, adRequest.type, adRequest.page, "zoneId=" + id);
            if (finishState == UnityAds.FinishState.COMPLETED) adListener.onRewarded(adRequest);
            adListener.onAdClosed(adRequest);
        }

        @Override
        public void onUnityAdsReady(String id) {
            // Each ready placement is logged by id and reported as a successful load against the
            // single adRequest.
            AdLogger.logAd(adRequest.name, adRequest.type, adRequest.page, "zoneId=" + id);
            adListener.onAdLoadSucceeded(adRequest);
        }

        @Override
        public void onUnityAdsStart(String id) {
            adListener.onAdShow(adRequest);
        }
    }

    @Override
    public void showAd(String page) {
        try {
            adRequest.page = page;
            Activity activity = ActivityHook.currentActivity;
            // The rewardId placement is shown only when it is set and ready; otherwise the SDK's
            // default placement is shown.
            if (!TextUtils.isEmpty(AppConfig.rewardId) && UnityAds.isReady(AppConfig.rewardId)) {
                UnityAds.show(activity, AppConfig.rewardId);
            } else {
                UnityAds.show(activity);
            }
        } catch (Exception e) {
            adListener.onAdError(adRequest, "show Video error!", e);
        }
    }

    @Override
    public boolean isReady() {
        // Stays false when the SDK call throws, after the exception is reported.
        boolean ready = false;

        try {
            if (!TextUtils.isEmpty(AppConfig.rewardId)) ready = UnityAds.isReady(AppConfig.rewardId);
            else ready = UnityAds.isReady();
        } catch (Exception e) {
            adListener.onAdError(adRequest, "Unity ready Exception!", e);
        }

        return ready;
    }

    @Override
    public String getName() {
        return "unity";
    }
}
