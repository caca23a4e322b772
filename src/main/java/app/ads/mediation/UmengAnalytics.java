/*
 * Forwards the host's lifecycle to Umeng. init runs once with the app key and channel from
 * meta-data, onResume and onPause come in pairs to time sessions, and onTerminate saves the data
 * before the process ends.
 */
package app.ads.mediation;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Sessions for Umeng, with the host's UMENG_APPKEY and UMENG_CHANNEL meta-data.
 */
final class UmengAnalytics {
    static void init(Context context) {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context,
                Config.getMetaString("UMENG_APPKEY"), Config.getMetaString("UMENG_CHANNEL")));
    }

    static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    static void onTerminate(Context context) {
        MobclickAgent.onKillProcess(context);
    }
}
