/*
 * Builds a scrollable column with one button per JOBS entry and a fixed-height native-ad box, and
 * hands the activity's create, resume, pause and destroy calls to the ad library and analytics.
 * Each button calls press with its job number. press calls the library and appends one line
 * starting with "J" and that number to LOG. adListener and the offer reward listener append their
 * own event lines to LOG, so LOG keeps, in order, everything the jobs and the library reported.
 */
package com.example.adhost;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.*;
import app.ads.mediation.*;
import com.easygame.commons.ads.AdListener;
import com.easygame.commons.ads.listener.ExitListener;
import com.easygame.commons.data.*;
import com.easygame.commons.listener.TaskActiveListener;
import com.easygame.commons.self.*;
import java.util.ArrayList;
import java.util.List;

/** The host's one screen: hands its lifecycle to the library; one button per job. */
public class ExampleActivity extends Activity {
	/**
	 * Entry i is both the text of button i+1 and the label of press's case i+1, so a label and a
	 * case must be added together. ExampleRunner finds each button by this exact text.
	 */
	public static final String[] JOBS = {"J1 Start-up", "J2 Interstitial", "J3 Video", "J4 Banner",
			"J5 Native", "J6 Exit ad", "J7 Lifecycle", "J8 Events", "J9 Rules", "J10 Self-promotion",
			"J11 Offer reward", "J12 Push", "J13 Analytics"};
	/** What the buttons and listeners got back, in order (all on the main thread). */
	public static final List<String> LOG = new ArrayList<String>();

	/**
	 * Package-private so ExampleRunner can tap the native ad inside it; job 5 fills it and empties
	 * it.
	 */
	FrameLayout nativeBox;
	/**
	 * Each press of job 4 or 5 flips its flag; true means the ad is up and the next press takes it
	 * away.
	 */
	private boolean bannerShown, nativeShown;

	static void log(String line) {
		LOG.add(line);
	}

	/**
	 * Every line starts with the event word (loaded, show, click, close, reward, error) and then
	 * name/type. ExampleRunner groups and counts the lines by that first word.
	 */
	private final AdListener adListener = new AdListener() {
		public void onAdLoaded(AdBase ad) { log("loaded " + ad.name + "/" + ad.type); }
		public void onAdShow(AdBase ad) { log("show " + ad.name + "/" + ad.type); }
		public void onAdClicked(AdBase ad) { log("click " + ad.name + "/" + ad.type); }
		public void onAdClosed(AdBase ad) { log("close " + ad.name + "/" + ad.type); }
		public void onRewarded(AdBase ad) { log("reward " + ad.name + "/" + ad.type); }
		public void onAdError(AdBase ad, String error) { log("error " + ad.name + "/" + ad.type + " " + error); }
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < JOBS.length; i++) {
			// A final 1-based copy for the click listener: i 0 gives job 1, which matches "J1
			// Start-up" and case 1.
			final int job = i + 1;
			Button button = new Button(this);
			button.setText(JOBS[i]);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A throwing job logs "J<n> failed: <exception>" instead of crashing the
					// activity, and press's own log line is then skipped. ExampleRunner marks any
					// report containing "failed: " as broken.
					try {
						press(job);
					} catch (Exception e) {
						log("J" + job + " failed: " + e);
					}
				}
			});
			column.addView(button);
		}
		nativeBox = new FrameLayout(this);
		// -1 is MATCH_PARENT, so the box is full width and 300 px tall.
		column.addView(nativeBox, new LinearLayout.LayoutParams(-1, 300));
		ScrollView scroll = new ScrollView(this);
		scroll.addView(column);
		setContentView(scroll);

		// Both listeners are installed before AdFacade.onCreate and AdFacade2.initAds run, so any
		// callback those calls raise already finds them.
		ActivityHook.onActivityCreate(this);
		AdFacade.setAdListener(adListener);
		AdFacade2.taskActiveListener = new TaskActiveListener() {
			public void onReward(Context context, int coins) { log("offer reward " + coins + " coins"); }
		};
		AdFacade.onCreate(this);
		AdFacade2.initAds(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdFacade.onResume(this);
		AnalyticsManager.onResume(this);
	}

	@Override
	protected void onPause() {
		// The library is told before super.onPause, the reverse of onResume where super runs
		// first; onDestroy also calls the library first.
		AdFacade.onPause(this);
		AnalyticsManager.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AdFacade.onDestroy(this);
		AdFacade2.onActivityDestroy(this);
		super.onDestroy();
	}

	/**
	 * i is the ad type string that jobs 9 and 13 pass on. out collects the job's results and is
	 * logged once at the end. A job that appends nothing logs just "J<n>", which ExampleRunner
	 * reads as no result of its own.
	 */
	void press(int job) {
		String i = "interstitial", out = "J" + job;
		switch (job) {
		case 1:
			out += " config welcome=" + ActivityHook.getConfig("welcome");
			break;
		case 2: // the options call keeps 30 s from the last interstitial
			out += " ready " + AdFacade.isInterstitialReady("home");
			AdFacade.showInterstitial("home");
			AdFacade.showInterstitialAt("level", 1);
			AdFacade.showInterstitialWithOptions(false, 30, "pause", 100);
			break;
		case 3:
			out += " ready " + AdFacade.isVideoReady("reward");
			AdFacade.showVideo("reward");
			break;
		case 4: // shows; a second press takes it away
			// The assignment flips the flag and then tests the new value: the first press shows
			// the banner, the second removes and destroys it.
			if (bannerShown = !bannerShown) {
				out += " ready " + AdFacade.isBannerReady("") + "/" + AdFacade.isAdReady(2, "");
				AdFacade.showBanner(this);
			} else {
				AdFacade.removeBanner(this);
				AdFacade.destroyBanner(this);
			}
			break;
		case 5: // shows; a second press hides
			if (nativeShown = !nativeShown) {
				// If loadNativeDataFor returns an empty list, get(0) throws and the press logs as
				// failed. nativeShown has already flipped to true by then, so the next press
				// hides.
				out += " ready " + AdFacade.isNativeReady("main") + "/" + AdFacade.isAdReady(1, "main") + ", count "
						+ AdFacade.getAdCount("main") + ", data " + AdFacade.loadNativeData(2).size() + " '"
						+ AdFacade.loadNativeDataFor("main", 1).get(0).getTitle() + "'";
				AdFacade.showNativeAd(this, 0, 0, 600, 300, "main");
				AdFacade.showNativeInto(nativeBox, 1, "main");
			} else {
				AdFacade.hideNativeBanner(this);
				nativeBox.removeAllViews();
			}
			break;
		case 6:
			AdFacade.showExitAd(this, new ExitListener() {
				public void onExit() { log("exit answer: exit"); }
				public void onCancel() { log("exit answer: cancel"); }
			});
			break;
		case 7:
			AdFacade.initAdUnits(this);
			break;
		case 8:
			AdFacade.setAdListener(adListener);
			break;
		// The switches and the delay reset run before the queries, so the reported values reflect
		// debug on, ads enabled and no ad delay.
		case 9:
			AdFacade.setDebug(true);
			AdFacade.setAdEnabled(true);
			AdFacade2.resetAdDelay(this);
			ActivityHook.updateGeo();
			out += " canShow home " + AdFacade.canShow(i, "home") + ", blocked_page " + AdFacade.canShow(i, "blocked_page")
					+ ", delayed " + AdFacade.isDelayed() + "/" + AdFacade2.isAdDelayed() + ", checkControl "
					+ AdFacade2.checkControl(i, "blocked_page") + ", check_ctrl " + ActivityHook.isControlEnabled("check_ctrl")
					+ "/" + ActivityHook.isCheckEnabled() + ", ready " + ActivityHook.isReady() + ", version "
					+ ActivityHook.getAppVersion() + ", device " + ActivityHook.getDeviceId();
			break;
		case 10:
			AdFacade2.setCoinRate(2f);
			AdFacade2.setChannel("example");
			// If getDefaultNativeAd or getNativeAd returns null, getTitle throws and the job logs
			// as failed.
			out += " ready icon " + AdFacade2.isIconReady() + ", offer " + AdFacade2.isOfferReady() + "/"
					+ AdFacade2.isOfferReadyForType(2) + ", more " + AdFacade2.isMoreReady() + ", self "
					+ AdFacade2.isSelfAdReady("menu") + "/" + AdFacade2.isInterstitialReady() + ", coin rate "
					+ AdFacade2.getCoinRate() + ", native '" + AdFacade2.getDefaultNativeAd().getTitle() + "' '"
					+ AdFacade2.getNativeAd("menu").getTitle() + "', self natives " + AdFacade2.getNativeAds("menu", 2).size();
			AdFacade2.showIcon(this, 200, 48, 48, 2, new IconClickListener() {
				public void onIconClick(SelfAdData data) { log("icon click " + data.title); }
			});
			AdFacade2.iconClick();
			AdFacade2.showOffer(this);
			AdFacade2.showMore(this);
			AdFacade2.showAppWall(this);
			AdFacade2.showSelfAd("menu", 1);
			break;
		case 11:
			out += " type-1 offers " + AdFacade2.isOfferReadyForType(1);
			AdFacade2.showOfferByType(this, 1);
			break;
		case 12:
			AdFacade2.resetHasPush();
			AdFacade2.setPushEnabled(true);
			AdFacade2.showPush(this);
			break;
		// As the last case, it needs no break. It appends nothing to out.
		case 13:
			AnalyticsManager.trackEvent("click", i, "admob", "home");
			AnalyticsManager.onUmengSessionEnd(this);
		}
		// Runs for every job that did not throw, even when nothing was appended.
		log(out);
	}
}
