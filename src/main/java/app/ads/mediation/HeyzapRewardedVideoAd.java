/*
 * Loads and shows Heyzap rewarded videos through the static IncentivizedAd API as a singleton
 * plugin. On the first load, loadAd registers two HeyzapRewardedVideoListener instances, one for
 * status and one for incentive results, and then starts a video fetch. The listeners clear loading
 * when the fetch ends and forward events. Readiness and showing ask the SDK directly whether a
 * video is available.
 */
package app.ads.mediation;

import android.os.Build;

import com.easygame.commons.plugin.AdType;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;

public final class HeyzapRewardedVideoAd extends BaseVideoPlugin {

	private static HeyzapRewardedVideoAd instance=new HeyzapRewardedVideoAd();
	public static BaseVideoPlugin getInstance(){return instance;}
	private HeyzapRewardedVideoAd(){}

	/**
	 * Package-visible so the listener can clear it.
	 */
	boolean loading=false;
	private boolean listenerRegistered=false;
	
	@Override
	public void loadAd(AdRequest2 request) {
		super.loadAd(request);
		// Below Android 3.0 (API 11) the load is skipped without any callback.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)return;
		// A fetch in flight blocks another one. The listener clears this flag in onAvailable and
		// onFailedToFetch.
		if(loading)return;

		// The status and result listeners are registered once per process, on the first load.
		if(!listenerRegistered){
			IncentivizedAd.setOnStatusListener(createListener());
			IncentivizedAd.setOnIncentiveResultListener(new HeyzapRewardedVideoListener(this));
			listenerRegistered=true;
		}
        
		adListener.onAdStartLoad(request);
        try {
        	// Set before fetch and cleared in the catch, so a fetch that throws does not block
        	// later loads.
        	loading=true;
            IncentivizedAd.fetch(AdType.TYPE_VIDEO);	            
        }
        catch (Exception ex) {
        	loading=false;
        	adListener.onAdError(request, "Heyzap load Exception!", ex);
        }
	}

	
	@Override
	public void showAd(String page) {
		// When no video is available the call does nothing and sends no callback.
		if(IncentivizedAd.isAvailable()){
			try{
				adRequest.page=page;
				// The page is stored first so later callbacks carry it, and the video is displayed
				// on the activity ActivityHook currently tracks.
				IncentivizedAd.display(ActivityHook.currentActivity, AdType.TYPE_VIDEO);
			}catch(Exception ex){
				adListener.onAdError(adRequest, "show Video error!",ex);
			}
		}
	}

	@Override
	public boolean isReady() {
		// Independent of the loading flag; the SDK alone decides availability.
		return IncentivizedAd.isAvailable();
	}

	@Override
	public String getName() {
		return "heyzap";
	}


	public HeyzapAds.OnStatusListener createListener(){
		return new HeyzapRewardedVideoListener(this);				
	}
	
}
