/*
 * Gates ad display for icons, offer walls, push, "more" and app-wall screens, and builds native ad
 * data from self ad records. Most show methods first ask isAdDelayed, which blocks ads while
 * AppConfig.forceUpdate is set and the time since AppConfig.lastStartTime is under the remote
 * minimum interval. checkFirstRun, called from initAds, sets that flag on a first run, and
 * resetAdDelay clears it within a session. Shared state lives in static AppConfig fields and
 * PrefStore, so initAds should run before the show methods. Show calls log exceptions instead of
 * throwing.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.listener.TaskActiveListener;
import com.easygame.commons.plugin.AdType;
import com.easygame.commons.self.IconClickListener;
import com.easygame.commons.self.NativeAdData;

import java.util.ArrayList;
import java.util.List;

public class AdFacade2 {	
	
	/**
	 * PushHelper calls this to pay coins when an offer install is confirmed; while it is null no
	 * reward is paid.
	 */
	public static TaskActiveListener taskActiveListener;
	
	public static void setCoinRate(float coinRate) {
		AppConfig.coinRate = coinRate;
	}

	/**
	 * checkFirstRun runs first, so forceUpdate is already decided when later show calls consult
	 * isAdDelayed.
	 */
	public static void initAds(final Activity activity) {
		checkFirstRun();
		IconManager.init(activity);
		InstallTaskManager.init();
	}
	
	public static void showIcon(final Activity activity, int height, int dpWidth, int dpHeight, int num, IconClickListener iconClickListener) {
		try {
			//检测是否延迟展示
			if(isAdDelayed()) return;
			if(!isIconReady()) {
				return;
			}
			// runOnUiThread runs the task at once on the UI thread or posts it there, so this
			// method may be called from any thread.
			activity.runOnUiThread(
					new IconShowTask(activity, height, dpWidth, dpHeight, num, iconClickListener));
		} catch(Exception e) {
			AdLogger.error("showIcon error", e);
		}
	}
	
	public static void showOffer(Context ctx) {
		try {
			//检测是否延迟展示
			if(isAdDelayed()) return;
			if(isOfferReady()) {
				// Type 0 is what the plain variant passes; showOfferByType forwards its own type
				// instead.
				OfferManager.getInstance().show(ctx, 0);
			}
		}catch(Exception e) {
			AdLogger.error("showOffer error", e);
		}	
	}
	
	public static void showOfferByType(Context ctx, int type) {
		try {
			//检测是否延迟展示
			if(isAdDelayed()) return;
			if(isOfferReadyForType(type)) {
				OfferManager.getInstance().show(ctx, type);
			}
		}catch(Exception e) {
			AdLogger.error("showOffer error", e);
		}	
	}
	
	public static void showSelfAd(String placement, int adId) {
		AdAvailability.showSelfAd(placement, adId);
	}
	
	public static void setPushEnabled(boolean enabled) {
		AppConfig.notificationEnabled = enabled;
		// Persisted as 1 for enabled and 2 for disabled.
		PrefStore.getInstance().putInt(
				"app_push_enable", enabled ? 1 : 2);
	}
	
	
	public static boolean isOfferReady() {
		return OfferManager.getInstance().isReady();
	}
	
	public static boolean isOfferReadyForType(int type) {
		return OfferManager.getInstance().isReadyForType(type);
	}
	
	public static boolean isSelfAdReady(String placement) {
		return AdAvailability.isSelfAdReady(placement);
	}
	
	public static boolean checkControl(String adType, String placement) {
		// With geo disabled this returns true, which makes getNativeAd and getNativeAds return
		// null. Otherwise it is true only when a control config exists and ControlManager allows
		// the type and placement; a missing config gives false.
		if(!AppConfig.geoEnabled) return true;
		if(RemoteConfig.getInstance().getControlConfig() != null) {
			if(ControlManager.isAllowed(RemoteConfig.getInstance().getControlConfig(), adType, placement, null)) {
				AdLogger.log("Ctrl is done!");
				return true;
			}
		}
		return false;
	}
	
	public static NativeAdData getNativeAd(String placement) {
		// A true control check or a disabled placement yields null; an enabled placement wraps
		// whatever getSelfAd returns without checking it for null.
		if(checkControl(AdType.TYPE_NATIVE, placement)) {
			return null;
		}
		NativeAdData nativeData = null;
		if(RemoteConfig.getInstance().isPlacementEnabled(AdType.TYPE_NATIVE, placement)) {
			SelfAdData sfData = AdAvailability.getSelfAd(AdType.TYPE_NATIVE, placement);
			nativeData = new NativeAdData();
			nativeData.setSelfAdData(sfData, AdType.TYPE_NATIVE);
		}
		return nativeData;
	}
	
	public static List<NativeAdData> getNativeAds(String placement, int count) {
		// Returns null when the control check passes or the placement is off, an empty list when
		// it is on but no self ads come back, otherwise one NativeAdData per SelfAdData in order.
		// The control and placement checks use a null placement; only getSelfAds sees the caller's
		// placement.
		if(checkControl(AdType.TYPE_SELFNATIVE, null)) {
			return null;
		}
		List<NativeAdData> data = null;
		if(RemoteConfig.getInstance().isPlacementEnabled(AdType.TYPE_SELFNATIVE, null)) {
			List<SelfAdData> sfData = AdAvailability.getSelfAds(placement, count);
			data = new ArrayList<NativeAdData>();
			NativeAdData nativeData = null;
			if(sfData == null) return data; 
			for(SelfAdData sAd : sfData) {
				nativeData = new NativeAdData();
				nativeData.setSelfAdData(sAd, AdType.TYPE_SELFNATIVE);
				data.add(nativeData);
			}
		}
		return data;
	}
	
	/**
	 * 仍在会话时长内时关闭自动刷新
	 * @param activity
	 */
	public static void resetAdDelay(Activity activity) {
		// Example: with sessionDuration 600000 and the last sync 120000 ms ago, forceUpdate
		// becomes false and isAdDelayed stops blocking. A lastSyncTime of 0 leaves the flag
		// untouched.
		long now = System.currentTimeMillis();
		if(AppConfig.lastSyncTime > 0 
				&& (now - AppConfig.lastSyncTime < AppConfig.sessionDuration)) {
			AppConfig.forceUpdate = false;
		}
	}
	
	public static void showPush(Context context) {
		try {
			if(isAdDelayed()) return;
			PushAdManager.getInstance().show(context);
		} catch(Exception e) {
			AdLogger.error("showPush error", e);
		}
		
	}
	
	public static boolean isMoreReady() {
		return MoreManager.getInstance().isReady();
	}
	
	/**
	 * 检测单击事件
	 */
	public static void iconClick() {
		try {
			IconManager.getInstance().click(null);
		} catch(Exception e) {
			AdLogger.error("iconClick error", e);
		}
	}
	
	public static void onActivityPaused(Activity context) {
	}
	
	public static void setChannel(String channelId) {
		AppConfig.currencyId = channelId;
	}
	
	public static void onActivityDestroy(Activity activity) {
		IconManager.onDestroy(activity);
	}
	
	public static boolean isIconReady() {
		return IconManager.getInstance().isReady();
	}
	
	public static boolean isInterstitialReady() {
		return AdAvailability.isInterstitialReady();
	}
	
	public static void showMore(Activity activity) {
        try {
        	//添加对延迟的检测
        	if(isAdDelayed() || !isMoreReady()) return;
			MoreManager.getInstance().show(activity);
        } catch(Exception e) {
        	AdLogger.error("showMore error", e);
        }
	}
	
	public static NativeAdData getDefaultNativeAd() {
		return getNativeAd(null);
	}
	
	public static void showAppWall(Activity ctx) {
		ctx.runOnUiThread(new AppWallLauncher());
	}
	
	public static boolean isAdDelayed() {
		try {
			// Example: minIntervalSeconds 30 gives a 30000 ms window; if the app started 10000 ms
			// ago and forceUpdate is set, ads are delayed. Without forceUpdate nothing is delayed,
			// and any exception is logged and treated as not delayed.
			if(AppConfig.forceUpdate
					&& System.currentTimeMillis() - AppConfig.lastStartTime < RemoteConfig.getInstance().minIntervalSeconds * 1000) {
				AdLogger.log("ad is delay");
				return true;
			}
		} catch(Exception e) {
			AdLogger.error("isDelay error", e);
		}
		return false;
	}
	
	public static void resetHasPush() {
		AppConfig.notificationEnabled = false;
	}
	
	public static float getCoinRate() {
		return AppConfig.coinRate;
	}
	
	/**
	 * The first-run event is sent only with geo enabled, and has_send_event is stored only after
	 * sendFirst returns, so a failed or geo-disabled attempt is tried again on a later initAds.
	 */
	private static void checkFirstRun() {
		if(PrefStore.getInstance().checkFirstRun()) {
			//设置为强制刷新
			AppConfig.forceUpdate = true;
		}
		if(!PrefStore.getInstance().getBoolean("has_send_event")) {
			try {
				//第一次时发送app统计
				if(AppConfig.geoEnabled) {
					EventReporter.getInstance().sendFirst();
					PrefStore.getInstance().putBoolean("has_send_event", true);
				}	
			}	catch(Exception e) {
				AdLogger.error(e);
			}
		}
	}
}
