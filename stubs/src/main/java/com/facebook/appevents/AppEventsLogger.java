// Stand-in for the Facebook SDK app events (com.facebook.appevents): only the members this library calls.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
