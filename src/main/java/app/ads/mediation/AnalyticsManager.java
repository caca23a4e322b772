/*
 * Starts and drives the analytics SDKs that ChannelSwitch enables (Umeng, Facebook and Adjust)
 * from one place. init runs once per process. onResume and onPause take an activity's resume and
 * pause and pass them to the enabled SDKs, with Adjust handled here only below API 14.
 */
package app.ads.mediation;

import android.content.Context;
import android.os.Build;

public class AnalyticsManager
{
	private static boolean initialized = false;

	public static void init(Context context)
	{
		if (!initialized)
		{
			// Set before any SDK starts, so an exception thrown inside one init still prevents a
			// second attempt.
			initialized = true;

			if (ChannelSwitch.isEnabled("umeng"))
			{
				UmengAnalytics.init(context);
			}

			if (ChannelSwitch.isEnabled("adjust"))
			{
				// Adjust is given AppInit.app, not the context passed in.
				AdjustSdk.init(AppInit.app);
			}
		}
	}

	/**
	 * Arguments are reordered for AdjustSdk.trackAdEvent, which takes the platform first.
	 */
	public static void trackEvent(String type, String action, String platform, String key)
	{

		AdjustSdk.trackAdEvent(platform, type, action, key);
	}

	public static void onResume(Context context)
	{
		if (ChannelSwitch.isEnabled("umeng"))
		{
			UmengAnalytics.onResume(context);
		}

		if (ChannelSwitch.isEnabled("facebook_analytics"))
		{
			FacebookAnalytics.onResume(context);
		}

		// From API 14 on, Adjust is driven by the registered lifecycle callbacks
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			if (ChannelSwitch.isEnabled("adjust"))
			{
				AdjustSdk.resumeTracking();
			}
		}
	}

	public static void onPause(Context context)
	{
		if (ChannelSwitch.isEnabled("umeng"))
		{
			UmengAnalytics.onPause(context);
		}

		if (ChannelSwitch.isEnabled("facebook_analytics"))
		{
			FacebookAnalytics.onPause(context);
		}

		// Mirrors onResume: Adjust is paused by hand only below API 14.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			if (ChannelSwitch.isEnabled("adjust"))
			{
				AdjustSdk.pauseTracking();
			}
		}
	}

	public static void onUmengSessionEnd(Context context)
	{
		if (ChannelSwitch.isEnabled("umeng"))
		{
			UmengAnalytics.onTerminate(context);
		}
	}

}
