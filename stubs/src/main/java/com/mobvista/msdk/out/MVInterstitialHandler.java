// Stand-in for the Mobvista SDK (com.mobvista.msdk): only the members this library calls.
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

/** An interstitial for the unit id given as "unit_id" in the properties. */
public class MVInterstitialHandler {
    private final String unitId;
    private InterstitialListener listener;
    private boolean loaded;

    public MVInterstitialHandler(Context context, HashMap<String, Object> properties) {
        Object id = properties == null ? null : properties.get("unit_id");
        this.unitId = id == null ? null : id.toString();
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !TextUtils.isEmpty(unitId);
            if (listener == null) return;
            if (loaded) listener.onInterstitialLoadSuccess();
            else listener.onInterstitialLoadFail("empty unit id");
        });
    }

    /** Shows the loaded ad once; it is used up afterwards. */
    public void show() {
        boolean canShow = loaded;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!canShow) {
                listener.onInterstitialShowFail("no ad loaded");
                return;
            }
            listener.onInterstitialShowSuccess();
            listener.onInterstitialClosed();
        });
    }
}
