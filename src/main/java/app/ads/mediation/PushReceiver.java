package app.ads.mediation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The library's receiver (declared in its manifest): the referrer, connectivity and package
 * broadcasts go to PushHelper.handleBroadcast.
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushHelper.handleBroadcast(context, intent);
    }
}
