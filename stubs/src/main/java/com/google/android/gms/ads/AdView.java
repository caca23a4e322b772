// Stand-in for the AdMob SDK (com.google.android.gms.ads): only the members this library calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * A banner: a TextView showing the unit id once loaded. Being attached to a window while loaded is
 * its "show" (onAdOpened); being detached after that reports onAdClosed.
 */
public class AdView extends TextView {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;
    private boolean opened;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !TextUtils.isEmpty(adUnitId);
            if (loaded) setText("Ad " + adUnitId);
            if (adListener == null) return;
            if (loaded) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(3); // 3: no fill
        });
    }

    public void destroy() {
        loaded = false;
        adListener = null;
    }

    public void pause() {
    }

    public void resume() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded) return;
        opened = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdOpened();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!opened) return;
        opened = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdClosed();
        });
    }
}
