package com.easygame.commons.self.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easygame.commons.R;
import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.plugin.AdType;

import app.ads.mediation.AdAvailability;
import app.ads.mediation.ImageLoader;

/**
 * The self-promotion native ad: the native self ad's icon, title, description, image and CTA in
 * the native layout, filling its parent. A click anywhere on it opens the ad.
 */
public class NativeAdView extends FrameLayout {

    /** Events of the native view. */
    public interface AdListener {
        void onAdLoaded();

        void onAdError(String msg);

        void onAdClicked();
    }

    private AdListener listener;
    private SelfAdData ad;

    public NativeAdView(Context context) {
        super(context);
        inflate(context, R.layout.easygame_native_2, this);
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

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Fills the view from the native self ad; reports onAdLoaded, or onAdError when there is none. */
    public void loadAd() {
        ad = AdAvailability.getSelfAd(AdType.TYPE_NATIVE, null);
        if (ad == null) {
            if (listener != null) listener.onAdError("no self native ad");
            return;
        }
        ImageLoader.getInstance().display(AdAvailability.imageUrl(ad.icon),
                (ImageView) findViewById(R.id.easygame_nativeAdIcon));
        ImageLoader.getInstance().display(AdAvailability.imageUrl(ad.image),
                (ImageView) findViewById(R.id.easygame_nativeAdMedia));
        ((TextView) findViewById(R.id.easygame_nativeAdTitle)).setText(ad.title);
        ((TextView) findViewById(R.id.easygame_nativeAdDesc)).setText(ad.desc);
        ((TextView) findViewById(R.id.easygame_nativeAdCallToAction)).setText(ad.cta);
        if (listener != null) listener.onAdLoaded();
    }

    /** Makes the view match its parent again and lays it out anew. */
    public void updateSize() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Lays the view out anew after the parent's padding changed. */
    public void updatePadding() {
        requestLayout();
    }
}
