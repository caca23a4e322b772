package app.ads.mediation;

import android.app.Activity;
import android.text.TextUtils;

import com.easygame.commons.plugin.AdType;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.List;

/**
 * Vungle source for both video and interstitial, initialised once from placement ids in
 * AppConfig.vunglePlacements. isReady is always false, so callers use isAdPlayable and playAd.
 */
public final class VungleAdProvider extends SdkProviderBase {
    static VungleAdProvider INSTANCE = new VungleAdProvider();

    public static String[] placementIds;
    static String interstitialPlacement;
    static String videoPlacement;
    /**
     * Static and picked from the placement keyword. It decides which placement requestAd loads.
     */
    private static String adType = AdType.TYPE_INTERSTITIAL;
    VunglePub vunglePub;
    boolean loading;
    boolean initSucceeded = false;

    private VungleAdProvider() {

    }

    /**
     * Marks loading before calling the SDK so a second loadAd does not start another init. An
     * SDK call that throws clears it again.
     */
    private void initSdk() {
        Activity activity = ActivityHook.currentActivity;
        this.loading = true;

        try {
            vunglePub = VunglePub.getInstance();

            adListener.onAdInit(this.adRequest, this.adRequest.adId);

            // Only non-empty placements are passed, so with one configured the array has one
            // entry.
            List<String> placementIdsList = new ArrayList<>();
            if (!TextUtils.isEmpty(interstitialPlacement)) {
                placementIdsList.add(interstitialPlacement);
            }
            if (!TextUtils.isEmpty(videoPlacement)) {
                placementIdsList.add(videoPlacement);
            }

            placementIds = new String[placementIdsList.size()];
            for (int i = 0; i < placementIdsList.size(); i++) {
                placementIds[i] = placementIdsList.get(i);
            }

            vunglePub.init(activity, AppConfig.appKey, placementIds, createInitListener());
            vunglePub.clearAndSetEventListeners(createEventListener());
        } catch (Exception e) {
            this.loading = false;
            adListener.onAdError(this.adRequest, "load ad！", e);
        }

        // Once an init has succeeded, each later one loads at once.
        if (initSucceeded)
            requestAd();
    }

    /**
     * Loads the interstitial placement when adType is video and the video placement otherwise, only
     * when it is set and not already playable, so a loaded ad is not requested twice.
     */
    final void requestAd() {
        adListener.onAdStartLoad(this.adRequest);
        if (adType.equals(AdType.TYPE_VIDEO)) {
            if (!vunglePub.isAdPlayable(interstitialPlacement) && (!TextUtils.isEmpty(interstitialPlacement)))
                vunglePub.loadAd(interstitialPlacement);
        } else {
            if (!vunglePub.isAdPlayable(videoPlacement) && (!TextUtils.isEmpty(videoPlacement)))
                vunglePub.loadAd(videoPlacement);
        }
    }

    private VungleInitListener createInitListener() {
        return new VungleInitListenerImpl(this);
    }

    private VungleAdEventListener createEventListener() {
        return new VungleAdListener(this);
    }

    @Override
    public void onResume(Activity activity) {
        if (vunglePub != null) {
            try {
                vunglePub.onResume();
            } catch (Exception e) {
                adListener.onAdError(this.adRequest, "onResume Exception", e);
            }
        }
    }

    @Override
    public synchronized void loadAd(AdRequest2 adData) {
        // Does nothing while an init or a load is under way. The request taken here is the one
        // every event is reported against.
        if (!this.loading) {
            this.adRequest = adData;

            // Without an app key or any placement the call returns and leaves loading false,
            // so a later call can retry.
            if (TextUtils.isEmpty(AppConfig.appKey)) {
                AdLogger.logAd("nvungle", "all", adData.page, "vungleAppId is null");
                return;
            }

            if (TextUtils.isEmpty(AppConfig.vunglePlacements.get(AdType.TYPE_INTERSTITIAL)) && TextUtils.isEmpty(AppConfig.vunglePlacements.get(AdType.TYPE_VIDEO))) {
                AdLogger.logAd("nvungle", "all", adData.page, "interstitial and video placementId is null");
                return;
            }

            interstitialPlacement = AppConfig.vunglePlacements.get(AdType.TYPE_INTERSTITIAL);
            videoPlacement = AppConfig.vunglePlacements.get(AdType.TYPE_VIDEO);

            // With a keyword configured, adType is picked from the id held in
            // videoPlacement. Without one, adType keeps its last value.
            if (!TextUtils.isEmpty(RemoteConfig.getInstance().placementKeyword)) {
                if (!TextUtils.isEmpty(videoPlacement) && videoPlacement.contains(RemoteConfig.getInstance().placementKeyword)) {
                    adType = AdType.TYPE_VIDEO;
                } else {
                    adType = AdType.TYPE_INTERSTITIAL;
                }
            }

            initSdk();
        }
    }

    /**
     * Plays only when the placement for the given type exists and is already loaded. Otherwise
     * nothing happens and no event is sent.
     */
    public void playAd(String adType, String page) {
        adRequest.type = adType;
        adRequest.page = page;

        try {
            if (this.vunglePub != null) {
                // The checks are chained so isAdPlayable is never called with an empty id.
                boolean isReady = !TextUtils.isEmpty(AppConfig.vunglePlacements.get(adType));
                if (isReady) isReady = this.vunglePub.isAdPlayable(AppConfig.vunglePlacements.get(adType));
                if (isReady) {
                    AdConfig overrideConfig = new AdConfig();
                    // Video plays as rewarded with the back button held off. Interstitials allow
                    // the back button at once.
                    if (AdType.TYPE_VIDEO.equals(adType)) {
                        overrideConfig.setIncentivizedUserId("Reward");
                        overrideConfig.setOrientation(Orientation.matchVideo);
                        overrideConfig.setBackButtonImmediatelyEnabled(false);
                    } else {
                        overrideConfig.setBackButtonImmediatelyEnabled(true);
                    }
                    this.vunglePub.playAd(AppConfig.vunglePlacements.get(adType), overrideConfig);
                }
            }
        } catch (Exception e) {
            adListener.onAdError(this.adRequest, "show vungle" + adType + " Exception", e);
        }

    }

    /**
     * Readiness for one type. A missing SDK, an empty id or an SDK exception all give false.
     */
    public boolean isAdPlayable(String adType) {
        if (this.vunglePub != null) {
            try {
                String placementId = AppConfig.vunglePlacements.get(adType);
                return !TextUtils.isEmpty(placementId) && this.vunglePub.isAdPlayable(placementId);
            } catch (Exception e) {
                adListener.onAdError(this.adRequest, "Vungle load Exception", e);
            }
        }

        return false;
    }

    @Override
    public void onPause(Activity activity) {
        if (this.vunglePub != null) {

            try {
                vunglePub.onPause();
            } catch (Exception e) {
                adListener.onAdError(this.adRequest, "onPause Exception", e);
            }
        }
    }

    @Override
    public boolean isReady() {
        // Always false. Callers check readiness per type through isAdPlayable.
        return false;
    }

    @Override
    public String getName() {
        return "nvungle";
    }
}
