/*
 * Holds one static switch that every method reads at call time. All output goes to
 * android.util.Log under one tag, and the many entry points are aliases of a few levels.
 */
package app.ads.mediation;

import android.util.Log;

/**
 * The library's log. Off until setEnabled(true), which AppInit does from the APP_DEBUG meta-data.
 */
public final class AdLogger {
    private static final String TAG = "AdMediation";
    /**
     * False until set, so messages sent earlier are dropped, not queued.
     */
    private static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(String msg) {
        if (enabled) Log.d(TAG, msg);
    }

    /**
     * Same as log: debug level.
     */
    public static void logDebug(String msg) {
        log(msg);
    }

    public static void info(String msg) {
        if (enabled) Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        if (enabled) Log.w(TAG, msg);
    }

    public static void error(String msg) {
        if (enabled) Log.e(TAG, msg);
    }

    public static void error(String msg, Throwable t) {
        if (enabled) Log.e(TAG, msg, t);
    }

    /**
     * This, logError(Throwable) and log(Throwable) all log at error level with the message
     * "error".
     */
    public static void error(Throwable t) {
        error("error", t);
    }

    public static void logError(Throwable t) {
        error("error", t);
    }

    public static void logError(String msg, Throwable t) {
        error(msg, t);
    }

    public static void log(Throwable t) {
        error("error", t);
    }

    /**
     * One ad event: network, ad type, page and what happened.
     */
    public static void logAd(String network, String type, String page, String msg) {
        // logAd("admob", "interstitial", "home", "show") writes "[admob][interstitial][home]
        // show"; a null part prints as "null".
        if (enabled) Log.d(TAG, "[" + network + "][" + type + "][" + page + "] " + msg);
    }

    /**
     * Both this and logEvent are aliases of logAd at debug level.
     */
    public static void log(String network, String type, String page, String msg) {
        logAd(network, type, page, msg);
    }

    public static void logEvent(String network, String type, String page, String msg) {
        logAd(network, type, page, msg);
    }
}
