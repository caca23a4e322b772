/*
 * Startup sequence for the SDK, run by init once app has been assigned. It opens PrefStore,
 * refreshes AppConfig from manifest meta values and the installed package list, and chooses a
 * server domain. It then optionally starts crash reporting, picks a storage directory, starts a
 * 5-second polling timer and loads modules. PrefStore must be opened first because pickDomain and
 * later steps read it. pickDomain uses pickWeightedIndex to choose among stored domains by weight.
 */
package app.ads.mediation;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.easygame.commons.plugin.AdSize;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.Timer;

public final class AppInit {
    /**
     * Must be assigned before init runs, because init and its helpers use it as the Context.
     */
    public static Application app;

    // Picks an index at random, each index weighted by its value; -1 if nothing can be picked.
    public static int pickWeightedIndex(int[] weights) {
        // Example with weights {3,0,2}: the total is 5. Target 4 fails index 0 (4 is not below 3,
        // leaving 1) and index 1 (1 is not below 0), then returns 2. Targets 0 to 2 return 0. An
        // empty array or a total of zero or less returns -1, and zero-weight entries are never
        // chosen.
        int total = 0;
        for (int weight : weights) {
            total += weight;
        }
        if (total <= 0) {
            return -1;
        }
        int target = new Random().nextInt(total);
        for (int i = 0; i < weights.length; i++) {
            if (target < weights[i]) {
                return i;
            }
            target -= weights[i];
        }
        return -1;
    }

    public static void init() {
        // Must come first, because pickDomain and every PrefStore read below need prefs to be set.
        PrefStore.getInstance().init(app);
        AppConfig.lastStartTime = System.currentTimeMillis();

        AppConfig.installedPackages.clear();
        AppConfig.installedPackages.addAll(Config.getPackageList(app));

        AppConfig.geoEnabled = Config.isGeoEnabled();
        AdSize.init(app);
        AdLogger.setEnabled(Config.getMetaBoolean("APP_DEBUG"));

        int minApiLevel = Config.getMetaInt("APP_TV");
        // A zero or negative value keeps the LOLLIPOP_MR1 default.
        if (minApiLevel > 0) {
            AppConfig.sdkLevelThreshold = minApiLevel;
        }

        AppConfig.appKey = Config.getMetaString("APP_KEY");
        AdLogger.info("appkey : " + AppConfig.appKey);
        AdLogger.info("vcode : " + Config.getVersionCode());
        AppConfig.serverDomain = pickDomain();

        // pickDomain returns null when nothing is stored. The fallback domain is then saved, so
        // later runs read it back as a single entry.
        if (TextUtils.isEmpty(AppConfig.serverDomain)) {
            AppConfig.serverDomain = "adserver.example";
            PrefStore.getInstance().setServerDomain(AppConfig.serverDomain);
        }

        if (AdLogger.isEnabled()) {
            initCrashReporter();
        }

        initStoragePath();
        // The first PollTask runs after 5000 ms and then every 5000 ms. The Timer reference is not
        // kept.
        startPolling();

        ModuleLoader.load();
    }

    public static boolean isMainProcess(Context context) {
        String currentProcessName = null;

        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();

            // Any exception here, including one from a null process list, is caught and logged.
            // The name then stays null and the method returns false.
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    currentProcessName = process.processName;
                    break;
                }
            }
        } catch (Exception e) {
            AdLogger.logError(e);
        }

        return currentProcessName != null && currentProcessName.equals(context.getPackageName());
    }

    public static void startPolling() {
        AppConfig.geoEnabled = Config.isGeoEnabled();
        new Timer().scheduleAtFixedRate(new PollTask(), 5000, 5000);
    }

    public static String pickDomain() {
        String domainConfig = PrefStore.getInstance().getServerDomain();
        String currentDomain = null;

        if (!TextUtils.isEmpty(domainConfig)) {
            // Several domains are stored as "domain|weight" entries separated by commas
            String[] entries = domainConfig.split(",");
            if (entries.length != 1) {
                int[] weights = new int[entries.length];
                String[] names = new String[entries.length];

                for (int i = 0; i < entries.length; i++) {
                    // An entry without "|" gives -1, so substring throws and the weight becomes 0,
                    // which means that entry is never chosen. A bad number after the name also
                    // gives weight 0, although the name has already been stored.
                    int pipeIndex = entries[i].indexOf("|");
                    try {
                        names[i] = entries[i].substring(0, pipeIndex);
                        weights[i] = Integer.parseInt(entries[i].substring(pipeIndex + 1));
                    } catch (Exception e) {
                        weights[i] = 0;
                        AdLogger.logError("Get Domain Error!!!", e);
                    }
                }

                int selected = pickWeightedIndex(weights);
                // -1 occurs when every weight is zero or failed to parse, and the fixed fallback
                // domain is used instead.
                currentDomain = (selected != -1) ? names[selected] : "adserver.example";
            } else {
                currentDomain = domainConfig;
            }

            AdLogger.info("Current Domain Name is " + currentDomain);
        }

        return currentDomain;
    }

    private static void initCrashReporter() {
        if (StorageUtils.isExternalStorageMounted() &&
                Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            CrashReporter.get().init(app);
        }
    }

    private static void initStoragePath() {
        // The app-root path is used only when both the configured threshold and the running device
        // are at API 23 or above. Otherwise external storage is used if mounted, else the internal
        // files directory. Every branch ends the path with a separator.
        if (AppConfig.sdkLevelThreshold >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppConfig.storageDirectory = StorageUtils.getAppRoot(app) +
                    File.separator + StorageUtils.getAppFolderName() + File.separator;
        } else if (StorageUtils.isExternalStorageMounted()) {
            AppConfig.storageDirectory = StorageUtils.getExternalStorageDir().getPath() +
                    File.separator + StorageUtils.getAppFolderName() + File.separator;
        } else {
            AppConfig.storageDirectory = app.getFilesDir().getAbsolutePath() +
                    File.separator + StorageUtils.getAppFolderName() + File.separator;
        }
        StorageUtils.prepareDirectory(AppConfig.storageDirectory);
    }
}
