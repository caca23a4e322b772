// Stand-in for the Adjust SDK (com.adjust.sdk): only the members this library calls.
package com.adjust.sdk;

import android.text.TextUtils;

public class AdjustEvent {
    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    /** False for a null or empty token. */
    public boolean isValid() {
        return !TextUtils.isEmpty(eventToken);
    }
}
