package app.ads.mediation;

import android.content.Context;
import android.content.Intent;

import com.easygame.commons.data.TaskAdData;

import java.util.HashMap;

/**
 * The install tasks of the offers the user opened, keyed by the offer's package and kept in the
 * prefs. start() sends the referrer broadcast for each offer whose app is now installed;
 * PushHelper.handleBroadcast then grants its reward and marks the task.
 */
public final class InstallTaskManager {
    private static final String PREF_KEY = "install_tasks";

    private static HashMap<String, TaskAdData> tasks;

    @SuppressWarnings("unchecked")
    public static void init() {
        Object saved = PrefStore.getInstance().getObject(PREF_KEY);
        tasks = saved instanceof HashMap ? (HashMap<String, TaskAdData>) saved : new HashMap<String, TaskAdData>();
    }

    public static TaskAdData getTask(String pkg) {
        return tasks().get(pkg);
    }

    public static void update(TaskAdData task) {
        tasks().put(task.adData.pkg, task);
        PrefStore.getInstance().putObject(PREF_KEY, tasks);
    }

    public static void start() {
        Context context = AppInit.app;
        for (TaskAdData task : tasks().values()) {
            if (!task.hasInstall && PushHelper.isPackageInstalled(context, task.adData.pkg)) {
                AdLogger.log("install task found: " + task.adData.pkg);
                context.sendBroadcast(new Intent("com.android.app.START_REFERRER")
                        .setPackage(context.getPackageName())
                        .putExtra("data", task.adData.pkg));
            }
        }
    }

    private static HashMap<String, TaskAdData> tasks() {
        if (tasks == null) {
            init();
        }
        return tasks;
    }
}
