package com.easygame.commons.self;

import com.easygame.commons.data.SelfAdData;

/**
 * A self-promotion ad for the host to show in its own views (AdFacade2.getNativeAd): its title.
 */
public class NativeAdData {
    private SelfAdData data;

    public NativeAdData() {
    }

    public void setSelfAdData(SelfAdData data, String type) {
        this.data = data;
    }

    public String getTitle() {
        return data == null ? null : data.title;
    }
}
