package app.ads.mediation;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The server's config: load() applies the copy cached in the prefs, reload() fetches a new one
 * off the main thread, caches it and applies it. initFinished is set once a fetch has ended.
 */
public final class ModuleLoader {
    public static void load() {
        String data = PrefStore.getInstance().getLastAppData();
        if (!TextUtils.isEmpty(data)) {
            apply(data);
        }
    }

    public static void reload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = AppConfig.buildV3Url(AppConfig.serverDomain, AppConfig.appKey,
                            String.valueOf(Config.getVersionCode()), PrefStore.getInstance().getGeoCountry());
                    String data = HttpUtils.get(url);
                    if (apply(data)) {
                        PrefStore.getInstance().setLastAppData(data);
                        AppConfig.lastSyncTime = System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    AdLogger.logError("config load error", e);
                }
                AppConfig.initFinished = true;
            }
        }).start();
    }

    static boolean apply(String data) {
        try {
            JSONObject json = new JSONObject(data);
            RemoteConfig.getInstance().apply(json);
            ChannelSwitch.apply(json.optJSONObject("channels"));
            AdUnitManager.getInstance().apply(json.optJSONObject("adUnits"));
            AdAvailability.apply(json.optJSONArray("selfAds"));
            PushInfoManager.getInstance().apply(json.optJSONObject("push"));
            AppConfig.sessionDuration = json.optLong("sessionDuration") * 1000;
            AppConfig.showHomeOnResume = json.optBoolean("showHomeOnResume");
            return true;
        } catch (Exception e) {
            AdLogger.logError("config apply error", e);
            return false;
        }
    }
}
