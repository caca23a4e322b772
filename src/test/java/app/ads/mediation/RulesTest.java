/*
 * Checks start-up, remote config and the show rules through the public calls. setUp resets the
 * static switches forceUpdate, geoEnabled, adsEnabled and sdkChecksEnabled, and zeroes the minimum
 * interval, so each test starts from the same state. Tests cover control names, config values,
 * version and device id, geo control, the ad-delay reset, the ad switch and SDK version checks
 * under setDebug. Others cover weighted server domains, the version stamp, the first-run flag and
 * the delay window.
 */
package app.ads.mediation;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Start-up, config and rules. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() {
        AppInit.app = RuntimeEnvironment.getApplication();
        PrefStore.getInstance().init(AppInit.app);
        AppConfig.forceUpdate = false;
        AppConfig.geoEnabled = true;
        AppConfig.adsEnabled = true;
        AppConfig.sdkChecksEnabled = true;
        // A zero interval keeps the start-up delay out of the way; the delay test raises it to 60.
        RemoteConfig.getInstance().minIntervalSeconds = 0;
    }

    @Test
    public void rulesThroughThePublicCallsAfterStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the package's versionName, which getAppVersion must report.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.3";
        Activity activity = TestHost.start();

        assertTrue(ActivityHook.isControlEnabled("check_ctrl"));
        assertFalse(ActivityHook.isControlEnabled("other"));
        assertTrue(ActivityHook.isCheckEnabled());
        assertTrue(ActivityHook.isReady());
        assertEquals("Hello", ActivityHook.getConfig("welcome"));
        assertNull(ActivityHook.getConfig("missing"));
        assertEquals("1.2.3", ActivityHook.getAppVersion());
        assertNotNull(ActivityHook.getDeviceId());
        // The device id must be the same across calls.
        assertEquals(ActivityHook.getDeviceId(), ActivityHook.getDeviceId());

        // the config's control lists "blocked_page" for interstitials
        assertTrue(AdFacade.canShow("interstitial", "blocked_page"));
        assertFalse(AdFacade.canShow("interstitial", "home"));
        assertTrue(AdFacade2.checkControl("interstitial", "blocked_page"));
        assertFalse(AdFacade2.checkControl("interstitial", "home"));
        // With geo control off, home is allowed again through both calls.
        AppConfig.geoEnabled = false;
        assertTrue(AdFacade.canShow("interstitial", "home"));
        assertTrue(AdFacade2.checkControl("interstitial", "home"));
        AppConfig.geoEnabled = true;

        // the fetched config stamped lastSyncTime, so a reset within the session clears forceUpdate
        AppConfig.forceUpdate = true;
        AdFacade2.resetAdDelay(activity);
        assertFalse(AppConfig.forceUpdate);
        assertFalse(AdFacade2.isAdDelayed());

        TestHost.waitFor(() -> AdFacade.isInterstitialReady("home"));
        // Disabling ads hides readiness even with a loaded unit, and enabling restores it without
        // a reload.
        AdFacade.setAdEnabled(false);
        assertFalse(AdFacade.isInterstitialReady("home"));
        AdFacade.setAdEnabled(true);
        assertTrue(AdFacade.isInterstitialReady("home"));

        // setDebug(false) skips the SDK version checks
        TestHost.meta("com.google.android.gms.version", 1);
        // With the manifest's play services version set to 1, only the run with debug on turns the
        // admob channel off.
        AdFacade.setDebug(false);
        AdFacade.initSdks();
        assertTrue(ChannelSwitch.isEnabled("admob"));
        AdFacade.setDebug(true);
        AdFacade.initSdks();
        assertFalse(ChannelSwitch.isEnabled("admob"));
    }

    @Test
    public void pickDomainReadsPlainAndWeightedDomains() {
        PrefStore prefs = PrefStore.getInstance();
        prefs.setServerDomain("ads.test:8080");
        assertEquals("ads.test:8080", AppInit.pickDomain());
        // Weights follow the bar: a has 1 and b has 0, so a is picked.
        prefs.setServerDomain("a|1,b|0");
        assertEquals("a", AppInit.pickDomain());
        prefs.setServerDomain("a|x,b|2"); // a malformed weight counts as 0
        assertEquals("b", AppInit.pickDomain());
        prefs.setServerDomain("a,b"); // nothing to pick: the default domain
        assertEquals("adserver.example", AppInit.pickDomain());
        // All-zero weights give -1, the result when nothing can be picked.
        assertEquals(-1, AppInit.pickWeightedIndex(new int[] {0, 0}));
    }

    @Test
    public void prefStoreStampsVersionTimeAndFirstRun() {
        PrefStore prefs = PrefStore.getInstance();
        int code = Config.getVersionCode();
        // Stored as code&&seconds. A matching version code returns the stored time, 123.
        prefs.putString("last_version_time", code + "&&123");
        assertEquals(123, prefs.getVersionTime());
        // A different code is replaced by the current code and the current time in seconds.
        prefs.putString("last_version_time", (code + 1) + "&&123");
        long now = System.currentTimeMillis() / 1000;
        long stamped = prefs.getVersionTime();
        assertTrue(stamped >= now);
        assertEquals(code + "&&" + stamped, prefs.getString("last_version_time"));

        // checkFirstRun reports true once, then the next call reports false.
        prefs.putBoolean("first_running_app", false);
        assertTrue(prefs.checkFirstRun());
        assertFalse(prefs.checkFirstRun());
    }

    @Test
    public void controlManagerDecisions() throws Exception {
        JSONObject all = new JSONObject("{\"interstitial\":[\"*\"]}");
        JSONObject listed = new JSONObject("{\"interstitial\":[\"home\"]}");
        // A * entry allows every page of its type, and a type missing from the object allows none.
        assertTrue(ControlManager.isAllowed(all, "interstitial", "any", null));
        assertFalse(ControlManager.isAllowed(all, "video", "any", null));
        assertTrue(ControlManager.isAllowed(listed, "interstitial", "home", null));
        assertFalse(ControlManager.isAllowed(listed, "interstitial", "pause", null));
        // Names match whole comma-separated entries, so check does not match check_ctrl.
        assertTrue(ControlManager.isEnabled("a,check_ctrl", "check_ctrl"));
        assertFalse(ControlManager.isEnabled("a,check_ctrl", "check"));

        String config = new String(Files.readAllBytes(Paths.get("stubs/adserver/config.json")), UTF_8);
        // The child regions are read from the stub config once it is applied.
        RemoteConfig.getInstance().apply(new JSONObject(config));
        assertTrue(ControlManager.isChildRegion("KR"));
        assertFalse(ControlManager.isChildRegion("US"));
    }

    @Test
    public void adsWaitOnlyWhileForcedAndWithinTheInterval() {
        RemoteConfig.getInstance().minIntervalSeconds = 60;
        long now = System.currentTimeMillis();
        // The delay holds only while forceUpdate is set and fewer than 60 seconds have passed
        // since the last start; a start 61 seconds back ends it.
        AppConfig.lastStartTime = now;
        assertFalse(AdFacade.isDelayed() || AdFacade2.isAdDelayed());
        AppConfig.forceUpdate = true;
        assertTrue(AdFacade.isDelayed() && AdFacade2.isAdDelayed());
        AppConfig.lastStartTime = now - 61_000;
        assertFalse(AdFacade.isDelayed() || AdFacade2.isAdDelayed());

        // A sync 700 seconds ago lies outside the 600-second session, so the reset keeps
        // forceUpdate. A sync one second ago lies inside it, and the reset clears the flag.
        AppConfig.sessionDuration = 600_000;
        AppConfig.lastSyncTime = now - 700_000;
        AdFacade2.resetAdDelay(null);
        assertTrue(AppConfig.forceUpdate);
        AppConfig.lastSyncTime = now - 1_000;
        AdFacade2.resetAdDelay(null);
        assertFalse(AppConfig.forceUpdate);
    }
}
