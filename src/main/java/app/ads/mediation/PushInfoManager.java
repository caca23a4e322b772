package app.ads.mediation;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The push notification of the config ("push": title, content, mode, delay, clickUrl), which
 * PushHelper schedules.
 */
public final class PushInfoManager {
    public static final class PushInfo {
        public String title;
        public String content;
    }

    private static final PushInfoManager instance = new PushInfoManager();

    /**
     * 0 vibrate and sound, 1 vibrate, 2 silent, 3 sound.
     */
    public int mode;
    private PushInfo pushInfo;
    private String picturePath;
    private long delay;

    private PushInfoManager() {
    }

    public static PushInfoManager getInstance() {
        return instance;
    }

    /**
     * Takes the config's push part; null (or no title) means no push.
     */
    void apply(JSONObject push) {
        PushInfo info = null;
        if (push != null && !TextUtils.isEmpty(push.optString("title"))) {
            info = new PushInfo();
            info.title = push.optString("title");
            info.content = push.optString("content");
        }
        mode = push == null ? 0 : push.optInt("mode");
        delay = push == null ? 0 : push.optLong("delay");
        picturePath = push == null ? null : push.optString("clickUrl", null);
        pushInfo = info;
    }

    public PushInfo getPushInfo() {
        return pushInfo;
    }

    public boolean hasPush() {
        return pushInfo != null;
    }

    /**
     * The picture's path on the ad server, or null.
     */
    public String getPicturePath() {
        return picturePath;
    }

    /**
     * Seconds from the connectivity change to the notification.
     */
    public long getDelay() {
        return delay;
    }
}
