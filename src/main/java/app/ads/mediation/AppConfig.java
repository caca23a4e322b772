/*
 * Holds process-wide mutable settings as public static fields. AppInit, PrefStore.saveGeoInfo and
 * ActivityHook write them, and any code may read them. It also provides string helpers that build
 * plain-HTTP URLs for a given domain. The v3, g and geo URLs append a "t" query parameter taken
 * from getTimeSlice, so each call can yield a different URL.
 */
package app.ads.mediation;

import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppConfig {

    public static long sessionDuration;
    public static String facebookTestDevice;
    public static String admobTestDevice;
    public static int screenDensity;
    public static boolean forceUpdate;
    public static String appKey;
    public static String appVersionInfo;
    public static String uniqueId;
    public static String androidId;
    public static String imei;
    public static String ipAddress;
    public static String ipFeature;
    public static boolean isOffline;
    public static String geoCountry;
    public static String geoAreaCode;
    public static String serverRegion;
    public static String serverDomain;
    public static long lastSyncTime;
    /**
     * Cleared and refilled by AppInit.init from Config.getPackageList on each init.
     */
    public static List<String> installedPackages = new ArrayList<String>();
    public static long lastStartTime = 0;
    public static boolean debugMode = false;
    public static boolean mobvistaInitialized = false;
    public static String currencyId = "coins";
    public static String rewardId = "rewardedVideoZone";
    public static String extraParam = "";
    public static boolean appEnabled = false;
    public static String pendingApi = "";
    public static Map<String, String> vunglePlacements = new HashMap<String, String>();
    public static String storageDirectory = null;
    public static String backupDirectory = null;
    public static String tempDirectory = null;
    public static boolean notificationEnabled = true;
    /**
     * Polled by ActivityHook.waitForInit. It starts false, and nothing in this class sets it.
     */
    public static boolean initFinished = false;
    public static boolean isShowingAd = false;
    public static int retryCount = 1;
    public static boolean debugEnabled = false;
    public static boolean autoJump = true;
    public static boolean adsEnabled = true;
    public static boolean fromPushNotify = false;
    public static boolean geoEnabled = true;
    public static int activityCount = 0;
    public static boolean isInBackground = false;
    public static int sessionCount = 0;
    public static float coinRate = 1.0F;
    public static boolean analyticsEnabled = true;
    /**
     * Default cutoff used by AppInit.initStoragePath to choose a storage location. AppInit
     * replaces it with the APP_TV meta value when that value is positive.
     */
    public static int sdkLevelThreshold = Build.VERSION_CODES.LOLLIPOP_MR1;
    public static boolean sdkChecksEnabled = true;
    public static boolean showHomeOnResume = false;

    // <editor-fold> Shared utility
    public static String buildResourceUrl(String domain, String resource) {
        return "http://" + domain + "/res/1/" + resource;
    }
    public static String buildV3Url(String domain, String segment1, String segment2, String segment3) {
        return "http://" + domain + "/v3/1/" + segment1 + "/" + segment2 + "/" + segment3 + "?t=" + getTimeSlice();
    }
    public static String buildGUrl(String domain) {
        return "http://g." + domain + "/g?t=" + getTimeSlice();
    }
    public static String buildGeoUrl(String domain) {
        return "http://geo." + domain + "/g?t=" + getTimeSlice();
    }
    public static String buildUrl(String domain, String base) {
        return "http://" + domain + "/" + base;
    }

    /**
     * Returns the last four decimal digits of the current milliseconds, a value from 0 to 9999;
     * for example, 12345 % 10000 = 2345.
     */
    public static long getTimeSlice() {
        return System.currentTimeMillis() % 10000;
    }

    public static String buildLogUrl(String domain) {
        return "http://log." + domain + "/log";
    }
    // </editor-fold>
}
