/*
 * Drives each ad job end to end through AdFacade under Robolectric, as a host app would.
 * TestHost.start brings the library up, and each test waits until an adapter is ready. It then
 * calls the public show or hide method and checks the host listener's event log or the view tree.
 * The static events list and the listen and seen helpers are shared with ManagerRulesTest. setUp
 * clears the once-per-run flags for the home ad and the exit ad before each test.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.easygame.commons.ads.AdListener;
import com.easygame.commons.ads.listener.ExitListener;
import com.easygame.commons.data.AdBase;
import com.easygame.commons.plugin.AdType;
import com.unity3d.ads.UnityAds;
import com.vungle.publisher.VunglePub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Interstitial, video, banner, native, exit ad and lifecycle, each through AdFacade as the host calls it. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /** The host's listener: each event as "event name type page". */
    static final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Replaces the host listener and empties the log. The listener overrides only show, close,
     * reward and error, so loads and clicks leave no entry.
     */
    static void listen() {
        events.clear();
        AdFacade.setAdListener(new AdListener() {
            void add(String event, AdBase ad) {
                // The page is appended only for AdRequest2 ads that have a page. A banner
                // therefore logs as "show admob banner", while an interstitial logs as "show admob
                // interstitial level".
                events.add(event + " " + ad.name + " " + ad.type
                        + (ad instanceof AdRequest2 && ((AdRequest2) ad).page != null ? " " + ((AdRequest2) ad).page : ""));
            }
            @Override public void onAdShow(AdBase ad) { add("show", ad); }
            @Override public void onAdClosed(AdBase ad) { add("close", ad); }
            @Override public void onRewarded(AdBase ad) { add("reward", ad); }
            @Override public void onAdError(AdBase ad, String message) { add("error", ad); }
        });
    }

    /** Waits for the last event, and asserts the host saw them all in this order. */
    static void seen(String... inOrder) {
        // Only the last event is awaited. The earlier ones must already be present, in order by
        // their first index: show at 0 and close at 1 passes, while close before show fails.
        TestHost.waitFor(() -> events.contains(inOrder[inOrder.length - 1]));
        for (int i = 1; i < inOrder.length; i++) {
            int a = events.indexOf(inOrder[i - 1]);
            // indexOf finds the first match, so a repeated event is compared by its first
            // occurrence. The message prints the whole log when the order check fails.
            assertTrue(events.toString(), a >= 0 && a < events.indexOf(inOrder[i]));
        }
    }

    @Before
    public void setUp() {
        // Both are static once-per-run flags. Left set, a home ad or exit dialog shown by an
        // earlier test would stop the next test's show.
        AdFacade.hasShownHome = false;
        ExitAdManager.hasShownExit = false;
        listen();
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        TestHost.start();
        TestHost.waitFor(() -> AdFacade.isInterstitialReady("level"));
        AdFacade.showInterstitial("level");
        seen("show admob interstitial level", "close admob interstitial level");
    }

    @Test
    public void videoRewardReachesTheHost() throws Exception {
        TestHost.start();
        TestHost.waitFor(() -> AdFacade.isVideoReady("bonus"));
        AdFacade.showVideo("bonus");
        seen("show admob video bonus", "reward admob video bonus");
    }

    /** A video closed before its end grants no reward, whichever SDK played it. */
    @Test
    public void onlyAVideoWatchedToItsEndIsRewarded() throws Exception {
        TestHost.start();
        // Heyzap is driven directly rather than through AdFacade, so the events name heyzap
        // whichever unit the facade would pick.
        HeyzapRewardedVideoAd heyzap = (HeyzapRewardedVideoAd) HeyzapRewardedVideoAd.getInstance();
        TestHost.waitFor(heyzap::isReady);
        heyzap.showAd("bonus");
        seen("show heyzap video bonus", "reward heyzap video bonus", "close heyzap video bonus");

        // From here each SDK's callbacks are invoked by hand, as that SDK reports a video that was
        // not finished. Heyzap gets onIncomplete, the RewardVideoProvider listener gets false as
        // its first argument, and Unity Ads gets SKIPPED.
        events.clear();
        HeyzapRewardedVideoListener skipped = new HeyzapRewardedVideoListener(heyzap);
        skipped.onIncomplete(AdType.TYPE_VIDEO);
        skipped.onHide(AdType.TYPE_VIDEO);
        new RewardVideoListenerImpl(RewardVideoProvider.getInstance()).onAdClose(false, "Virtual Item", 1f);
        ((UnityAdsProvider) UnityAdsProvider.getInstance()).listener.onUnityAdsFinish("1234567", UnityAds.FinishState.SKIPPED);
        // Three closes, one per SDK, and no reward: each adapter must close without granting the
        // reward.
        assertEquals(events.toString(), 3, events.stream().filter(e -> e.startsWith("close")).count());
        assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("reward")));
    }

    @Test
    public void bannerIsAddedAndRemoved() throws Exception {
        Activity activity = TestHost.start();
        TestHost.waitFor(() -> AdFacade.isBannerReady("main") && AdFacade.isAdReady(2, "main"));
        View banner = AdmobBannerAdapter.getInstance().getView();
        AdFacade.showBanner(activity);
        TestHost.idle();
        // The banner must sit in the activity's own window, hence the root view check against its
        // decor view.
        assertTrue(banner.isAttachedToWindow());
        assertTrue(banner.getRootView() == activity.getWindow().getDecorView());
        seen("show admob banner");
        AdFacade.removeBanner(activity);
        TestHost.idle();
        assertFalse(banner.isAttachedToWindow());
        seen("show admob banner", "close admob banner");
    }

    @Test
    public void nativeIsPlacedAndHidden() throws Exception {
        Activity activity = TestHost.start();
        TestHost.waitFor(() -> AdFacade.isNativeReady("main") && AdFacade.isAdReady(1, "main"));
        assertEquals(5, AdFacade.getAdCount("main"));
        AdFacade.showNativeAd(activity, 10, 20, 300, 250, "main");
        TestHost.idle();
        seen("show admob native main");
        // The container around the AdView carries the placement. Its FrameLayout margins and size
        // must equal the x, y, width and height passed in: 10, 20, 300 and 250.
        ViewGroup place = findPlace(activity.getWindow().getDecorView());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) place.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(300, params.width);
        assertEquals(250, params.height);
        AdFacade.hideNativeBanner(activity);
        TestHost.idle();
        // Hiding empties the container; the container itself stays in the tree.
        assertEquals(0, place.getChildCount());
        seen("show admob native main", "close admob native main");
    }

    /** The container holding the admob native AdView. */
    private static ViewGroup findPlace(View view) {
        // Depth-first search of the view tree. Returns the parent of the first AdView met, or null
        // when none lies below view.
        if (view instanceof com.google.android.gms.ads.AdView) return (ViewGroup) view.getParent();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = findPlace(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void exitAdShowsOnce() throws Exception {
        Activity activity = TestHost.start();
        String[] answer = {null};
        ExitListener listener = new ExitListener() {
            @Override public void onExit() { answer[0] = "exit"; }
            @Override public void onCancel() { answer[0] = "cancel"; }
        };
        // Called twice on purpose: the second call must not open another dialog.
        AdFacade.showExitAd(activity, listener);
        AdFacade.showExitAd(activity, listener);
        TestHost.idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // The exit button is found by its text and must be a Button, since get throws if none is.
        // Clicking it must report onExit and dismiss the dialog.
        dialog.getWindow().getDecorView().findViewsWithText(found, "Exit", View.FIND_VIEWS_WITH_TEXT);
        found.stream().filter(v -> v instanceof Button).findFirst().get().performClick();
        assertEquals("exit", answer[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lifecycleReachesAdaptersAndHomeKeyShowsSwitchin() throws Exception {
        Activity activity = TestHost.start();
        TestHost.waitFor(() -> AdFacade.isInterstitialReady("switchin"));
        Object vungle = VunglePub.getInstance();
        AdFacade.onPause(activity);
        // Vungle's resumed field is read by reflection to prove that pause and resume reach that
        // SDK.
        assertFalse(ReflectionHelpers.<Boolean>getField(vungle, "resumed"));
        AdFacade.onResume(activity);
        assertTrue(ReflectionHelpers.<Boolean>getField(vungle, "resumed"));
        TestHost.idle();
        // A plain pause and resume, without the home key, must not show the switchin ad.
        assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("show")));

        // Sends the system broadcast that reports the home key. The next pause and resume must
        // then show and close the switchin interstitial.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        TestHost.idle();
        AdFacade.onPause(activity);
        AdFacade.onResume(activity);
        seen("show admob interstitial switchin", "close admob interstitial switchin");
    }

    /** Going back: the next activity resumes before the finished one is destroyed. */
    @Test
    public void destroyingAFinishedActivityKeepsTheResumedOnesAds() throws Exception {
        Activity finished = TestHost.start();
        // A second activity is set up, resumed and given its ad units after the first, as when
        // going back.
        Activity resumed = Robolectric.buildActivity(Activity.class).setup().get();
        AdFacade.onResume(resumed);
        AdFacade.initAdUnits(resumed);
        TestHost.waitFor(() -> AdmobBannerAdapter.getInstance().isReady()
                && AdmobNativeAdapter.getInstance().isReady() && AdmobRewardedAdapter.getInstance().isReady());
        // Destroying the older activity must leave all three admob adapters loaded for the resumed
        // one.
        AdFacade.onDestroy(finished);
        assertTrue(AdmobBannerAdapter.getInstance().isReady());
        assertTrue(AdmobNativeAdapter.getInstance().isReady());
        assertTrue(AdmobRewardedAdapter.getInstance().isReady());
    }
}
