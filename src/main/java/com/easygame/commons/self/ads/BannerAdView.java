package com.easygame.commons.self.ads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easygame.commons.R;
import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.plugin.AdType;

import app.ads.mediation.AdAvailability;
import app.ads.mediation.ImageLoader;

/**
 * The self-promotion banner: one row with the banner self ad's icon, title and CTA. A click
 * anywhere on it opens the ad.
 */
public class BannerAdView extends LinearLayout {

    /** Events of the banner. */
    public interface AdListener {
        void onAdLoaded();

        void onAdError(String msg);

        void onAdClicked();
    }

    private AdListener listener;
    private SelfAdData ad;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView ctaView;

    public BannerAdView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (4 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight((int) (50 * density));
        setPadding(pad, pad, pad, pad);

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = (int) (42 * density);
        addView(iconView, new LayoutParams(iconSize, iconSize));

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        titleParams.leftMargin = 2 * pad;
        titleParams.rightMargin = 2 * pad;
        addView(titleView, titleParams);

        ctaView = new TextView(context);
        ctaView.setTextColor(Color.WHITE);
        ctaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ctaView.setGravity(Gravity.CENTER);
        ctaView.setBackgroundResource(R.drawable.easygame_button);
        ctaView.setPadding(3 * pad, 2 * pad, 3 * pad, 2 * pad);
        // Not clickable itself: a touch goes to the banner, and the CTA shows its pressed state.
        ctaView.setDuplicateParentStateEnabled(true);
        addView(ctaView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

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
        iconView.setImageDrawable(null);
        ImageLoader.getInstance().display(AdAvailability.imageUrl(ad.icon), iconView);
        titleView.setText(ad.title);
        ctaView.setText(TextUtils.isEmpty(ad.cta) ? "Install" : ad.cta);
        if (listener != null) listener.onAdLoaded();
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
