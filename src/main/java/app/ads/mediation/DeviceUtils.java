/*
 * Thin helpers over Config for manifest switches and strings, plus a listing of the package names
 * installed on the device.
 */
package app.ads.mediation;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The host's switches and strings from its manifest meta-data, and the apps on the device.
 */
public final class DeviceUtils {
    public static boolean getSwitch(String key) {
        return Config.getMetaBoolean(key);
    }

    public static String getString(String key) {
        return Config.getMetaString(key);
    }

    /**
     * A package manager failure is logged and the names gathered so far are returned. The result
     * may be partial but is never null.
     */
    public static Collection<String> getInstalledApps(Context context) {
        List<String> packages = new ArrayList<String>();
        try {
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                packages.add(info.packageName);
            }
        } catch (Exception e) {
            AdLogger.logError("installed apps error", e);
        }
        return packages;
    }
}
