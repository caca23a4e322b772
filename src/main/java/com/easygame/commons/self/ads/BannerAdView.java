/*
 * Fills the library's banner layout from the banner-type self ad. SelfAdView.loadAd finds the ad
 * and calls fill, and show only makes the view visible.
 */
package com.easygame.commons.self.ads;

import android.content.Context;

import com.easygame.commons.R;
import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.plugin.AdType;

/**
 * The self-promotion banner: the banner self ad's icon, title, description and CTA in the banner
 * layout.
 */
public class BannerAdView extends SelfAdView {

    public interface AdListener extends Listener {
    }

    public BannerAdView(Context context) {
        super(context, R.layout.easygame_banner_fb, AdType.TYPE_BANNER);
    }

    public void setAdListener(AdListener listener) {
        setListener(listener);
    }

    /**
     * Runs from loadAd only with a non-null ad, so its fields are read without null checks.
     */
    @Override
    void fill(SelfAdData ad) {
        image(R.id.easygame_adIconImageView, ad.icon);
        text(R.id.easygame_adTitleTextView, ad.title);
        text(R.id.easygame_adDescTextView, ad.desc);
        text(R.id.easygame_installBtn, ad.cta);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
