// Stand-in for the DU Ad SDK (com.duapps.ad): only the members this library calls.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.duapps.ad.entity.strategy.NativeAd;

/**
 * A native ad for one placement id (pid). A successful load puts one ad in the cache;
 * getCacheAd() hands it out and empties the cache, so isAdLoaded()/isHasCached() are false again
 * until the next load.
 */
public class DuNativeAd {
    private final int pid;
    private DuAdListener listener;
    private NativeAd cached;
    private NativeAd handedOut;

    public DuNativeAd(Context context, int pid) {
        this.pid = pid;
    }

    public void setMobulaAdListener(DuAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pid > 0) cached = new NativeAd(pid);
            if (listener == null) return;
            if (pid > 0) listener.onAdLoaded(this);
            else listener.onError(this, new AdError(AdError.NO_FILL));
        });
    }

    public boolean isAdLoaded() {
        return cached != null;
    }

    public boolean isHasCached() {
        return cached != null;
    }

    /** Takes the cached ad out of the cache; null when there is none. */
    public CacheAd getCacheAd() {
        if (cached == null) return null;
        handedOut = cached;
        cached = null;
        return new CacheAd(handedOut);
    }

    /** Clicks on the view go to DuAdListener.onClick and to the handed-out ad's onAdClick. */
    public void registerViewForInteraction(View view) {
        NativeAd ad = handedOut;
        view.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this);
            if (ad != null && ad.getMobulaAdListener() != null) ad.getMobulaAdListener().onAdClick();
        });
    }

    /** What getCacheAd returns: a holder for the ad data. */
    public static final class CacheAd {
        private final NativeAd realSource;

        CacheAd(NativeAd realSource) {
            this.realSource = realSource;
        }

        public NativeAd getRealSource() {
            return realSource;
        }
    }
}
