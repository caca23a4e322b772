package app.ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.easygame.commons.ads.AdListener;
import com.easygame.commons.ads.data.CustomAdData;
import com.easygame.commons.ads.listener.ExitListener;
import com.easygame.commons.plugin.AdType;

import java.util.List;

public final class AdFacade {
    public static boolean hasShownHome = false;
    private static SdkManager sdkManager;
    public static AdConfig3 adConfig = new AdConfig3();

    static boolean hasPendingHomeShow;

    public static List<CustomAdData> loadNativeData(int count) {
        return CustomAdData.getNativeData(null, count);
    }

    public static void startBackgroundTask() {
        new Thread(new BackgroundTask()).start();
    }

    public static void onCreate(Activity activity) {
        try {
            startBackgroundTask();
            hasPendingHomeShow = false;
            BannerManager.init(activity);
            NativeManager.init(activity);
        } catch (Exception e) {
            AdLogger.logError("onCreate error!", e);
        }
    }

    public static void showAdOnUiThread(Activity activity, int type) {
        activity.runOnUiThread(new ShowAdTask(activity, type));
    }

    public static void showNativeAd(final Activity activity, int x, int y, int w, int h, String subPlacement) {
        try {
            if (isNativeReady(subPlacement)) {
                activity.runOnUiThread(new ShowNativeTask(activity, x, y, w, h, subPlacement));
            }
        } catch (Exception e) {
            AdLogger.logError("showNative error", e);
        }
    }

    public static void showExitAd(Activity activity, ExitListener exitListener) {
        AdLogger.logDebug("hasShowExit=" + ExitAdManager.hasShownExit);
        if (!ExitAdManager.hasShownExit) {
            ExitAdManager.hasShownExit = true;
            activity.runOnUiThread(new ShowExitTask(activity, exitListener));
        }
    }

    public static void showNativeInto(ViewGroup container, int index, String subPlacement) {
        NativeManager.showInto(container, index, subPlacement);
    }

    public static void setAdListener(AdListener adListener) {
        adConfig.adListener = adListener;
    }

    public static void showInterstitial(String placement) {
        try {
            if (tryShowInterstitial(placement)) {
                InterstitialManager.getInstance().show(placement);
            }
        } catch (Exception e) {
            AdLogger.logError("showInterstitial error! with adListener", e);
        }
    }

    public static void showInterstitialAt(String placement, int index) {
        if ("home".equals(placement)) {
            if (hasShownHome)
                return;
            else
                hasShownHome = true;
        }
        try {
            if (isInterstitialReady(placement)) {
                InterstitialManager.getInstance().showAt(placement, index);
            }
        } catch (Exception e) {
            AdLogger.logError("showInterstitial error! with adListener", e);
        }
    }

    public static void setDebug(boolean value) {
        AppConfig.sdkChecksEnabled = value;
    }


    public static void showInterstitialWithOptions(boolean forceFacebook, int maxSecond, String subPlacement, int probability) {
        try {
            if (isInterstitialReady(subPlacement)) {
                InterstitialManager.getInstance().showWithOptions(forceFacebook, maxSecond, subPlacement, probability);
            }
        } catch (Exception e) {
            AdLogger.logError("showInterstitial error! with adListener", e);
        }
    }

    public static void removeBanner(final Activity activity) {
        activity.runOnUiThread(new RemoveBannerTask(activity));
    }

    public static boolean isAdReady(int adType, String subPlacement) {
        if (adType == 1)
            return isNativeReady(subPlacement);

        if (adType == 2)
            return isBannerReady(subPlacement);

        return false;
    }

    public static boolean canShow(String type, String subPlacement) {
        if (AppConfig.geoEnabled && !isDelayed()) {
            if (RemoteConfig.getInstance().getControlConfig() != null &&
                    ControlManager.isAllowed(RemoteConfig.getInstance().getControlConfig(), type, subPlacement, null)) {
                AdLogger.logDebug("Ctrl is done!");
            } else {
                return false;
            }
        }
        return true;
    }

    public static List<CustomAdData> loadNativeDataFor(String subPlacement, int count) {
        return CustomAdData.getNativeData(subPlacement, count);
    }

    public static void onResume(Activity activity) {
        try {
            AdFallbackManager.onActivityResume(activity);
            InstallTaskManager.start();
            sdkManager = new SdkManager(activity);
            sdkManager.setListener(new SdkAdListener());
            sdkManager.start();

            if (!ExitAdManager.hasShownExit && AppConfig.showHomeOnResume && hasPendingHomeShow) {
                hasPendingHomeShow = false;
                if (RemoteConfig.getInstance().getControlConfig() == null ||
                        !ControlManager.isAllowed(RemoteConfig.getInstance().getControlConfig(),
                                AdType.TYPE_INTERSTITIAL, "switchin", null)) {
                    AdLogger.logDebug("home interstitial show");
                    showInterstitialAt("switchin", 0);
                }
            }
        } catch (Exception e) {
            AdLogger.logError("onResume error!", e);
        }
    }

    public static void setAdEnabled(boolean enabled) {
        AppConfig.adsEnabled = enabled;
    }

    public static boolean isDelayed() {
        try {
            if (AppConfig.forceUpdate && (System.currentTimeMillis() - AppConfig.lastStartTime < RemoteConfig.getInstance().minIntervalSeconds * 1000)) {
                AdLogger.logDebug("ad is delay");
                return true;
            }
        } catch (Exception e) {
            AdLogger.logError("isDelay error", e);
        }
        return false;
    }

    public static boolean tryShowInterstitial(String placement) {
        boolean result = InterstitialManager.tryShow(placement);
        if (!result) {
            isInterstitialReady(placement);
            isVideoReady(placement);
        }
        return result;
    }

    public static void onPause(Activity activity) {
        try {
            AdFallbackManager.onActivityPause(activity);
            if (sdkManager != null) {
                sdkManager.setListener(null);
                sdkManager.stop();
            }
        } catch (Exception e) {
            AdLogger.logError("onPause error!", e);
        }
    }

    public static boolean isInterstitialReady(String placement) {
        boolean isReady = InterstitialManager.getInstance().isReady(placement);
        if (!isReady) {
            AdFallbackManager.fallbackInterstitial();
        }
        return isReady;
    }

    static void initSdks() {
        if (AppConfig.sdkChecksEnabled) {
            if (ChannelSwitch.isEnabled("facebook")) {
                SdkProviderBase.checkVersion("com.facebook.ads.BuildConfig", "VERSION_NAME", "4.23.0",
                        "facebook");
            }

            if (ChannelSwitch.isEnabled("unity")) {
                SdkProviderBase.checkVersion("com.unity3d.ads.BuildConfig", "VERSION_NAME", "2.0.8",
                        "unity");
            }

            if (ChannelSwitch.isEnabled("nvungle")) {
                VungleInitializer.init();
            }

            if (ChannelSwitch.isEnabled("admob")) {
                SdkProviderBase.checkVersion(String.valueOf(Config.getMetaValue("com.google.android.gms.version")),
                        "9877000",
                        "admob");
            }
        }
    }

    public static void onDestroy(Activity activity) {
        try {
            AdFallbackManager.onActivityDestroy(activity);
            BannerManager.release(activity);
            NativeManager.release(activity);
        } catch (Exception e) {
            AdLogger.logError("onDestroy error!", e);
        }
    }

    public static void initAdUnits(Activity activity) {
        AdUnitManager.getInstance().init(activity);
    }

    public static void showVideo(String placement) {
        try {
            if (isVideoReady(placement)) {
                VideoManager.getInstance().show(placement);
            }
        } catch (Exception e) {
            AdLogger.logError("showVideo error! with adListener", e);
        }
    }

    public static void destroyBanner(Activity activity) {
        activity.runOnUiThread(new DestroyBannerTask());
    }

    public static boolean isVideoReady(String placement) {
        boolean isReady = VideoManager.getInstance().isReady(placement);

        if (!isReady) {
            AdFallbackManager.fallbackVideo();
        }
        return isReady;
    }

    public static void hideNativeBanner(final Activity activity) {
        activity.runOnUiThread(new HideNativeTask());
    }

    public static boolean isNativeReady(String placement) {
        boolean result = NativeManager.getInstance().isReady(placement);
        if (!result) {
            AdFallbackManager.fallbackNative();
        }

        return result;
    }

    public static void showBanner(Activity activity) {
        activity.runOnUiThread(new ShowBannerTask(activity));
    }

    public static boolean isBannerReady(String subPlacement) {
        return BannerManager.getInstance().isReady();
    }

    public static int getAdCount(String subPlacement) {
        return AdUnitManager.getAdCount(subPlacement);
    }
}
