// Stand-in for the Mobvista SDK (com.mobvista.msdk.videocommon.download): only the members this library calls.
package com.mobvista.msdk.videocommon.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Connectivity receiver the app registers; the stand-in ignores the broadcasts. */
public class NetStateOnReceive extends BroadcastReceiver {
    public NetStateOnReceive() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
