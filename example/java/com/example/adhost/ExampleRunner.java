package com.example.adhost;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import app.ads.mediation.*;
import com.adjust.sdk.Adjust;
import com.umeng.analytics.MobclickAgent;
import java.io.File;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Runs the example host against the ad server stand-in, presses each button, prints what came back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleRunner.App.class)
public class ExampleRunner {
	static AdServer server;

	/** The host app, with the ad server stand-in started and server_domain pointing at it first. */
	public static class App extends ExampleApp {
		@Override
		public void onCreate() {
			try {
				server = AdServer.start(0, new File("stubs/adserver"));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			PrefStore.getInstance().init(this);
			PrefStore.getInstance().setServerDomain("adserver.example:" + server.port());
			super.onCreate();
		}
	}

	ActivityController<ExampleActivity> controller;
	ExampleActivity activity;
	Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
	List<String> out = new ArrayList<String>();
	int logAt, tokensAt, sentAt;

	@Test
	public void pressEachButton() throws Exception {
		controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		activity = controller.get();
		for (int i = 0; i < 100 && !(AdFacade.isInterstitialReady("") && AdFacade.isVideoReady("")
				&& AdFacade.isBannerReady("") && AdFacade.isNativeReady("")); i++) idle();
		List<String> broken = new ArrayList<String>();
		// the exit ad last: once it has shown, the run is ending and the "switchin" ad is off
		for (int job : new int[] {1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 6}) {
			boolean umeng = MobclickAgent.isStarted();
			press(job);
			if (job == 4 || job == 5) { // the user taps the ad; the second press takes it away
				out.add("shown " + ads());
				tap(job == 4 ? activity.findViewById(android.R.id.content) : activity.nativeBox, null);
				press(job);
				out.add("then " + ads());
			} else if (job == 6) { // asked twice, shown once
				tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Exit");
				press(job);
			} else if (job == 7) { // the home key, then back to the app
				activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
				idle();
				controller.pause().resume();
			} else if (job == 8) {
				String all = "in all:";
				for (String kind : "loaded show click close reward error".split(" ")) {
					all += " " + kind + " " + ExampleActivity.LOG.stream().filter(l -> l.startsWith(kind + " ")).count() + ",";
				}
				out.add(all + " Adjust tokens " + Adjust.getTrackedTokens().size() + ", server events " + server.events().size());
			} else if (job == 11) { // the user takes the offer, installs its app, comes back twice
				tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Get");
				PackageInfo offer = new PackageInfo();
				offer.packageName = "com.example.game11"; // the stand-in config's type-1 offer
				shadowOf(activity.getPackageManager()).installPackage(offer);
				controller.pause().resume();
				idle();
				controller.pause().resume();
			} else if (job == 12) { // back online: once its images are in, the push shows after its delay
				activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
				String url = AppConfig.buildResourceUrl(AppConfig.serverDomain, "push_banner.png");
				for (int i = 0; i < 50 && ImageLoader.getInstance().getBitmap(url) == null; i++) idle();
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			} else if (job == 13) {
				out.add("Umeng started " + umeng + " -> " + MobclickAgent.isStarted() + ", Adjust "
						+ Adjust.getConfig().getAppToken() + " " + Adjust.getConfig().getEnvironment());
			}
			idle();
			String line = report();
			System.out.println(ExampleActivity.JOBS[job - 1] + ": " + line);
			// job 9 (the rules) only returns values; every other job must have an effect
			if (line.contains("failed: ") || out.isEmpty() && job != 9) broken.add("J" + job);
			out.clear();
		}
		Assert.assertTrue("nothing real came back from " + broken, broken.isEmpty());
	}

	/** The button's results, then the events and all else that came since the last report. */
	String report() {
		List<String> own = new ArrayList<String>();
		Map<String, String> events = new LinkedHashMap<String, String>();
		List<String> lines = new ArrayList<String>(ExampleActivity.LOG.subList(logAt, ExampleActivity.LOG.size()));
		logAt += lines.size();
		for (String line : lines) {
			String kind = line.split(" ")[0], rest = line.substring(kind.length()).trim();
			if (kind.matches("J\\d+")) {
				if (!rest.isEmpty()) own.add(rest);
			} else if (kind.matches("loaded|show|click|close|reward|error")) events.merge(kind, rest, (a, b) -> a + " " + b);
			else out.add(line);
		}
		events.forEach((kind, ads) -> out.add(kind + " [" + ads + "]"));
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (seen.add(d)) out.add("dialog " + texts(d.getWindow().getDecorView()));
		}
		NotificationManager nm = (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			Intent tap = shadowOf(n.contentIntent).getSavedIntent();
			if (seen.add(n)) out.add("notification '" + n.extras.get(Notification.EXTRA_TITLE) + "'"
					+ (n.extras.get(Notification.EXTRA_PICTURE) != null ? " with picture" : "")
					+ (tap.hasExtra("push_intent_click") ? ", its tap: launch intent with push_intent_click" : ""));
		}
		for (Intent i; (i = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
			out.add("opened " + i.getDataString());
		}
		List<String> tokens = Adjust.getTrackedTokens();
		if (tokens.size() > tokensAt) out.add("Adjust tokens " + tokens.subList(tokensAt, tokens.size()));
		tokensAt = tokens.size();
		if (server.events().size() > sentAt) out.add("server events +" + (server.events().size() - sentAt));
		sentAt = server.events().size();
		own.addAll(out);
		return String.join("; ", own);
	}

	/** The ads' texts on the activity (the host's own views are buttons and the native box). */
	String ads() {
		return texts(activity.findViewById(android.R.id.content));
	}

	void press(int job) throws Exception {
		tap(activity.getWindow().getDecorView(), ExampleActivity.JOBS[job - 1]);
	}

	/** A user's tap on the button with the text, or (text null) on the first clickable ad view. */
	void tap(View root, String text) throws Exception {
		for (View v : all(root)) {
			boolean button = v instanceof Button;
			if (text == null ? !button && v.isClickable() : button && text.equals(((Button) v).getText().toString())) {
				v.performClick();
				break;
			}
		}
		idle();
	}

	/** The texts under root, buttons aside. */
	static String texts(View root) {
		List<String> texts = new ArrayList<String>();
		for (View v : all(root)) {
			if (v instanceof TextView && !(v instanceof Button) && ((TextView) v).length() > 0) {
				texts.add(((TextView) v).getText().toString().replace('\n', ' '));
			}
		}
		return texts.toString();
	}

	static List<View> all(View root) {
		List<View> views = new ArrayList<View>(Collections.singletonList(root));
		for (int i = 0; i < views.size(); i++) {
			ViewGroup g = views.get(i) instanceof ViewGroup ? (ViewGroup) views.get(i) : null;
			for (int j = 0; g != null && j < g.getChildCount(); j++) views.add(g.getChildAt(j));
		}
		return views;
	}

	/** Runs what is due on the main looper, giving background work (HTTP, images) a moment. */
	static void idle() throws Exception {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(30);
		}
	}
}
