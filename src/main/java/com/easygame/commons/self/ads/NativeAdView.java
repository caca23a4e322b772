package com.easygame.commons.self.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.easygame.commons.R;
import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.plugin.AdType;

/**
 * The self-promotion native ad: the native self ad's icon, title, description, image and CTA in
 * the native layout, filling its parent.
 */
public class NativeAdView extends SelfAdView {

    public interface AdListener extends Listener {
    }

    public NativeAdView(Context context) {
        super(context, R.layout.easygame_native_2, AdType.TYPE_NATIVE);
    }

    public void setAdListener(AdListener listener) {
        setListener(listener);
    }

    @Override
    void fill(SelfAdData ad) {
        image(R.id.easygame_nativeAdIcon, ad.icon);
        image(R.id.easygame_nativeAdMedia, ad.image);
        text(R.id.easygame_nativeAdTitle, ad.title);
        text(R.id.easygame_nativeAdDesc, ad.desc);
        text(R.id.easygame_nativeAdCallToAction, ad.cta);
    }

    /**
     * Makes the view match its parent again and lays it out anew.
     */
    public void updateSize() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Lays the view out anew after the parent's padding changed.
     */
    public void updatePadding() {
        requestLayout();
    }
}
