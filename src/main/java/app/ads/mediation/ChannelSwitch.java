package app.ads.mediation;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which networks and analytics channels are on. A channel is on unless the config turned it off
 * or a version check found its SDK too old.
 */
public final class ChannelSwitch {
    private static final Map<String, Boolean> channels = new ConcurrentHashMap<String, Boolean>();
    private static final Set<String> tooOld = Collections.synchronizedSet(new HashSet<String>());

    public static boolean isEnabled(String channel) {
        Boolean enabled = channels.get(channel);
        return !tooOld.contains(channel) && (enabled == null || enabled);
    }

    /**
     * Turns the channel off for good, whatever a later config says (the version checks).
     */
    static void disable(String channel) {
        tooOld.add(channel);
    }

    static void apply(JSONObject json) {
        channels.clear();
        if (json == null) return;
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            channels.put(key, json.optBoolean(key, true));
        }
    }
}
