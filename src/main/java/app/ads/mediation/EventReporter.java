/*
 * Builds every event on a common base: app key, version, geo country, device id, action, type and
 * time in milliseconds. report and reportAd add their own fields. post sends each event's JSON
 * text on its own new thread, so callers return at once. There is no queue or retry, and a failed
 * post is only logged.
 */
package app.ads.mediation;

import com.easygame.commons.data.SelfAdData;

import android.content.Context;

import org.json.JSONObject;

/**
 * Posts events, one JSON object each, to the ad server's log URL, off the main thread.
 */
public final class EventReporter {
    private static final EventReporter instance = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return instance;
    }

    public void sendFirst() {
        post(event("first", "app"));
    }

    /**
     * An event of a self-promotion ad.
     */
    public void report(Context context, String type, String action, SelfAdData data) {
        JSONObject event = event(action, type);
        try {
            // With null data the event carries only the base fields.
            if (data != null) {
                event.put("id", data.id).put("pkg", data.pkg);
            }
        } catch (Exception e) {
            AdLogger.logError(e);
        }
        post(event);
    }

    /**
     * An event of an offer's install task.
     */
    public void reportTaskEvent(Context context, String type, String action, SelfAdData data) {
        // Example: action "install" is posted as "task_install".
        report(context, type, "task_" + action, data);
    }

    /**
     * A network ad's show or click.
     */
    void reportAd(String network, String type, String page, String action) {
        JSONObject event = event(action, type);
        try {
            event.put("network", network).put("page", page);
        } catch (Exception e) {
            AdLogger.logError(e);
        }
        post(event);
    }

    /**
     * The puts are chained, so one that throws skips the fields after it. The partial event is
     * still returned and posted.
     */
    private JSONObject event(String action, String type) {
        JSONObject event = new JSONObject();
        try {
            event.put("app", AppConfig.appKey).put("version", AppConfig.appVersionInfo)
                    .put("country", PrefStore.getInstance().getGeoCountry())
                    .put("device", DeviceInfo.getDeviceId())
                    .put("action", action).put("type", type).put("time", System.currentTimeMillis());
        } catch (Exception e) {
            AdLogger.logError(e);
        }
        return event;
    }

    private void post(final JSONObject event) {
        // Checked before a thread starts, so events raised while no server domain is set are
        // dropped, not held for later.
        if (AppConfig.serverDomain == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUtils.post(AppConfig.buildLogUrl(AppConfig.serverDomain), event.toString());
                } catch (Exception e) {
                    AdLogger.logError("log post error", e);
                }
            }
        }).start();
    }
}
