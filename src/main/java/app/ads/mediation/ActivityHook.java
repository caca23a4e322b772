/*
 * Static bridge that host activities call into. onActivityCreate records the current activity. On
 * the first successful call it also sets up ad sizing, reads a push-click flag from the launching
 * intent, refreshes geo data when the stored update time is old enough, and then blocks for up to
 * about two seconds waiting for AppConfig.initFinished. The other methods forward to RemoteConfig,
 * ControlManager, GeoUpdater and PrefStore. currentActivity and initialized are shared static
 * fields that are read and written without locking.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easygame.commons.plugin.AdSize;

public class ActivityHook {

    /**
     * Overwritten by both setCurrentActivity and onActivityCreate, and it holds a strong reference
     * to the last activity passed in.
     */
    public static Activity currentActivity;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static boolean initialized;

    public static void setLogEnabled(final boolean enabled) {
        AdLogger.setEnabled(enabled);
    }

    public static boolean isControlEnabled(String params) {
        return ControlManager.isEnabled(RemoteConfig.getInstance().getControlKey(), params);
    }

    public static String getConfig(String key) {
        return RemoteConfig.getInstance().getValue(key);
    }

    public static void checkGeoUpdate() {
        try {
            // The time is in seconds since the epoch, so updateInterval is compared in seconds. A
            // missing "update_date_time" reads as -1 from PrefStore.getLong, which makes the
            // difference huge and forces a load.
            long now = System.currentTimeMillis() / 1000;
            if (now - PrefStore.getInstance().getLong("update_date_time") >= RemoteConfig.getInstance().updateInterval) {
                loadGeoInfo();
            }
        } catch (Exception error) {
            AdLogger.logError("init error!", error);
        }
    }

    public static void loadGeoInfo() {
        // With no stored country, GeoUpdater gets a callback. Otherwise modules reload at once
        // from the cached geo data, and the refresh runs with a null callback.
        if (TextUtils.isEmpty(PrefStore.getInstance().getGeoCountry())) {
            GeoUpdater.update(new GeoCallback());
        } else {
            ModuleLoader.reload();
            GeoUpdater.update(null);
        }
    }

    public static boolean isCheckEnabled() {
        return isControlEnabled("check_ctrl");
    }

    public static boolean isReady() {
        return ControlManager.isEnabled(RemoteConfig.getInstance().getControlKey());
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static void updateGeo() {
        try {
            GeoUpdater.update();
        } catch (Exception error) {
            AdLogger.logError("updateGeo error", error);
        }
    }

    public static String getAppVersion() {
        return AppConfig.appVersionInfo;
    }

    public static String getDeviceId() {
        return DeviceInfo.getDeviceId();
    }

    public static void onActivityCreate(Activity activity) {
        currentActivity = activity;

        try {
            if (!initialized) {
                AdSize.init(activity);
                readPushIntent(activity);
                checkGeoUpdate();
                // Blocks the calling thread in 200 ms sleeps until initFinished becomes true or a
                // little over 2000 ms have passed. When called from onCreate, that thread is the
                // activity's thread.
                waitForInit();

                // Set only after every step above returns normally. If any step throws, the catch
                // logs it and the next onActivityCreate repeats the whole sequence.
                initialized = true;
            }
        } catch (Exception error) {
            AdLogger.logError("onCreate error!", error);
        }
    }

    public static void onActivityPause(Activity activity) {}

    public static void onActivityResume(Activity activity) {}

    private static void readPushIntent(Activity activity) {
        Intent intent = activity.getIntent();

        if (intent != null) {
            // Defaults to false when the extra is absent, so a normal launch clears a flag set by
            // an earlier push launch.
            AppConfig.fromPushNotify = intent.getBooleanExtra("push_intent_click", false);
            AdLogger.info("from notify = " + AppConfig.fromPushNotify);
        }
    }

    private static void waitForInit() {
        try {
            long startTime = System.currentTimeMillis();

            while (true) {
                // The elapsed-time check ends the loop within about 2200 ms even if init never
                // finishes. An interrupted sleep is only logged, and the loop keeps waiting.
                if (AppConfig.initFinished || System.currentTimeMillis() - startTime > 2000) {
                    break;
                } else {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException error) {
                        AdLogger.logError(error);
                    }
                }
            }
        } catch (Exception error) {
            AdLogger.logError("delay error!", error);
        }
    }
}
