// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): only the members this library calls.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener adListener;
    private View registeredView;
    private View.OnAttachStateChangeListener impressionWatcher;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Any non-empty placement id loads at once with no request; the real SDK fetches the ad
        // over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (!TextUtils.isEmpty(placementId)) adListener.onAdLoaded(this);
            else adListener.onError(this, new AdError(AdError.NO_FILL));
        });
    }

    /**
     * Values here are fixed or built from the placement id, even before loading; the real getters
     * return the loaded ad's data.
     */
    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdTitle() {
        return "Ad " + placementId;
    }

    public String getAdSubtitle() {
        return "Description of ad " + placementId;
    }

    public Image getAdIcon() {
        return new Image("http://cdn.example/" + placementId + "/icon.png");
    }

    /** No download: the view gets a plain colour derived from the url. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image == null || imageView == null) return;
        imageView.setImageDrawable(new ColorDrawable(0xFF000000 | image.url.hashCode()));
    }

    /**
     * Clicks on the clickable views report onAdClicked. The impression is logged once, when the
     * registered view is (or later becomes) attached to a window.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked(this);
            });
        }
        if (registeredView != null) registeredView.removeOnAttachStateChangeListener(impressionWatcher);
        registeredView = view;
        impressionWatcher = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                postImpression();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        if (view.isAttachedToWindow()) postImpression();
        else view.addOnAttachStateChangeListener(impressionWatcher);
    }

    private void postImpression() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onLoggingImpression(this);
        });
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }
    }
}
