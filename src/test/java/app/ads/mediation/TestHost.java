package app.ads.mediation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

/**
 * Starts the library the way a host app does, against the ad server stand-in on this machine.
 */
final class TestHost {
    private static AdServer server;

    private TestHost() {
    }

    static AdServer server() throws Exception {
        if (server == null) {
            server = AdServer.start(0, new File("stubs/adserver"));
        }
        return server;
    }

    /** A meta-data entry of the host's manifest. */
    static void meta(String key, Object value) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        if (value instanceof Boolean) info.metaData.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) info.metaData.putInt(key, (Integer) value);
        else info.metaData.putString(key, (String) value);
    }

    /** What the host's Application does, with server_domain pointing at the stand-in. */
    static void init() throws Exception {
        AppInit.app = RuntimeEnvironment.getApplication();
        meta("APP_KEY", "testkey");
        meta("APP_DEBUG", true);
        meta("com.google.android.gms.version", 9877000);
        PrefStore.getInstance().init(AppInit.app);
        PrefStore.getInstance().setServerDomain("adserver.example:" + server().port());
        AppInit.init();
    }

    /** init, then an activity as the host's: geo and config fetched, every ad unit loaded. */
    static Activity start() throws Exception {
        init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHook.onActivityCreate(activity);
        waitFor(() -> AppConfig.initFinished);
        AdFacade.onCreate(activity);
        AdFacade.onResume(activity);
        waitFor(() -> !AdUnitManager.getInstance().allAdapters().isEmpty());
        return activity;
    }

    /** Runs what is due on the main looper, giving background work a moment. */
    static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    static void waitFor(BooleanSupplier condition) {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean() && System.currentTimeMillis() - start < 30000) {
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
        idle();
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
