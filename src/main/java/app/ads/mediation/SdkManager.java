/*
 * Registers itself on the activity for the close-system-dialogs broadcast between start and stop.
 * It passes only a home-key reason on to the listener, which is optional.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches for the home key while the activity is in front (the system-dialogs-closed broadcast
 * with reason "homekey") and tells its listener.
 */
final class SdkManager extends BroadcastReceiver {
    private final Activity activity;
    private SdkAdListener listener;
    private boolean registered;

    SdkManager(Activity activity) {
        this.activity = activity;
    }

    void setListener(SdkAdListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    void start() {
        // The registered flag lets start and stop be called again safely: unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        if (!registered) {
            activity.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            registered = true;
        }
    }

    void stop() {
        if (registered) {
            activity.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, a home press is dropped.
        if ("homekey".equals(intent.getStringExtra("reason")) && listener != null) {
            listener.onHomePressed();
        }
    }
}
