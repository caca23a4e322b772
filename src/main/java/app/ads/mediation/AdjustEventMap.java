/*
 * Reads the host's Adjust event tokens from an asset into a fresh map, then puts that map in the
 * static events field with one assignment. Readers therefore see either the old set or the
 * complete new one.
 */
package app.ads.mediation;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The host's Adjust event tokens, from its asset adjust_events.properties: one line per event,
 * action_platform_key_type=token (see AdjustSdk.trackAdEvent). No asset, no events.
 */
public final class AdjustEventMap {
    public static final String ASSET = "adjust_events.properties";
    public static Map<String, String> events = new HashMap<String, String>();

    private final Context context;

    public AdjustEventMap(Context context) {
        this.context = context;
    }

    public void load() {
        Map<String, String> map = new HashMap<String, String>();
        try {
            InputStream in = context.getAssets().open(ASSET);
            Properties properties = new Properties();
            properties.load(in);
            in.close();
            for (String key : properties.stringPropertyNames()) {
                map.put(key, properties.getProperty(key));
            }
        } catch (Exception e) {
            AdLogger.info("no Adjust events: " + e);
        }
        // This line also runs after a failure. If opening or parsing the asset failed, events
        // becomes an empty map and the earlier tokens are lost.
        events = map;
    }
}
