package app.ads.mediation;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * The server's control rules.
 */
public final class ControlManager {
    /**
     * Whether the comma-separated key holds the switch.
     */
    public static boolean isEnabled(String key, String name) {
        return !TextUtils.isEmpty(key) && Arrays.asList(key.split(",")).contains(name);
    }

    /**
     * Whether any switch is set.
     */
    public static boolean isEnabled(String key) {
        return !TextUtils.isEmpty(key);
    }

    /**
     * Whether the control config covers this ad type on this placement: its list for the type
     * holds the placement, "*", or the network when one is given.
     */
    public static boolean isAllowed(JSONObject config, String type, String placement, String network) {
        JSONArray pages = config.optJSONArray(type);
        return pages != null && (contains(pages, placement) || (network != null && contains(pages, network)));
    }

    /**
     * Whether the region gets child-directed ads.
     */
    public static boolean isChildRegion(String region) {
        return RemoteConfig.getInstance().childRegions.contains(region);
    }

    static boolean contains(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optString(i).equals(value) || "*".equals(array.optString(i))) return true;
        }
        return false;
    }
}
