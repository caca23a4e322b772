package com.easygame.commons.self.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easygame.commons.R;
import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.plugin.AdType;

import app.ads.mediation.AdAvailability;
import app.ads.mediation.ImageLoader;

/**
 * The self-promotion banner: the banner self ad's icon, title, description and CTA in the banner
 * layout. A click anywhere on it opens the ad.
 */
public class BannerAdView extends FrameLayout {

    /** Events of the banner. */
    public interface AdListener {
        void onAdLoaded();

        void onAdError(String msg);

        void onAdClicked();
    }

    private AdListener listener;
    private SelfAdData ad;

    public BannerAdView(Context context) {
        super(context);
        inflate(context, R.layout.easygame_banner_fb, this);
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

    /** Fills the view from the banner self ad; reports onAdLoaded, or onAdError when there is none. */
    public void loadAd() {
        ad = AdAvailability.getSelfAd(AdType.TYPE_BANNER, null);
        if (ad == null) {
            if (listener != null) listener.onAdError("no self banner");
            return;
        }
        ImageLoader.getInstance().display(AdAvailability.imageUrl(ad.icon),
                (ImageView) findViewById(R.id.easygame_adIconImageView));
        ((TextView) findViewById(R.id.easygame_adTitleTextView)).setText(ad.title);
        ((TextView) findViewById(R.id.easygame_adDescTextView)).setText(ad.desc);
        ((TextView) findViewById(R.id.easygame_installBtn)).setText(ad.cta);
        if (listener != null) listener.onAdLoaded();
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
