package com.easygame.commons.self;

import android.content.Context;

import app.ads.mediation.AdAvailability;

import com.easygame.commons.data.SelfAdData;

/**
 * A self-promotion ad for the host to show in its own views (AdFacade2.getNativeAd): its texts,
 * the URLs of its icon and image, and click(), to be called when the user taps it.
 */
public class NativeAdData {
    private SelfAdData data;
    private String type;

    public NativeAdData() {
    }

    public void setSelfAdData(SelfAdData data, String type) {
        this.data = data;
        this.type = type;
    }

    /** The ad type it was fetched as (AdType.TYPE_NATIVE or TYPE_SELFNATIVE). */
    public String getType() {
        return type;
    }

    public String getTitle() {
        return data == null ? null : data.title;
    }

    public String getDescription() {
        return data == null ? null : data.desc;
    }

    public String getCallToAction() {
        return data == null ? null : data.cta;
    }

    public String getIconUrl() {
        return data == null ? null : AdAvailability.imageUrl(data.icon);
    }

    public String getImageUrl() {
        return data == null ? null : AdAvailability.imageUrl(data.image);
    }

    /** The user tapped the ad: the click is reported and the ad opened. */
    public void click(Context context) {
        if (data != null) {
            AdAvailability.click(context, data);
        }
    }
}
