// Stand-in for the Umeng analytics SDK (com.umeng.analytics): only the members this library calls.
package com.umeng.analytics;

import android.content.Context;

/** Sends nothing: it records the session state, readable with isStarted(). */
public final class MobclickAgent {
    private static UMAnalyticsConfig config;

    public static void startWithConfigure(UMAnalyticsConfig analyticsConfig) {
        config = analyticsConfig;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Ends the session: not started any more. */
    public static void onKillProcess(Context context) {
        config = null;
    }

    public static boolean isStarted() {
        return config != null;
    }

    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
        }
    }
}
