/*
 * Handles the ad SDK's broadcasts and builds push notifications. handleBroadcast dispatches on the
 * action: a referrer broadcast either credits an offer install or relays an ad click to an
 * exported activity of this app, a connectivity change may refresh geo info and schedules a
 * delayed push, and package add, remove or replace rebuilds the installed-package list.
 * checkAndSchedulePush stores the preloaded picture and icon URLs in static fields that getAppIcon
 * and the notification code read afterwards. Both notification builders turn PushInfoManager's
 * mode into vibrate and sound flags the same way.
 */
package app.ads.mediation;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.data.TaskAdData;
import com.easygame.commons.plugin.AdType;

import java.util.Random;

@SuppressWarnings("deprecation")
public final class PushHelper {
	public static final String[] utmParams = {
			"utm_source",
			"utm_medium",
			"utm_term",
			"utm_content",
			"utm_campaign"
	};
	/**
	 * One of these system drawables is picked at random as each notification's small icon.
	 */
	public static final int[] notificationIcons = {
			android.R.drawable.star_on,
			android.R.drawable.ic_input_add,
	};
	/**
	 * Set only by checkAndSchedulePush; while empty or not yet loaded, getAppIcon falls back to
	 * the installed app icon.
	 */
	private static String pushIconUrl;
	/**
	 * Package-visible; null until a push is scheduled whose info has a picture path.
	 */
	static String pushPictureUrl;
	
	public static Bitmap getAppIcon(Context ctx) {
		// The remote push icon wins only if the image loader already returns a bitmap for it.
		if(!TextUtils.isEmpty(pushIconUrl)) {
			Bitmap bmp = ImageLoader.getInstance().getBitmap(pushIconUrl);
			if(bmp != null) {
				return bmp;
			}
		}
		PackageManager pm = null;
		ApplicationInfo info = null;
		try {
			pm = ctx.getApplicationContext().getPackageManager();
			info = pm.getApplicationInfo(ctx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		Drawable icon = pm.getApplicationIcon(info);
		// BitmapDrawable icons are returned directly; other drawables are drawn onto a new
		// ARGB_8888 bitmap of their intrinsic size, clamped to at least 1x1 because some drawables
		// report -1 and createBitmap rejects sizes below 1.
		if(icon instanceof BitmapDrawable) {
			return ((BitmapDrawable)icon).getBitmap();
		}
		Bitmap bmp = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1),
				Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		icon.draw(canvas);
		return bmp;
	}
	public static void handleBroadcast(Context context, Intent intent) {
		if(intent == null) {
			return;
		}
		try {
			String action = intent.getAction();
			// A non-empty "data" extra names a package for install tracking; without it the
			// broadcast carries a wrapped click intent.
			if("com.android.app.START_REFERRER".equals(action)) {
				String pkg = intent.getStringExtra("data");
				if(!TextUtils.isEmpty(pkg)) {
					//处理安装统计
					handleInstallReferrer(context, pkg);
				}
				else {
					//处理广告点击统计
					Intent realIntent = intent.getParcelableExtra("realIntent");
					if(realIntent != null) {
						String packageName = intent.getStringExtra("packageName");
						// The click is relayed only when the packageName extra names this app; a
						// missing extra also fails the comparison.
						if(!context.getPackageName().equals(packageName)) {
							return;
						}
						// URI grant flags are cleared so the relayed intent passes no read, write,
						// persistable or prefix URI permissions to the started activity.
						realIntent.setFlags(realIntent.getFlags()
								& ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
										| Intent.FLAG_GRANT_WRITE_URI_PERMISSION
										| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
										| Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
						// Only intents that resolve to an exported activity are started; an
						// unresolvable intent gives null info and is dropped.
						if(!isExportedActivity(context, realIntent)) {
							return;
						}
						SelfAdData data = 
								JsonUtils.fromJson(intent.getStringExtra("selfAdData"), SelfAdData.class);
						onSelfAdClicked(context, realIntent, data);
					}
				}
			}
			else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				ConnectivityManager cmgr = 
						(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = cmgr.getActiveNetworkInfo();
				if(info != null && info .isAvailable()) {
					long now = System.currentTimeMillis() / 1000;
					long lastUpdateTime = PrefStore.getInstance().getLong("update_date_time");
					// Seconds since the last update. Example: updateInterval 3600 and a last
					// update 4000 s ago give diff 4000, so geo info is reloaded; it is also
					// reloaded whenever init has not finished.
					long diff = now - lastUpdateTime;
					AdLogger.log("update time diff = " + diff);
					long updateInterval = RemoteConfig.getInstance().updateInterval;
					AdLogger.log("update push time = " + updateInterval);
					if(diff >= updateInterval || !AppConfig.initFinished) {
						ActivityHook.loadGeoInfo();
					}
					boolean hasPush = checkAndSchedulePush(context);
					// Scheduling runs first; the condition reduces to "not opted out, or nothing
					// was scheduled", and the immediate show still needs notifications enabled and
					// opt-in.
					if(
							(PushOptions.getInstance().isOptOut() && !hasPush)
							||
							!PushOptions.getInstance().isOptOut()
					) {
						if(AppConfig.notificationEnabled && PushOptions.getInstance().isOptIn()) {
							AdLogger.log("opt push action show");
							PushAdManager.getInstance().show(context);
						}
					}
				}
				else {
					// Without an active network a push is still scheduled, but geo is not
					// refreshed and nothing is shown at once.
					checkAndSchedulePush(context);
				}
				
			}
			else if( Intent.ACTION_PACKAGE_ADDED.equals(action) 			
					|| Intent.ACTION_PACKAGE_REMOVED.equals(action) 
					|| Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
				
				refreshInstalledApps();
			}
			
		} catch (Exception e) {
			AdLogger.error("onReceive error", e);
		}
	}
	
	public static void onSelfAdClicked(Context ctx, Intent realIntent, SelfAdData data) {
		AdLogger.logEvent("self", AdType.TYPE_PUSH, null, "clicked");
		
		EventReporter.getInstance().report(null , 
				AdType.TYPE_PUSH, "click", data);
		ctx.startActivity(realIntent);
	}
	
	private static boolean isExportedActivity(Context context, Intent intent) {
		ActivityInfo ai = intent.resolveActivityInfo(context.getPackageManager(), 0);
		return ai != null && ai.exported;
	}
	
	static boolean isPackageInstalled(Context context, String pkg) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	private static void handleInstallReferrer(Context context, String pkg) {
		// This app's own package is ignored. The install event is reported for any
		// not-yet-installed task whose package is present, but only offer tasks pay coins, and
		// only when the listener and ad data exist; hasInstall is then saved so a repeated
		// broadcast pays nothing.
		if(!context.getPackageName().equals(pkg)) {
			//记录app的安装事件统计
			AdLogger.log("install action init");
			TaskAdData task = InstallTaskManager.getTask(pkg);
			if(task != null && !task.hasInstall && isPackageInstalled(context, pkg)) {
				AdLogger.log("install action event");
				EventReporter.getInstance().reportTaskEvent(
							null, task.type, "install", task.adData);
				if(AdFacade2.taskActiveListener != null && task.adData != null) {
					if(AdType.TYPE_OFFER.equals(task.type)) {
						AdLogger.log("install action reward start");
						// Example: 7 coins at coinRate 0.5 gives 3.5, which the int cast truncates
						// to 3.
						int qty = (int)(task.adData.coins * AppConfig.coinRate);
						AdFacade2.taskActiveListener.onReward(context, qty);
						AdLogger.log("install action reward end");
						task.hasInstall = true;
						//更新为已安装状态
						InstallTaskManager.update(task);
					}
				}
			}
		}
	}
	
	private static void refreshInstalledApps() {
		//清空列表
		AppConfig.installedPackages.clear();
		//重新加载
		AppConfig.installedPackages.addAll(
				DeviceUtils.getInstalledApps(AppInit.app));
	}
	
	static void showPushNotification(final Context context, final Bitmap bmp) {
		// The extra marks launches from a push, and SINGLE_TOP reuses the activity already on top.
		// FLAG_IMMUTABLE is only passed on API 23 and up, where it exists. Both builders use
		// request code 100 with the same launch intent, so they resolve to the same PendingIntent.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		//表明是点击push后的活动
		intent.putExtra("push_intent_click", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pi = PendingIntent.getActivity(context, 100, intent,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
		
		PushInfoManager.PushInfo pushInfo = PushInfoManager.getInstance().getPushInfo();
		if(pushInfo == null) {
			AdLogger.log("push action pushInfo=null");
			return;
		}
		int iconResId = notificationIcons[new Random().nextInt(notificationIcons.length)];
		String title = pushInfo.title;
		String content = pushInfo.content;
		//显示通知
		boolean vibrate = true;
		boolean sound = true;
		// Mode 0 vibrates with sound, 1 vibrates only, 2 does neither, 3 plays sound only, and any
		// other value does neither.
		switch(PushInfoManager.getInstance().mode) {
		case 0:
			vibrate = true;
			sound = true;
			break;
		case 1:
			vibrate = true;
			sound = false;
			break;
		case 2:
			vibrate = false;
			sound = false;
			break;
		case 3:
			vibrate = false;
			sound = true;
			break;
		default:
			vibrate = false;
			sound = false;
			break;
		}
		// The app icon and the given picture bitmap, which may be null, are both handed to
		// PushNotifier.
		new PushNotifier(context).show(pi, iconResId, PushHelper.getAppIcon(context), bmp, "", title, content, vibrate, sound, false);
	}
	
	private static boolean checkAndSchedulePush(final Context context) {
		// Returns true only when notifications are enabled and a push is pending. In that case it
		// preloads the picture and remote icon, resolved against the server domain, and posts
		// PushDelayTask after getDelay seconds converted to milliseconds, for example 5 to 5000
		// ms.
		boolean hasPush = PushInfoManager.getInstance().hasPush();
		AdLogger.log("push action hasPush=" + hasPush);
		AdLogger.log("push action pushEnable=" + AppConfig.notificationEnabled);
		if(AppConfig.notificationEnabled && hasPush) {
			pushPictureUrl = PushInfoManager.getInstance().getPicturePath();
			if(!TextUtils.isEmpty(pushPictureUrl)) {
				pushPictureUrl = AppConfig.buildResourceUrl(AppConfig.serverDomain, pushPictureUrl);
				ImageLoader.getInstance().preload(pushPictureUrl);
			}
			if(!TextUtils.isEmpty(RemoteConfig.getInstance().iconPath)) {
				pushIconUrl = AppConfig.buildResourceUrl(AppConfig.serverDomain, RemoteConfig.getInstance().iconPath);
				ImageLoader.getInstance().preload(pushIconUrl);
			}
			long delay = PushInfoManager.getInstance().getDelay() * 1000;
			ActivityHook.mainHandler.postDelayed(new PushDelayTask(context), delay);
		}
		return AppConfig.notificationEnabled && hasPush;
	}
	
	/**
	 * Text-only variant: same intent, icon and mode handling as showPushNotification, but no
	 * picture bitmap is passed.
	 */
	static void showTextPushNotification(final Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		//表明是点击push后的活动
		intent.putExtra("push_intent_click", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pi = PendingIntent.getActivity(context, 100, intent,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
		
		PushInfoManager.PushInfo pushInfo = PushInfoManager.getInstance().getPushInfo();
		if(pushInfo == null) {
			AdLogger.log("push action pushInfo=null");
			return;
		}
		int iconResId = notificationIcons[new Random().nextInt(notificationIcons.length)];
		String title = pushInfo.title;
		String content = pushInfo.content;
		//显示通知
		boolean vibrate = true;
		boolean sound = true;
		switch(PushInfoManager.getInstance().mode) {
		case 0:
			vibrate = true;
			sound = true;
			break;
		case 1:
			vibrate = true;
			sound = false;
			break;
		case 2:
			vibrate = false;
			sound = false;
			break;
		case 3:
			vibrate = false;
			sound = true;
			break;
		default:
			vibrate = false;
			sound = false;
			break;
		}
		new PushNotifier(context).show(pi, iconResId, PushHelper.getAppIcon(context), "", title, content, vibrate, sound, false);
	}
}
