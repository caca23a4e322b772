// Stand-in for the Arrkii SDK (com.arrkii.nativesdk): only the members this library calls.
package com.arrkii.nativesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class SDK {
    private static SDK instance;

    private SDK() {
    }

    public static void init(Context context, String appId, String slotId, Object extra) {
    }

    public static SDK getInstance(Context context) {
        if (instance == null) instance = new SDK();
        return instance;
    }

    public void preLoadAd(String appId, String slotId, Object extra, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!TextUtils.isEmpty(slotId)) listener.onPreLoadFinish(new Campaign(slotId));
            else listener.onLoadFailed("empty slot id");
        });
    }

    /** Reports a click on a campaign shown by the app. */
    public void click(Campaign campaign, ClickListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (campaign != null) listener.onAdClicked(campaign, campaign.getClickUrl(), 0);
            else listener.onAdClickFailed(null, "no campaign");
        });
    }
}
