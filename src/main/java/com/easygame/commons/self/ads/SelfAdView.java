package com.easygame.commons.self.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easygame.commons.data.SelfAdData;

import app.ads.mediation.AdAvailability;
import app.ads.mediation.ImageLoader;

/**
 * A self ad of one type shown in one of the library's layouts; a click anywhere on it opens the
 * ad. Base of BannerAdView and NativeAdView.
 */
abstract class SelfAdView extends FrameLayout {

    interface Listener {
        void onAdLoaded();

        void onAdError(String msg);

        void onAdClicked();
    }

    private final String type;
    private Listener listener;
    private SelfAdData ad;

    SelfAdView(Context context, int layout, String type) {
        super(context);
        this.type = type;
        inflate(context, layout, this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad != null) {
                    AdAvailability.click(getContext(), ad);
                    if (listener != null) listener.onAdClicked();
                }
            }
        });
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Fills the view from the first self ad of its type; reports onAdLoaded, or onAdError.
     */
    public void loadAd() {
        ad = AdAvailability.getSelfAd(type, null);
        if (ad == null) {
            if (listener != null) listener.onAdError("no self " + type);
            return;
        }
        fill(ad);
        if (listener != null) listener.onAdLoaded();
    }

    abstract void fill(SelfAdData ad);

    void image(int id, String path) {
        ImageLoader.getInstance().display(AdAvailability.imageUrl(path), (ImageView) findViewById(id));
    }

    void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
