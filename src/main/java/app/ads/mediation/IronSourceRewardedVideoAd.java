/*
 * Singleton plugin for IronSource rewarded videos. Apart from registering an
 * IronSourceRewardedVideoListener once, loadAd makes no SDK request, so load results reach
 * adListener only through the listener's availability callback. showAd and isReady ask the SDK
 * whether a video is available.
 */
package app.ads.mediation;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSourceRewardedVideoAd extends BaseVideoPlugin{
	
	private static IronSourceRewardedVideoAd instance=new IronSourceRewardedVideoAd();
	public static BaseVideoPlugin getInstance(){return instance;}
	private IronSourceRewardedVideoAd(){}
	
	private RewardedVideoListener listener;

	@Override
	public void loadAd(final AdRequest2 request) {
		
		super.loadAd(request);

		if(!this.isEnabled())return;

		// listener is assigned before registration, so if setRewardedVideoListener throws, the
		// error is swallowed and registration is not tried again.
		if(listener==null){
			try{
				listener = createListener();
							
				IronSource.setRewardedVideoListener(listener);
				
			}catch(Exception ignored){}		
		}
	}

	@Override
	public void showAd(String page) {
		try{	
			// With no video available the call does nothing and sends no callback.
			if(IronSource.isRewardedVideoAvailable()){		
				adRequest.page=page;
				IronSource.showRewardedVideo();
			}
		}catch(Exception ex){
			adListener.onAdError(adRequest, "show error!",ex);
		}
	}

	@Override
	public boolean isReady() {
		boolean ready=false;
		try{
			ready=IronSource.isRewardedVideoAvailable();
		}catch(Exception ex){
			// A failed check is reported without its exception and counts as not ready.
			adListener.onAdError(adRequest, "check ready error!",null);
		}
		return ready;
	}

	@Override
	public String getName() {
		return "ironsource";
	}

	private RewardedVideoListener createListener() {
		return new IronSourceRewardedVideoListener(this);
	}

	
}
