package app.ads.mediation;

import android.app.Activity;

import com.easygame.commons.plugin.AdType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad units of the config, per ad type and in its order, and the adapters, registered per ad
 * type under their getName(). The managers show the first ready adapter in config order.
 */
public final class AdUnitManager {
    private static final AdUnitManager instance = new AdUnitManager();

    private final Map<String, List<AdRequest2>> units = new HashMap<String, List<AdRequest2>>();
    private final Map<String, Map<String, SdkProviderBase>> adapters =
            new HashMap<String, Map<String, SdkProviderBase>>();

    private AdUnitManager() {
    }

    public static AdUnitManager getInstance() {
        return instance;
    }

    /**
     * {"interstitial": [{"name": "admob", "id": "..."}, ...], "video": [...], ...}
     */
    synchronized void apply(JSONObject json) {
        units.clear();
        AppConfig.vunglePlacements.clear();
        if (json == null) return;
        for (String type : Arrays.asList(AdType.TYPE_INTERSTITIAL, AdType.TYPE_VIDEO, AdType.TYPE_BANNER, AdType.TYPE_NATIVE)) {
            List<AdRequest2> list = new ArrayList<AdRequest2>();
            JSONArray array = json.optJSONArray(type);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject unit = array.optJSONObject(i);
                AdRequest2 request = new AdRequest2(unit.optString("name"), type);
                request.adId = unit.optString("id");
                list.add(request);
                if ("nvungle".equals(request.name)) {
                    // Vungle's placements, which VungleAdProvider plays by ad type
                    AppConfig.vunglePlacements.put(type, request.adId);
                }
            }
            units.put(type, list);
        }
    }

    /**
     * Registers the adapters once, then hands them the activity and loads every unit.
     */
    public synchronized void init(Activity activity) {
        if (adapters.isEmpty()) {
            register(AdType.TYPE_INTERSTITIAL, AdmobInterstitialAdapter.getInstance(), ArrkiiInterstitialAd.getInstance(),
                    BatmobiInterstitialAd.getInstance(), DuNativeInterstitialAd.getInstance(),
                    HeyzapInterstitialAd.getInstance(), IronSourceInterstitialAd.getInstance(),
                    InterstitialAdProvider.getInstance(), InterstitialProvider.getInstance(),
                    VungleInterstitialPlugin.getInstance());
            register(AdType.TYPE_VIDEO, AdmobRewardedAdapter.getInstance(), HeyzapRewardedVideoAd.getInstance(),
                    IronSourceRewardedVideoAd.getInstance(), RewardVideoProvider.getInstance(),
                    UnityAdsProvider.getInstance(), VungleVideoPlugin.getInstance());
            register(AdType.TYPE_BANNER, AdmobBannerAdapter.getInstance(), AvocarrotNativeBannerAd.getInstance(),
                    BannerAdProvider.getInstance(), BatmobiBannerAd.getInstance(), FacebookNativeBanner.getInstance());
            register(AdType.TYPE_NATIVE, AdmobNativeAdapter.getInstance(), ArrkiiNativeAd.getInstance(),
                    AvocarrotCustomAd.getInstance(), NativeAdProvider.getInstance(), NativeAdViewProvider.getInstance());
        }
        for (SdkProviderBase adapter : allAdapters()) {
            adapter.onActivityCreate(activity);
        }
        for (String type : units.keySet()) {
            load(type);
        }
    }

    private void register(String type, SdkProviderBase... list) {
        Map<String, SdkProviderBase> byName = new LinkedHashMap<String, SdkProviderBase>();
        for (SdkProviderBase adapter : list) {
            byName.put(adapter.getName(), adapter);
        }
        adapters.put(type, byName);
    }

    /**
     * Loads each unit of the type whose adapter is not ready.
     */
    synchronized void load(String type) {
        for (AdRequest2 unit : units(type)) {
            SdkProviderBase adapter = adapter(type, unit.name);
            if (adapter != null && !adapter.isReady()) {
                try {
                    initSdk(unit);
                    adapter.loadAd(unit);
                } catch (Exception e) {
                    AdLogger.logError(unit.name + " load error", e);
                }
            }
        }
    }

    /**
     * The SDKs that start once for the whole app before their first load.
     */
    private void initSdk(AdRequest2 unit) {
        if ("ironsource".equals(unit.name)) {
            IronSourceHelper.init(unit.adId);
        } else if ("mobvista".equals(unit.name)) {
            // Mobvista's handlers need nothing more; its adapters load once this is set
            AppConfig.mobvistaInitialized = true;
        }
    }

    /**
     * The ready adapters of the type, in config order; none while the host has ads off.
     */
    synchronized List<SdkProviderBase> readyAdapters(String type) {
        List<SdkProviderBase> ready = new ArrayList<SdkProviderBase>();
        // AdFacade.setAdEnabled(false): no network ad shows
        if (!AppConfig.adsEnabled) return ready;
        for (AdRequest2 unit : units(type)) {
            SdkProviderBase adapter = adapter(type, unit.name);
            if (adapter != null && !ready.contains(adapter) && adapter.isEnabled() && adapter.isReady()) {
                ready.add(adapter);
            }
        }
        return ready;
    }

    synchronized Collection<SdkProviderBase> allAdapters() {
        List<SdkProviderBase> all = new ArrayList<SdkProviderBase>();
        for (Map<String, SdkProviderBase> byName : adapters.values()) {
            all.addAll(byName.values());
        }
        return all;
    }

    private List<AdRequest2> units(String type) {
        List<AdRequest2> list = units.get(type);
        return list != null ? list : new ArrayList<AdRequest2>();
    }

    private SdkProviderBase adapter(String type, String name) {
        Map<String, SdkProviderBase> byName = adapters.get(type);
        return byName == null ? null : byName.get(name);
    }

    /**
     * How many native ads can show now on the placement: its ready native adapters.
     */
    public static int getAdCount(String placement) {
        return RemoteConfig.getInstance().isPlacementEnabled(AdType.TYPE_NATIVE, placement)
                ? instance.readyAdapters(AdType.TYPE_NATIVE).size() : 0;
    }
}
