// Stand-in for the Facebook SDK app events (com.facebook.appevents): only the members this library calls.
package com.facebook.appevents;

import android.content.Context;

/** Records whether the app is activated, so a run can read it with isActivated(). */
public final class AppEventsLogger {
    private static boolean activated;

    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
        activated = true;
    }

    public static void deactivateApp(Context context) {
        activated = false;
    }

    public static boolean isActivated() {
        return activated;
    }
}
