/*
 * Checks the analytics path. Before each test, the initialized flags of AnalyticsManager and
 * AdjustSdk are reset by reflection, and analytics is started from manifest metadata in the fresh
 * Application. The number of Adjust tokens already tracked is recorded, so newTokens returns only
 * those sent since. Tests check that a shown and clicked interstitial reaches the host listener,
 * Adjust and the ad server's log, and how trackAdEvent maps events to tokens.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.easygame.commons.ads.AdListener;
import com.easygame.commons.data.AdBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private int tracked;

    /** The host's start of analytics, in each test's new Application. */
    @Before
    public void startAnalytics() throws Exception {
        // These static flags outlive each test's Application, so they are cleared before init runs
        // again.
        for (Class<?> c : new Class<?>[] {AnalyticsManager.class, AdjustSdk.class}) {
            Field initialized = c.getDeclaredField("initialized");
            initialized.setAccessible(true);
            initialized.setBoolean(null, false);
        }
        AppInit.app = RuntimeEnvironment.getApplication();
        TestHost.meta("ADJUST_SWITCH", true);
        TestHost.meta("ADJUST_APPTOKEN", "hosttoken");
        TestHost.meta("ADJUST_ENVIRONMENT", "staging");
        AnalyticsManager.init(AppInit.app);
        // Baseline count; newTokens slices the tracked list from here.
        tracked = Adjust.getTrackedTokens().size();
    }

    @Test
    public void shownAndClickedInterstitialReachesHostServerAndAdjust() throws Exception {
        TestHost.start();
        List<String> host = new ArrayList<>();
        AdFacade.setAdListener(new AdListener() {
            @Override
            public void onAdShow(AdBase ad) {
                host.add("show " + ad.name);
            }

            @Override
            public void onAdClicked(AdBase ad) {
                host.add("click " + ad.name);
            }
        });
        AdmobInterstitialAdapter admob = (AdmobInterstitialAdapter) AdmobInterstitialAdapter.getInstance();
        TestHost.waitFor(admob::isReady);

        AdFacade.showInterstitial("home");
        TestHost.idle();
        new AdmobInterstitialListener(admob).onAdLeftApplication(); // how AdMob reports the click

        assertEquals(List.of("show admob", "click admob"), host);
        // Show and then click each add one token, in that order.
        assertEquals(List.of("tok001", "tok002"), newTokens());
        // The server log is polled until both actions appear, each carrying network admob and page
        // home.
        TestHost.waitFor(() -> logged("\"action\":\"show\"") && logged("\"action\":\"click\""));
    }

    @Test
    public void analyticsStartsAdjustWithTheHostsTokenAndFollowsTheActivity() {
        assertEquals("hosttoken", Adjust.getConfig().getAppToken());
        // The metadata value "staging" must map to Adjust's sandbox environment.
        assertEquals(AdjustConfig.ENVIRONMENT_SANDBOX, Adjust.getConfig().getEnvironment());

        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        AnalyticsManager.onResume(host.get());
        assertTrue(Adjust.isResumed());
        host.pause();
        AnalyticsManager.onPause(host.get());
        assertFalse(Adjust.isResumed());
    }

    @Test
    public void trackAdEventKeyCodesShowAndClickOnly() {
        // Keys read type_network_page_suffix, with show mapped to suffix 1, click to 2, and close
        // kept by name. For example, show on home looks up interstitial_admob_home_1 and sends t1.
        AdjustEventMap.events = new HashMap<>(Map.of("interstitial_admob_home_1", "t1",
                "interstitial_admob_home_2", "t2", "interstitial_admob_home_close", "t3"));
        AdjustSdk.trackAdEvent("admob", "show", "interstitial", "home");
        AdjustSdk.trackAdEvent("admob", "click", "interstitial", "home");
        AdjustSdk.trackAdEvent("admob", "close", "interstitial", "home");
        assertEquals(List.of("t1", "t2", "t3"), newTokens());
    }

    @Test
    public void trackAdEventSendsNothingWithoutAToken() {
        // No key exists for page level_end, and then the map is empty, so neither call sends a
        // token.
        AdjustSdk.trackAdEvent("admob", "show", "interstitial", "level_end");
        AdjustEventMap.events = new HashMap<>();
        AdjustSdk.trackAdEvent("admob", "show", "interstitial", "home");
        assertEquals(List.of(), newTokens());
    }

    private List<String> newTokens() {
        List<String> all = Adjust.getTrackedTokens();
        // Only the tokens tracked after the count taken in startAnalytics.
        return all.subList(tracked, all.size());
    }

    private static boolean logged(String action) {
        try {
            // Each logged server event is matched as a JSON string; a failure to read the log
            // fails the test.
            return TestHost.server().events().stream().anyMatch(e -> e.contains(action)
                    && e.contains("\"network\":\"admob\"") && e.contains("\"page\":\"home\""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
