// Stand-in for the Avocarrot SDK (com.avocarrot.androidsdk): only the members this library calls.
package com.avocarrot.androidsdk;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.avocarrot.androidsdk.ui.AdChoicesView;

import java.util.ArrayList;
import java.util.List;

/** Loads a list of 3 native models for one slot. */
public class AvocarrotCustom {
    private final String slotId;
    private AvocarrotCustomListener listener;

    public AvocarrotCustom(Context context, String appId, String slotId) {
        this.slotId = slotId;
    }

    public void setSandbox(boolean sandbox) {
    }

    public void setLogger(boolean enabled, String level) {
    }

    public void setListener(AvocarrotCustomListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(slotId)) {
                listener.onAdError(new AdError("empty slot id"));
                return;
            }
            List<CustomModel> models = new ArrayList<>();
            for (int i = 1; i <= 3; i++) models.add(new CustomModel(slotId + "-" + i));
            listener.onAdLoaded(models);
        });
    }

    /** No download: the view gets a plain colour derived from the icon url. */
    public void loadIcon(CustomModel model, ImageView view) {
        view.setImageDrawable(new ColorDrawable(0xFF000000 | model.getIconUrl().hashCode()));
    }

    /** No download: the view gets a plain colour derived from the image url. */
    public void loadImage(CustomModel model, ImageView view) {
        view.setImageDrawable(new ColorDrawable(0xFF000000 | model.getImageUrl().hashCode()));
    }

    /** The app reports clicks with handleClick. */
    public void bindView(CustomModel model, ViewGroup view, AdChoicesView adChoicesView) {
    }

    public void handleClick(CustomModel model) {
        if (listener != null) listener.onAdClicked();
    }
}
