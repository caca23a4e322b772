// Stand-in for the Batmobi SDK (com.mnt): only the members this library calls.
package com.mnt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/** A banner: a TextView with the ad title. Each time it is attached to a window it reports onAdShowed. */
public class MntBanner {
    private final Context context;
    private final String placementId;
    private IAdListener listener;
    private TextView view;

    MntBanner(Context context, String placementId, IAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public View getView() {
        if (view == null) {
            view = new TextView(context);
            view.setText("Ad " + placementId);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (listener != null) listener.onAdShowed();
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    /** Stops all callbacks and drops the view. */
    public void clean() {
        listener = null;
        view = null;
    }
}
