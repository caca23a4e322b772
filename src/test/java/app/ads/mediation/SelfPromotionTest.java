/*
 * Robolectric tests that drive the library's self-promotion features from start to finish: icon
 * ads, the offer and more-games dialogs, native ads, install-reward tasks, push notifications and
 * the broadcast that replays a self-ad click. Each test begins from the state startAfresh builds,
 * in which TestHost.start has fetched geo and config from the local ad server and loaded the ad
 * units. The tests then assert on what the library leaves in Robolectric's shadow services:
 * started activities, shown dialogs and posted notifications. Work the library puts on the main
 * looper or on background threads is only visible after TestHost.idle or waitFor, so every assert
 * follows one of them. Log events are checked by counting the server's posted bodies before an
 * action and searching only the bodies posted after it.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.self.NativeAdData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelfPromotionTest {
    /**
     * Action of the broadcast the library receives both as an install referrer (extra "data") and
     * as a self-ad click (extras "realIntent", "packageName" and "selfAdData"). setPackage limits
     * delivery to this app.
     */
    private static final String REFERRER = "com.android.app.START_REFERRER";
    private Activity activity;
    private Application app;

    @Before
    public void startAfresh() throws Exception {
        // A fresh app start: the statics the last test's start left behind would skip geo and config.
        Field started = ActivityHook.class.getDeclaredField("initialized");
        // The field is private, so it is reset by reflection. The null target passed to setBoolean
        // means the field must be static.
        started.setAccessible(true);
        started.setBoolean(null, false);
        // Cleared so that TestHost.start waits for this run's config instead of passing at once on
        // a true left by the previous test.
        AppConfig.initFinished = false;
        AppConfig.notificationEnabled = true;
        // Dropped so that a listener set by an earlier test can't collect rewards in this one.
        AdFacade2.taskActiveListener = null;
        activity = TestHost.start();
        app = AppInit.app;
    }

    @Test
    public void iconOfferMoreAndNativeAdsShow() throws Exception {
        // Only events posted after this count are searched, so a "first" event from an earlier
        // start can't satisfy the wait.
        int logged = TestHost.server().events().size();
        AdFacade2.initAds(activity);
        TestHost.waitFor(() -> logged(logged, "\"action\":\"first\""));

        List<SelfAdData> clicked = new ArrayList<>();
        // The callback collects the SelfAdData of each icon click. The icons are looked up as the
        // children of the view tagged IconManager.VIEW_TAG under the content view, and two are
        // expected here.
        AdFacade2.showIcon(activity, 0, 48, 48, 2, clicked::add);
        ViewGroup icons = activity.findViewById(android.R.id.content).findViewWithTag(IconManager.VIEW_TAG);
        assertEquals(2, icons.getChildCount());
        // One click both reports the game to the callback and opens its store page. The store page
        // is checked through the next activity start that Robolectric recorded.
        AdFacade2.iconClick();
        assertEquals("com.example.game7", clicked.get(0).pkg);
        assertEquals("market://details?id=com.example.game7", shadowOf(app).getNextStartedActivity().getDataString());

        // Each dialog is identified by searching the latest dialog's view tree for a TextView
        // whose text starts with a game title.
        AdFacade2.showOffer(activity);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Candy Tiles"));
        AdFacade2.showMore(activity);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Card Royale"));

        List<String> titles = new ArrayList<>();
        // Called with a null argument and 5, the library returns two ads, and their titles are
        // checked in order.
        for (NativeAdData ad : AdFacade2.getNativeAds(null, 5)) titles.add(ad.getTitle());
        assertEquals(List.of("Word Garden", "Block Builder"), titles);
    }

    @Test
    public void installedOfferGrantsItsCoinsOnce() throws Exception {
        AdFacade2.initAds(activity);
        AdFacade2.setCoinRate(2);
        List<Integer> rewards = new ArrayList<>();
        // The listener records each coin grant, so the list shows how many times the offer paid
        // out and how much.
        AdFacade2.taskActiveListener = (ctx, coins) -> rewards.add(coins);
        // Clicking the view that holds the title (the TextView's parent) starts the install task,
        // which the steps below track as com.example.game11.
        AdFacade2.showOffer(activity);
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Candy Tiles").getParent())
                .performClick();

        // Marks the game as installed in the shadow package manager, so InstallTaskManager.start
        // finds it, grants 100 coins and logs task_install.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game11";
        shadowOf(app.getPackageManager()).installPackage(installed);
        int logged = TestHost.server().events().size();
        InstallTaskManager.start();
        TestHost.idle();
        assertEquals(List.of(100), rewards);
        TestHost.waitFor(() -> logged(logged, "\"action\":\"task_install\"", "com.example.game11"));

        // A referrer broadcast for the same package after the reward must not grant it again, so
        // the list still holds a single 100.
        app.sendBroadcast(new Intent(REFERRER).setPackage(app.getPackageName()).putExtra("data", "com.example.game11"));
        TestHost.idle();
        assertEquals(List.of(100), rewards);
    }

    @Test
    public void connectivityPostsThePushThatOpensTheApp() throws Exception {
        // The push's content intent is expected to resolve to this launcher, so the launcher must
        // be registered before the broadcast.
        ComponentName launcher = registerLauncher();
        connect();
        // The wait covers both image downloads. Even with both images cached, no notification
        // exists until the main looper is advanced 3 seconds, which shows the post is delayed.
        String icon = AdAvailability.imageUrl(RemoteConfig.getInstance().iconPath);
        TestHost.waitFor(() -> ImageLoader.getInstance().getBitmap(PushHelper.pushPictureUrl) != null
                && ImageLoader.getInstance().getBitmap(icon) != null);
        assertEquals(0, notifications().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(1, notifications().size());
        Notification push = notifications().getAllNotifications().get(0);
        assertEquals("Daily bonus", push.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.BigPictureStyle.class.getName(), push.extras.getString(Notification.EXTRA_TEMPLATE));
        // getSavedIntent gives the intent the PendingIntent was built from. It must target the
        // launcher and carry the push_intent_click flag.
        Intent open = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(launcher, open.getComponent());
        assertTrue(open.getBooleanExtra("push_intent_click", false));
        assertTrue(shadowOf(push.contentIntent).isImmutable());
    }

    /** Without a remote icon the push takes the app's own, which need not be a bitmap. */
    @Test
    public void aTextPushTakesTheAppsOwnIconOfAnyKind() throws Exception {
        ComponentName launcher = registerLauncher();
        // With no remote icon URL the push falls back to the app's icon. A ColorDrawable is not a
        // bitmap, so a non-null large icon shows that any kind of drawable is accepted.
        ReflectionHelpers.setStaticField(PushHelper.class, "pushIconUrl", null);
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable(Color.BLUE));
        PushHelper.showTextPushNotification(app);

        Notification push = notifications().getAllNotifications().get(0);
        assertEquals("Daily bonus", push.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(push.getLargeIcon());
        assertEquals(launcher, shadowOf(push.contentIntent).getSavedIntent().getComponent());
        assertTrue(shadowOf(push.contentIntent).isImmutable());
    }

    @Test
    public void pushAdFollowsOptInAndTheEnableFlag() {
        connect(); // no choice yet
        assertEquals(0, notifications().size());

        // Opting in makes the next connectivity broadcast post the push ad, titled Fish Friends.
        AdFacade2.setPushEnabled(true);
        connect();
        assertEquals(1, notifications().size());
        assertEquals("Fish Friends",
                notifications().getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        AdFacade2.resetHasPush();
        connect();
        assertEquals(1, notifications().size());

        // After opting out, the count stays at one even with the flag forced back on, so the saved
        // opt-out outweighs the flag.
        AdFacade2.setPushEnabled(false);
        AppConfig.notificationEnabled = true; // the flag's default in the next run; the opt-out is kept
        connect();
        assertEquals(1, notifications().size());
    }

    @Test
    public void selfAdClickBroadcastStartsOnlyAnExportedActivityOfThisApp() {
        // Two activities of this app, one exported and one not, are registered so each can be the
        // click broadcast's target.
        ComponentName open = activity("app.ads.mediation.OpenActivity", true);
        ComponentName hidden = activity("app.ads.mediation.HiddenActivity", false);

        // A claimed package other than this app's starts nothing, and neither does a non-exported
        // target.
        selfAdClick(open, "com.other.app");
        assertNull(shadowOf(app).getNextStartedActivity());
        selfAdClick(hidden, app.getPackageName());
        assertNull(shadowOf(app).getNextStartedActivity());

        selfAdClick(open, app.getPackageName());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(open, started.getComponent());
        // selfAdClick set FLAG_GRANT_READ_URI_PERMISSION on the intent, but the intent that gets
        // started carries no such flag.
        assertEquals(0, started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void checkControlHoldsNativeAdsBackOnTheControlledPlacement() {
        // blocked_page is held back by check control and gets no ad, while level_end still gets
        // Farm Story.
        assertNull(AdFacade2.getNativeAd("blocked_page"));
        assertEquals("Farm Story", AdFacade2.getNativeAd("level_end").getTitle());
    }

    /** The host's launcher activity (the library's manifest has none). */
    private ComponentName registerLauncher() throws Exception {
        ComponentName launcher = new ComponentName(app, "app.ads.mediation.HostActivity");
        // Registering the component and then giving it a MAIN/LAUNCHER filter lets a launch-intent
        // lookup for this package resolve to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        return launcher;
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
    }

    /** The connectivity broadcast, with the default (connected) active network. */
    private void connect() {
        // Fails early if the shadow's default active network is not available, since the push
        // tests depend on a connected state.
        assertTrue(app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo().isAvailable());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestHost.idle();
    }

    /**
     * Adds or updates an activity of this app with the given exported flag and returns its
     * component, to be used as the click broadcast's target.
     */
    private ComponentName activity(String name, boolean exported) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = app.getPackageName();
        info.name = name;
        info.exported = exported;
        info.applicationInfo = app.getApplicationInfo();
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        return new ComponentName(app.getPackageName(), name);
    }

    /**
     * Sends the broadcast a self-ad click produces: the intent to start (with NEW_TASK and a
     * read-URI grant flag), the package it claims to come from, and the ad as JSON. It then idles
     * so the receiver runs.
     */
    private void selfAdClick(ComponentName target, String packageName) {
        Intent real = new Intent().setComponent(target)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.sendBroadcast(new Intent(REFERRER).setPackage(app.getPackageName()).putExtra("realIntent", real)
                .putExtra("packageName", packageName)
                .putExtra("selfAdData", "{\"id\":13,\"pkg\":\"com.example.game13\",\"type\":\"push\"}"));
        TestHost.idle();
    }

    /**
     * True when some event posted at or after index from contains every part. Any failure to reach
     * the server is rethrown unchecked, so the method fits a BooleanSupplier.
     */
    private static boolean logged(int from, String... parts) {
        try {
            List<String> events = TestHost.server().events();
            return events.subList(from, events.size()).stream()
                    .anyMatch(e -> List.of(parts).stream().allMatch(e::contains));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Depth-first search for the first TextView whose text starts with text, so a title followed
     * by more text still matches. Returns null when nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
