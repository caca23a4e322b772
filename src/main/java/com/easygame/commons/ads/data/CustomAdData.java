package com.easygame.commons.ads.data;

import app.ads.mediation.AdAvailability;

import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.plugin.AdType;
import com.easygame.commons.self.NativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * A native self ad for the host's own views (AdFacade.loadNativeData), as NativeAdData.
 */
public class CustomAdData extends NativeAdData {

    /**
     * Up to count native self ads available on the placement (null for any).
     */
    public static List<CustomAdData> getNativeData(String placement, int count) {
        List<CustomAdData> list = new ArrayList<CustomAdData>();
        for (SelfAdData ad : AdAvailability.findAds(AdType.TYPE_NATIVE, placement)) {
            if (list.size() >= count) break;
            CustomAdData data = new CustomAdData();
            data.setSelfAdData(ad, AdType.TYPE_NATIVE);
            list.add(data);
        }
        return list;
    }
}
