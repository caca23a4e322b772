// Stand-in for the Batmobi SDK (com.mnt): only the members this library calls.
package com.mnt;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class MntLib {
    public static void load(MntBuild build) {
        // Answers without any network request, unlike the real SDK, which fetches the ad from its
        // servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            IAdListener l = build.listener;
            if (l == null) return;
            if (TextUtils.isEmpty(build.placementId)) {
                l.onAdError(new AdError(AdError.NO_FILL));
            } else if (build.adType == MntAdType.Banner.BANNER_320X50.getType()) {
                l.onAdLoadFinish(new MntBanner(build.context, build.placementId, l));
            } else if (build.adType == MntAdType.INTERSTITIAL_320X480.getType()) {
                l.onAdLoadFinish(new MntInterstitial(build.placementId, l));
            } else if (build.adType == MntAdType.NATIVE.getType()) {
                l.onAdLoadFinish(new MntNative(build.placementId, l));
            } else {
                l.onAdError(new AdError(AdError.BAD_REQUEST));
            }
        });
    }
}
