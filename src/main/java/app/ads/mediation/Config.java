/*
 * Reads the host app's manifest meta-data, version code, installed packages, saved geo country and
 * screen size class. When the package manager fails, the getters fall back to an empty Bundle,
 * null, zero or false. Each meta-data getter fetches the application info again through metaData,
 * with no caching.
 */
package app.ads.mediation;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Collection;

import android.content.Context;

/**
 * What the host app says about itself: the meta-data of its manifest, its version and the device.
 */
public final class Config {
    /**
     * An app without meta-data, or a failed lookup, gives an empty Bundle, so the getters get null
     * instead of an exception.
     */
    private static Bundle metaData() {
        try {
            ApplicationInfo info = AppInit.app.getPackageManager().getApplicationInfo(
                    AppInit.app.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (Exception e) {
            AdLogger.logError("meta-data error", e);
            return new Bundle();
        }
    }

    public static Object getMetaValue(String key) {
        return metaData().get(key);
    }

    public static String getMetaString(String key) {
        Object value = getMetaValue(key);
        return value == null ? null : String.valueOf(value);
    }

    public static int getMetaInt(String key) {
        Object value = getMetaValue(key);
        // Only a value stored as an Integer counts. A missing key or any other type gives 0.
        return value instanceof Integer ? (Integer) value : 0;
    }

    public static boolean getMetaBoolean(String key) {
        Object value = getMetaValue(key);
        // Accepts a real Boolean or the exact string "true". Null, "TRUE" and anything else give
        // false.
        return value instanceof Boolean ? (Boolean) value : "true".equals(value);
    }

    public static int getVersionCode() {
        try {
            return AppInit.app.getPackageManager().getPackageInfo(AppInit.app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            AdLogger.logError("version code error", e);
            return 0;
        }
    }

    public static Collection<String> getPackageList(Context context) {
        return DeviceUtils.getInstalledApps(context);
    }

    /**
     * True once the server's geo info (the country) is known.
     */
    public static boolean isGeoEnabled() {
        return !TextUtils.isEmpty(PrefStore.getInstance().getGeoCountry());
    }

    public static boolean isTablet() {
        int size = AppInit.app.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        // SCREENLAYOUT_SIZE_LARGE and XLARGE count as tablets. Small, normal and undefined sizes
        // do not.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
