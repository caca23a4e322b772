package app.ads.mediation;

import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's id and the host app's version name.
 */
public final class DeviceInfo {
    /**
     * ANDROID_ID, or a random id kept in the prefs where the device has none.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppInit.app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = PrefStore.getInstance().getString("device_id");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                PrefStore.getInstance().putString("device_id", id);
            }
        }
        return id;
    }

    public static String getAppVersion() {
        try {
            return AppInit.app.getPackageManager().getPackageInfo(AppInit.app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            AdLogger.logError("version name error", e);
            return null;
        }
    }
}
