package app.ads.mediation;

import org.json.JSONObject;

/**
 * Per-network display options from the config's "placementConfig" part, e.g.
 * {"dunative": {"enabled": true, "value": 1, "clickMode": 2}}.
 */
final class AdPlacementConfig {
    private final JSONObject json;

    AdPlacementConfig(JSONObject json) {
        this.json = json;
    }

    private JSONObject entry(String network) {
        JSONObject entry = json.optJSONObject(network);
        return entry != null ? entry : new JSONObject();
    }

    /**
     * Whether the network's options are switched on; false when it has none.
     */
    boolean isEnabled(String network) {
        return entry(network).optBoolean("enabled");
    }

    /**
     * The network's free value; 1 when it has none.
     */
    int getValue(String network) {
        return entry(network).optInt("value", 1);
    }

    /**
     * Which views act as the ad (DuNativeInterstitialAd); 0, none extra, when it has none.
     */
    int getClickMode(String network) {
        return entry(network).optInt("clickMode", 0);
    }
}
