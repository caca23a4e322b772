package app.ads.mediation;

import android.app.Activity;
import android.view.View;

/**
 * The contract of every ad network adapter. A manager registers the adapter under getName() for
 * its ad type, hands it the configured request through loadAd, asks isReady and calls showAd
 * with the page; the activity's lifecycle reaches it through the on... methods. Events go to
 * adListener, the library-wide sink.
 */
public abstract class SdkProviderBase {
    AdConfig3 adListener = AdFacade.adConfig;
    AdRequest2 adRequest;
    boolean ready;

    public abstract boolean isReady();

    public String getName() {
        return "";
    }

    /**
     * Records the request; subclasses load after calling this.
     */
    public void loadAd(AdRequest2 request) {
        adRequest = request;
    }

    public void showAd(String page) {
    }

    /**
     * False when the config or a version check turned this network off.
     */
    public boolean isEnabled() {
        return ChannelSwitch.isEnabled(getName());
    }

    public View getView() {
        return null;
    }

    public void onActivityCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /**
     * Reads the SDK's version from a static field by name; a missing class counts as too old.
     */
    public static void checkVersion(String className, String field, String minVersion, String channel) {
        String version = null;
        try {
            version = String.valueOf(Class.forName(className).getField(field).get(null));
        } catch (Exception e) {
            AdLogger.logError("no version for " + channel, e);
        }
        checkVersion(version, minVersion, channel);
    }

    /**
     * Turns the channel off when version is missing or below minVersion (dotted numbers).
     */
    public static void checkVersion(String value, String minVersion, String channel) {
        if (compareVersions(value, minVersion) < 0) {
            AdLogger.warn(channel + " version " + value + " is below " + minVersion);
            ChannelSwitch.disable(channel);
        }
    }

    static int compareVersions(String value, String minVersion) {
        if (value == null || !value.matches("\\d+(\\.\\d+)*")) return -1;
        String[] a = value.split("\\."), b = minVersion.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? Long.parseLong(a[i]) : 0;
            long y = i < b.length ? Long.parseLong(b[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }
}
