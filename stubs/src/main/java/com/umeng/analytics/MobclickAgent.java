// Stand-in for the Umeng analytics SDK (com.umeng.analytics): only the members this library calls.
package com.umeng.analytics;

import android.content.Context;

/** Sends nothing: it records the session state, readable with isStarted() and isResumed(). */
public final class MobclickAgent {
    private static UMAnalyticsConfig config;
    private static boolean resumed;

    private MobclickAgent() {
    }

    public static void startWithConfigure(UMAnalyticsConfig analyticsConfig) {
        config = analyticsConfig;
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    /** Ends the session: not started and not resumed any more. */
    public static void onKillProcess(Context context) {
        config = null;
        resumed = false;
    }

    public static boolean isStarted() {
        return config != null;
    }

    public static boolean isResumed() {
        return resumed;
    }

    public static class UMAnalyticsConfig {
        private final Context context;
        private final String appKey;
        private final String channelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            this.context = context;
            this.appKey = appKey;
            this.channelId = channelId;
        }
    }
}
