/*
 * Starts the Adjust SDK once per process from switch and string settings read through DeviceUtils,
 * then sends ad events to it. Each ad event is turned into a lookup key in AdjustEventMap.events
 * built from the platform, type, action and key. init must run first: it loads the event map and,
 * on API 14 and up, registers activity callbacks that pause and resume Adjust with each activity.
 * resumeTracking and pauseTracking do the same by hand for callers on older devices. Every SDK
 * call is wrapped so that an exception is logged and does not reach the caller.
 */
package app.ads.mediation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

public class AdjustSdk {

    /**
     * Only onActivityPaused and onActivityResumed do anything; the other callbacks are required by
     * the interface and left empty.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        private LifecycleCallbacks() {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            try {
                Adjust.onPause();
            } catch (Exception e) {
                AdLogger.error(e);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            try {
                Adjust.onResume();
            } catch (Exception e) {
                AdLogger.error(e);
            }
        }


        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }


        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

    }


    /**
     * Set by the first init call whether or not the Adjust switch is on, so later calls return at
     * once even if the switch changes.
     */
    private static boolean initialized = false;

    public static void init(Application app) {
        if (initialized) return;

        // The event map is loaded before the switch check, so event keys can still be looked up
        // when Adjust itself stays off.
        new AdjustEventMap(app).load();
        initialized = true;

        if (DeviceUtils.getSwitch("ADJUST_SWITCH")) {

            AdLogger.info("Adjust Start Init ...");

            try {

                String adjust_token = DeviceUtils.getString("ADJUST_APPTOKEN");
                String adjust_environment = DeviceUtils.getString("ADJUST_ENVIRONMENT");
                // An empty environment, or any value other than the SDK's sandbox or production
                // constant, falls back to sandbox; for example "prod" is logged as invalid and
                // replaced.
                if (TextUtils.isEmpty(adjust_environment)) {
                    adjust_environment = AdjustConfig.ENVIRONMENT_SANDBOX;
                    AdLogger.info("ADJUST_ENVIRONMENT is null!");
                } else if (
                    !adjust_environment.equals(AdjustConfig.ENVIRONMENT_SANDBOX) &&
                    !adjust_environment.equals(AdjustConfig.ENVIRONMENT_PRODUCTION)
                    ) {
                    AdLogger.warn("ADJUST_ENVIRONMENT is not valid!!! ADJUST_ENVIRONMENT is " +
                        adjust_environment + ", ADJUST_ENVIRONMENT will be set to " + AdjustConfig.ENVIRONMENT_SANDBOX + "!");
                    adjust_environment = AdjustConfig.ENVIRONMENT_SANDBOX;
                }

                AdLogger.info("adjust token=" + adjust_token);

                AdjustConfig config = new AdjustConfig(app, adjust_token, adjust_environment);
                config.setLogLevel(LogLevel.VERBOSE);

                // An exception from building the config or starting the SDK skips the callback
                // registration below and is only logged.
                Adjust.onCreate(config);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    app.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
                }

            } catch (Exception e) {
                AdLogger.error("adjust exception", e);
            }

            AdLogger.info("Adjust Init End!");
        }

    }

    /**
     * AdjustEvent.isValid decides whether the token is sent; an invalid one is only logged and not
     * passed to Adjust.trackEvent.
     */
    private static void trackEvent(String eventToken) {
        AdjustEvent event = new AdjustEvent(eventToken);

        if (event.isValid()) {
            AdLogger.info("start send  adjust event ... ");
            Adjust.trackEvent(event);
        } else {
            AdLogger.info("eventToken is invalid and eventToken = " + eventToken);
        }
    }


    public static void trackAdEvent(String platform, String type, String action, String key) {
        try {
            // Nothing is built, logged or sent while the event map is empty.
            if (!AdjustEventMap.events.isEmpty()) {
                // Map the event type to its numeric code: show -> 1, click -> 2
                if ("show".equals(type)) {
                    type = "1";
                } else if ("click".equals(type)) {
                    type = "2";
                }

                // Only "show" and "click" are renamed to codes; any other type goes into the key
                // as given. For platform "vungle", type "click", action "video" and key "main" the
                // key is "video_vungle_main_2", and a token is sent only if that key is in the
                // map.
                String event_key = action + "_" + platform + "_" + key + "_" + type;
                AdLogger.info("event_key = " + event_key);
                if (AdjustEventMap.events.containsKey(event_key)) {
                    String eventToken = AdjustEventMap.events.get(event_key);
                    AdLogger.info("eventToken = " + eventToken);
                    trackEvent(eventToken);
                } else {
                    AdLogger.info("not find eventToken with event_key = " + event_key);
                }
            }

        } catch (Exception e) {
            // The exception is swallowed and only a fixed message is logged, so a failing lookup
            // does not stop the caller.
            AdLogger.info("sendEventToAdjust error!");
        }

    }

    /**
     * Forwards to Adjust by hand; on API 14 and up the registered callbacks already do this for
     * each activity.
     */
    public static void resumeTracking() {
        try {
            Adjust.onResume();
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }

    public static void pauseTracking() {
        try {
            Adjust.onPause();
        } catch (Exception e) {
            AdLogger.error(e);
        }
    }
}
