/*
 * Checks the unit managers' choice rules against the stub ad server with an edited config. setUp
 * swaps the first two interstitial units and empties the first video unit's id, and starts one
 * AdServer for the whole class. It then starts the library against that server the way
 * TestHost.start would. AdJobsTest's event log and seen are reused.
 */
package app.ads.mediation;

import static app.ads.mediation.AdJobsTest.events;
import static app.ads.mediation.AdJobsTest.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import adserver.AdServer;

/** The managers' rules, against a config with interstitials arrkii, admob, ... and an empty admob video id. */
@RunWith(RobolectricTestRunner.class)
public class ManagerRulesTest {
    private static AdServer server;

    @Before
    public void setUp() throws Exception {
        AdFacade.hasShownHome = false;
        AdJobsTest.listen();
        // The server is static and started once; later tests reuse its port and config.
        if (server == null) {
            Path dir = Files.createTempDirectory("adserver");
            dir.toFile().deleteOnExit();
            Files.copy(new File("stubs/adserver/geo.json").toPath(), dir.resolve("geo.json")).toFile().deleteOnExit();
            JSONObject config = new JSONObject(new String(Files.readAllBytes(new File("stubs/adserver/config.json").toPath())));
            JSONObject units = config.getJSONObject("adUnits");
            JSONArray inter = units.getJSONArray("interstitial");
            Object admob = inter.get(0);
            // Swaps positions 0 and 1, putting arrkii ahead of admob in config order.
            inter.put(0, inter.get(1)).put(1, admob);
            // The first video unit keeps its place but gets an empty id.
            units.getJSONArray("video").getJSONObject(0).put("id", "");
            Files.write(dir.resolve("config.json"), config.toString().getBytes("UTF-8")).toFile().deleteOnExit();
            server = AdServer.start(0, dir.toFile());
        }
        // TestHost.start, against this config
        TestHost.init();
        AppConfig.serverDomain = "adserver.example:" + server.port();
        PrefStore.getInstance().setServerDomain(AppConfig.serverDomain);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHook.onActivityCreate(activity);
        TestHost.waitFor(() -> AppConfig.initFinished);
        AdFacade.onCreate(activity);
        AdFacade.onResume(activity);
        TestHost.waitFor(() -> AdUnitManager.getInstance().allAdapters().size() > 0);
    }

    @Test
    public void theFirstReadyUnitInConfigOrderShows() {
        TestHost.waitFor(() -> AdFacade.isInterstitialReady("a"));
        AdFacade.showInterstitial("a");
        // Once arrkii has shown, page b must be served by admob, the next unit in order.
        seen("show arrkii interstitial a");
        AdFacade.showInterstitial("b");
        seen("show admob interstitial b");
    }

    @Test
    public void anEmptyIdIsReportedAndTheNextUnitShows() {
        // The empty-id admob video must be reported as an error, and the heyzap unit must play
        // instead.
        seen("error admob video");
        TestHost.waitFor(() -> AdFacade.isVideoReady("v"));
        AdFacade.showVideo("v");
        seen("show heyzap video v");
        assertFalse(events.toString(), events.contains("show admob video v"));
    }

    @Test
    public void homeShowsOncePerRun() {
        TestHost.waitFor(() -> AdFacade.isInterstitialReady("home"));
        // The home ad must show only once per run, even after the unit is ready again.
        AdFacade.showInterstitialAt("home", 0);
        seen("show arrkii interstitial home");
        TestHost.waitFor(() -> AdFacade.isInterstitialReady("home"));
        AdFacade.showInterstitialAt("home", 0);
        TestHost.idle();
        // Counts shows ending in page home: exactly one.
        assertEquals(events.toString(), 1, events.stream().filter(e -> e.startsWith("show") && e.endsWith(" home")).count());
    }
}
