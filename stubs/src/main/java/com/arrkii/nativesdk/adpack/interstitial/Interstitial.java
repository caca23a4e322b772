// Stand-in for the Arrkii SDK (com.arrkii.nativesdk.adpack.interstitial): only the members this library calls.
package com.arrkii.nativesdk.adpack.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One interstitial for the app; the view from show() is placed by the app. */
public final class Interstitial {
    private static Interstitial instance;

    private Context context;
    private InterstitialViewListener viewListener;
    private String readySlotId;

    private Interstitial() {
    }

    /** The context is kept for building the view; a null one keeps the previous context. */
    public static Interstitial getInstance(Context context) {
        if (instance == null) instance = new Interstitial();
        if (context != null) instance.context = context;
        return instance;
    }

    public void setInterstitialViewListener(InterstitialViewListener listener) {
        viewListener = listener;
    }

    public void preload(String appId, String slotId, Object extra, InterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean ok = !TextUtils.isEmpty(slotId);
            if (ok) readySlotId = slotId;
            if (listener == null) return;
            if (ok) listener.onFinish();
            else listener.onFailed("empty slot id");
        });
    }

    public boolean isReady() {
        return readySlotId != null;
    }

    /** Builds the ad view (title, action button, close button), or returns null when nothing is ready. */
    public View show() {
        if (readySlotId == null) return null;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("Ad " + readySlotId);
        Button action = new Button(context);
        action.setText("Download");
        action.setOnClickListener(v -> {
            if (viewListener != null) viewListener.onActionBtnClick();
        });
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (viewListener != null) viewListener.onCloseBtnClick();
        });
        layout.addView(title);
        layout.addView(action);
        layout.addView(close);
        readySlotId = null;
        return layout;
    }
}
