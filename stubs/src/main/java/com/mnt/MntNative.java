// Stand-in for the Batmobi SDK (com.mnt): only the members this library calls.
package com.mnt;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A batch of 3 native ads that the app lays out itself. */
public class MntNative {
    private final List<Ad> ads = new ArrayList<>();
    private final IAdListener listener;

    MntNative(String placementId, IAdListener listener) {
        this.listener = listener;
        for (int i = 1; i <= 3; i++) ads.add(new Ad(placementId + "-" + i));
    }

    public List<Ad> getAds() {
        return ads;
    }

    /** Clicks on the view report onAdClicked; registering counts as the ad being shown. */
    public void registerView(ViewGroup view, Ad ad) {
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdShowed();
        });
    }
}
