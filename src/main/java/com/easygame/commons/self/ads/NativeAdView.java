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
 * The self-promotion native ad: the native self ad's icon, title and description in a row, its
 * image below and a CTA at the bottom. It fills its parent; a click anywhere on it opens the ad.
 */
public class NativeAdView extends LinearLayout {

    /** Events of the native view. */
    public interface AdListener {
        void onAdLoaded();

        void onAdError(String msg);

        void onAdClicked();
    }

    private AdListener listener;
    private SelfAdData ad;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView descView;
    private final ImageView imageView;
    private final TextView ctaView;

    public NativeAdView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(pad, pad, pad, pad);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = (int) (48 * density);
        header.addView(iconView, new LayoutParams(iconSize, iconSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        LayoutParams textsParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textsParams.leftMargin = pad;
        header.addView(texts, textsParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(titleView);

        descView = new TextView(context);
        descView.setTextColor(Color.DKGRAY);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        descView.setMaxLines(2);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(descView);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams imageParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        imageParams.topMargin = pad;
        imageParams.bottomMargin = pad;
        addView(imageView, imageParams);

        ctaView = new TextView(context);
        ctaView.setTextColor(Color.WHITE);
        ctaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ctaView.setGravity(Gravity.CENTER);
        ctaView.setBackgroundResource(R.drawable.easygame_button);
        ctaView.setPadding(pad, pad, pad, pad);
        // Not clickable itself: a touch goes to the whole view, and the CTA shows its pressed state.
        ctaView.setDuplicateParentStateEnabled(true);
        addView(ctaView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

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
        iconView.setImageDrawable(null);
        imageView.setImageDrawable(null);
        ImageLoader.getInstance().display(AdAvailability.imageUrl(ad.icon), iconView);
        ImageLoader.getInstance().display(AdAvailability.imageUrl(ad.image), imageView);
        titleView.setText(ad.title);
        descView.setText(ad.desc);
        ctaView.setText(TextUtils.isEmpty(ad.cta) ? "Install" : ad.cta);
        if (listener != null) listener.onAdLoaded();
    }

    /** Makes the view match its parent again and lays it out anew. */
    public void updateSize() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        setLayoutParams(params);
        requestLayout();
    }

    /** Lays the view out anew after the parent's padding changed. */
    public void updatePadding() {
        requestLayout();
    }
}
