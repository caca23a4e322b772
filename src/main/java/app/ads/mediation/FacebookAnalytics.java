/*
 * Passes resume and pause to Facebook's AppEventsLogger activateApp and deactivateApp, which track
 * app sessions for Facebook app events.
 */
package app.ads.mediation;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

/**
 * App activation for Facebook's app events.
 */
final class FacebookAnalytics {
    static void onResume(Context context) {
        AppEventsLogger.activateApp(context);
    }

    static void onPause(Context context) {
        AppEventsLogger.deactivateApp(context);
    }
}
