package app.ads.mediation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The rules of the config the ad server sends (ModuleLoader applies it). Times are in seconds.
 */
public final class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    /**
     * How often geo and config are fetched again.
     */
    public long updateInterval = 3600;
    /**
     * After the first run, ads wait this long from the app's start (AdFacade.isDelayed).
     */
    public int minIntervalSeconds;
    /**
     * How long an interstitial holds back the back key; -1 never, 0 a random 0 to 2 s.
     */
    public int maxDelaySeconds;
    /**
     * 0 for the fixed banner size, else the smart banner.
     */
    public int bannerStyle;
    /**
     * Vungle plays its video placement when that placement's id holds this keyword.
     */
    public String placementKeyword;
    /**
     * The push notification's large icon, a path on the ad server.
     */
    public String iconPath;

    private JSONObject config = new JSONObject();
    final Set<String> childRegions = new HashSet<String>();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return instance;
    }

    void apply(JSONObject json) {
        config = json;
        updateInterval = json.optLong("updateInterval", 3600);
        minIntervalSeconds = json.optInt("minIntervalSeconds");
        maxDelaySeconds = json.optInt("maxDelaySeconds");
        bannerStyle = json.optInt("bannerStyle");
        placementKeyword = json.optString("placementKeyword", null);
        iconPath = json.optString("iconPath", null);
        childRegions.clear();
        JSONArray regions = json.optJSONArray("childRegions");
        for (int i = 0; regions != null && i < regions.length(); i++) {
            childRegions.add(regions.optString(i));
        }
    }

    /**
     * The comma-separated switches that ActivityHook.isControlEnabled asks about.
     */
    public String getControlKey() {
        return config.optString("controlKey", "");
    }

    /**
     * A free value the host reads (ActivityHook.getConfig).
     */
    public String getValue(String key) {
        JSONObject values = section("values");
        return values == null ? null : values.optString(key, null);
    }

    /**
     * Per ad type, the placements that the control rule covers (ControlManager.isAllowed).
     */
    public JSONObject getControlConfig() {
        return section("control");
    }

    /**
     * A part of the config by its key, or null.
     */
    JSONObject section(String key) {
        return config.optJSONObject(key);
    }

    public String getRegion() {
        return config.optString("region", "");
    }

    /**
     * Whether the config lists the placement (or "*") for the ad type; null asks for any.
     */
    public boolean isPlacementEnabled(String type, String placement) {
        JSONObject placements = section("placements");
        JSONArray pages = placements == null ? null : placements.optJSONArray(type);
        return pages != null && (placement == null || ControlManager.contains(pages, placement));
    }
}
