/*
 * Checks that one TestHost.start completes startup: the app key is read from the manifest
 * meta-data, the geo country and an update time are stored in PrefStore, the remote config's
 * values are applied, and an interstitial is loaded for the home placement.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.easygame.commons.plugin.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void startFetchesGeoAndAppliesTheConfig() throws Exception {
        TestHost.start();

        assertEquals("testkey", AppConfig.appKey);
        assertEquals("US", PrefStore.getInstance().getGeoCountry());
        assertTrue(PrefStore.getInstance().getLong("update_date_time") > 0);
        assertTrue(AppConfig.initFinished);
        assertEquals(3600, RemoteConfig.getInstance().updateInterval);
        assertEquals("VIDEO-01", AppConfig.vunglePlacements.get(AdType.TYPE_VIDEO));
        assertTrue(AppConfig.geoEnabled);
        TestHost.waitFor(() -> AdFacade.isInterstitialReady("home"));
    }
}
