package app.ads.mediation;

import org.json.JSONObject;

/**
 * Hands out the parts of the server's config that the adapters read as objects.
 */
final class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    private ConfigManager() {
    }

    static ConfigManager getInstance() {
        return instance;
    }

    /**
     * The config's "placementConfig", or null when it has none.
     */
    AdPlacementConfig getPlacementConfig() {
        JSONObject section = RemoteConfig.getInstance().section("placementConfig");
        return section == null ? null : new AdPlacementConfig(section);
    }
}
