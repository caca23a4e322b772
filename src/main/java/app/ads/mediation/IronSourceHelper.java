/*
 * Wraps the static IronSource SDK. Lifecycle pass-throughs swallow any exception, and init starts
 * the SDK once for the interstitial and rewarded video units.
 */
package app.ads.mediation;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

public class IronSourceHelper {

	public static void onResume(Activity activity){
		try{
			IronSource.onResume(activity);
		}catch(Exception ignored){}
	}
	
	public static void onPause(Activity activity){
		try{
			IronSource.onPause(activity);
		}catch(Exception ignored){}
	}
	
	static Object initLock = new Object();

	public static void init(String appKey){
		// Checked once without the lock for the common case and again inside it, so only one
		// caller gets past both checks and runs init.
		if(InitState.initialized){return;}

		synchronized (initLock) {
			if (InitState.initialized){
				return;
			}

			// Set before the SDK call, so a failed init is reported but never tried again.
			InitState.initialized = true;

			try{
				IronSource.init(ActivityHook.currentActivity,appKey,IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);

		    }catch(Exception ex){
		    	AdFacade.adConfig.onAdError(new AdRequest2("ironsource", "SDK"), "init failed!",ex);
		    }

			// Runs after the try even when init threw, so a failure produces onAdError followed by
			// onAdInit.
			AdFacade.adConfig.onAdInit(new AdRequest2("ironsource", "SDK"), appKey);
		}
	}
}
