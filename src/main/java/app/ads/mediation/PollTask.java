package app.ads.mediation;

import java.util.TimerTask;

/**
 * Every few seconds: whether the geo info is known, and a new geo and config once the update
 * interval has passed.
 */
final class PollTask extends TimerTask {
    @Override
    public void run() {
        try {
            AppConfig.geoEnabled = Config.isGeoEnabled();
            if (AppConfig.initFinished) {
                ActivityHook.checkGeoUpdate();
            }
        } catch (Exception e) {
            AdLogger.logError("poll error", e);
        }
    }
}
