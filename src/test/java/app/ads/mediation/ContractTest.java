/*
 * Tests the adapters' contract directly, without waiting on a fetched config. Each test sets
 * AppInit.app, the preferences and a current activity, and collects the host listener's loaded and
 * error messages into events. Several SDKs' listeners are driven by hand or through stubbed loads
 * to check that the ready and loading flags end in the right state and that errors reach the host.
 * loadAd is checked against a duplicate call and against badly shaped ids, and checkVersion
 * against minimum SDK versions.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.avocarrot.androidsdk.CustomModel;
import com.easygame.commons.ads.AdListener;
import com.easygame.commons.data.AdBase;
import com.easygame.commons.plugin.AdType;
import com.mnt.MntAdType;
import com.mnt.MntBuild;
import com.mnt.MntLib;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The adapter contract: flags after callbacks, version checks, id formats. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {
    /**
     * Per-test log holding "loaded" for each onAdLoaded, and otherwise the error message itself,
     * so assertions compare exact messages.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AppInit.app = RuntimeEnvironment.getApplication();
        PrefStore.getInstance().init(AppInit.app);
        // A resumed activity is set as the current one before any adapter runs.
        ActivityHook.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        AdFacade.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(AdBase ad) {
                events.add("loaded");
            }

            @Override
            public void onAdError(AdBase ad, String message) {
                events.add(message);
            }
        });
    }

    /**
     * Builds a unit with only a name, a type and an id, which is all the adapters below read.
     */
    private static AdRequest2 request(String name, String type, String id) {
        AdRequest2 request = new AdRequest2(name, type);
        request.adId = id;
        return request;
    }

    @Test
    public void listenersSetFlagsOnSuccessErrorAndNoFill() {
        InterstitialAdProvider mobvista = new InterstitialAdProvider();
        mobvista.adRequest = request("mobvista", "interstitial", "mv_1_2");
        InterstitialListenerImpl mv = new InterstitialListenerImpl(mobvista);
        // Each step presets the flags as an in-flight load would hold them. It then checks that
        // the callback clears loading and sets ready only on success.
        mobvista.loading = true;
        mv.onInterstitialLoadSuccess();
        assertTrue(mobvista.ready && !mobvista.loading);
        mobvista.loading = true;
        mv.onInterstitialShowFail("show failed");
        assertFalse(mobvista.ready || mobvista.loading);
        mobvista.ready = mobvista.loading = true;
        mv.onInterstitialLoadFail("empty");
        assertFalse(mobvista.ready || mobvista.loading);

        BatmobiInterstitialAd.BatmobiInterstitialHolder holder =
                BatmobiInterstitialAd.getInstance().new BatmobiInterstitialHolder();
        holder.adInfo = request("batmobi", "interstitial", "bm_1_2");
        BatmobiInterstitialListener bm = new BatmobiInterstitialListener(holder);
        int type = MntAdType.INTERSTITIAL_320X480.getType();
        holder.loading = true;
        // A load through the MntLib stub with id "1_2" succeeds and must leave an ad in the
        // holder. The load with an empty id fails, and the host sees its error as "1".
        MntLib.load(new MntBuild.Builder(AppInit.app, "1_2", type, bm).build());
        TestHost.idle();
        assertTrue(holder.ready && !holder.loading && holder.ad != null);
        holder.loading = true;
        MntLib.load(new MntBuild.Builder(AppInit.app, "", type, bm).build());
        TestHost.idle();
        assertFalse(holder.ready || holder.loading);
        holder.ready = holder.loading = true;
        // A null load result counts as no fill, even with both flags set beforehand.
        bm.onAdLoadFinish(null);
        assertFalse(holder.ready || holder.loading);

        HeyzapRewardedVideoAd heyzap = (HeyzapRewardedVideoAd) HeyzapRewardedVideoAd.getInstance();
        heyzap.adRequest = request("heyzap", "video", "hz");
        heyzap.loading = true;
        new HeyzapRewardedVideoListener(heyzap).onFailedToFetch(AdType.TYPE_VIDEO);
        assertFalse(heyzap.loading);

        // The order: mobvista load, show failure and no fill; batmobi load, empty-id error and
        // null result; then heyzap's fetch failure.
        assertEquals(Arrays.asList("loaded", "show failed", "no fill", "loaded", "1", "no fill", "fetch ad fail!"), events);
    }

    @Test
    public void aSecondLoadWhileAPreloadIsInFlightStartsNoOther() {
        ArrkiiNativeAd arrkiiNative = ArrkiiNativeAd.getInstance();
        AdRequest2 unit = request("arrkii", "native", "1001_2003");
        // The second loadAd arrives while the first is still in flight and must start no other
        // load, so exactly one "loaded" reaches the host.
        arrkiiNative.loadAd(unit);
        arrkiiNative.loadAd(unit);
        TestHost.idle();
        assertEquals(Arrays.asList("loaded"), events);
    }

    /** A new list of native models is handed out from its first, whatever the last list left. */
    @Test
    public void aNewModelListStartsAtItsFirstModel() {
        AvocarrotNativeBannerAd banner = AvocarrotNativeBannerAd.getInstance();
        banner.loadAd(request("avonative", "banner", "1002_2002"));
        TestHost.waitFor(() -> banner.models != null);
        List<CustomModel> three = banner.models;
        // one holds only the last model of three. After three and then one arrive, the current
        // model must be that short list's first, not an index carried over from the longer list.
        List<CustomModel> one = three.subList(2, 3);
        AvocarrotNativeBannerAdListener bannerListener = new AvocarrotNativeBannerAdListener(banner);
        AvocarrotCustomAd custom = (AvocarrotCustomAd) AvocarrotCustomAd.getInstance();
        custom.adRequest = request("avocarrot", "native", "1002_2003");
        AvocarrotCustomAdListener customListener = new AvocarrotCustomAdListener(custom);
        // Two rounds, so the second round starts right after a one-model list.
        for (int round = 0; round < 2; round++) {
            bannerListener.onAdLoaded(three);
            bannerListener.onAdLoaded(one);
            assertSame(one.get(0), banner.currentModel);
            customListener.onAdLoaded(three);
            // Advances past the first of three before the shorter list arrives.
            custom.nextModel();
            customListener.onAdLoaded(one);
            assertSame(one.get(0), custom.nextModel());
        }
    }

    @Test
    public void checkVersionTurnsOffChannelsBelowTheMinimumForGood() throws Exception {
        String fb = "com.facebook.ads.BuildConfig";
        // The same SDK class is checked against two minimums: it passes at 4.23.0 and fails at
        // 4.24. A class that cannot be found fails too.
        SdkProviderBase.checkVersion(fb, "VERSION_NAME", "4.23.0", "fb-at");
        SdkProviderBase.checkVersion(fb, "VERSION_NAME", "4.24", "fb-below");
        SdkProviderBase.checkVersion("com.example.NoSuchSdk", "VERSION_NAME", "1.0", "missing");
        // The other form compares version strings directly: equal to the minimum passes, one less
        // fails, and "null" fails.
        SdkProviderBase.checkVersion("9877000", "9877000", "gms-at");
        SdkProviderBase.checkVersion("9876999", "9877000", "gms-below");
        SdkProviderBase.checkVersion("null", "9877000", "gms-none");

        assertTrue(ChannelSwitch.isEnabled("fb-at"));
        assertTrue(ChannelSwitch.isEnabled("gms-at"));
        assertFalse(ChannelSwitch.isEnabled("fb-below"));
        assertFalse(ChannelSwitch.isEnabled("missing"));
        assertFalse(ChannelSwitch.isEnabled("gms-below"));
        assertFalse(ChannelSwitch.isEnabled("gms-none"));
        // A later remote switch set to true cannot re-enable a channel turned off by a version
        // check.
        ChannelSwitch.apply(new JSONObject().put("fb-below", true));
        assertFalse(ChannelSwitch.isEnabled("fb-below"));
    }

    @Test
    public void adaptersRejectIdsOfTheWrongShape() {
        AppConfig.mobvistaInitialized = true; // Mobvista initialised
        ArrkiiInterstitialAd arrkii = ArrkiiInterstitialAd.getInstance();
        ArrkiiNativeAd arrkiiNative = ArrkiiNativeAd.getInstance();
        BatmobiInterstitialAd batmobi = BatmobiInterstitialAd.getInstance();
        NativeAdProvider batmobiNative = NativeAdProvider.getInstance();
        InterstitialAdProvider mobvista = InterstitialAdProvider.getInstance();

        // Wrong shapes: a third part, a single part, a missing bm_ or mv_ prefix, and an extra
        // part after a prefix. Only two of them reach the host as "id error", but none of the five
        // may become ready.
        arrkii.loadAd(request("arrkii", "interstitial", "1001_2001_3"));
        arrkiiNative.loadAd(request("arrkii", "native", "1001"));
        batmobi.loadAd(request("batmobi", "interstitial", "3001_4001"));
        batmobiNative.loadAd(request("batmobi", "native", "bm_3001_4003_5"));
        mobvista.loadAd(request("mobvista", "interstitial", "5001_6001"));
        TestHost.idle();
        assertEquals(Arrays.asList("id error", "id error"), events);
        assertFalse(arrkii.isReady() || arrkiiNative.isReady() || batmobi.isReady()
                || batmobiNative.isReady() || mobvista.isReady());

        // Correct shapes: two parts for arrkii, and the bm_ or mv_ prefix before two parts for
        // batmobi and mobvista.
        arrkii.loadAd(request("arrkii", "interstitial", "1001_2001"));
        arrkiiNative.loadAd(request("arrkii", "native", "1001_2003"));
        batmobi.loadAd(request("batmobi", "interstitial", "bm_3001_4001"));
        batmobiNative.loadAd(request("batmobi", "native", "bm_3001_4003"));
        mobvista.loadAd(request("mobvista", "interstitial", "mv_5001_6001"));
        TestHost.waitFor(() -> arrkii.isReady() && arrkiiNative.isReady() && batmobi.isReady()
                && batmobiNative.isReady() && mobvista.isReady());
        // The valid loads add only "loaded" messages, so no further id error appears.
        assertEquals(Arrays.asList("id error", "id error"),
                events.stream().filter(e -> !"loaded".equals(e)).collect(Collectors.toList()));
    }
}
