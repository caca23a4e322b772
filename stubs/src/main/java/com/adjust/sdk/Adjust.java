// Stand-in for the Adjust SDK (com.adjust.sdk): only the members this library calls.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends nothing: it records what it was given, and getConfig(), isResumed() and
 * getTrackedTokens() let a run read it back.
 */
public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;
    private static final List<String> trackedTokens = new ArrayList<>();

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    /** Ignored before onCreate and for invalid events. */
    public static void trackEvent(AdjustEvent event) {
        if (config == null || event == null || !event.isValid()) return;
        trackedTokens.add(event.eventToken);
    }

    public static AdjustConfig getConfig() {
        return config;
    }

    public static boolean isResumed() {
        return resumed;
    }

    /** The tokens of the tracked events, in order. */
    public static List<String> getTrackedTokens() {
        return new ArrayList<>(trackedTokens);
    }
}
