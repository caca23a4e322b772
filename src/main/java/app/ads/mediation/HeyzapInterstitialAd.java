/*
 * Wraps the Heyzap SDK's static interstitial calls behind the plugin interface as one shared
 * instance. loadAd sets the status listener on first use, reports that the load started and asks
 * the SDK to fetch. showAd displays on the current activity, and isReady returns the inherited
 * ready flag.
 */
package app.ads.mediation;

import android.os.Build;

import com.easygame.commons.plugin.AdType;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

/**
 * Interstitial ads for "heyzap", the twin of HeyzapRewardedVideoAd. Ready comes from the
 * listener's onAvailable and is cleared on hide.
 */
public final class HeyzapInterstitialAd extends BaseInterstitialPlugin {

	private static HeyzapInterstitialAd instance=new HeyzapInterstitialAd();
	public static BaseInterstitialPlugin getInstance(){return instance;}
	private HeyzapInterstitialAd(){}

	boolean loading=false;
	private boolean listenerRegistered=false;

	@Override
	public void loadAd(AdRequest2 request) {
		super.loadAd(request);
		// Below Honeycomb the load ends after the base class has taken the request, and no start
		// or error is reported.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)return;
		// A fetch already under way is not started a second time.
		if(loading)return;

		// The SDK's status listener is set through a static call, so it is registered on the first
		// load only.
		if(!listenerRegistered){
			InterstitialAd.setOnStatusListener(createListener());
			listenerRegistered=true;
		}

		adListener.onAdStartLoad(request);
		try {
			loading=true;
			InterstitialAd.fetch(AdType.TYPE_INTERSTITIAL);
		}
		catch (Exception ex) {
			adListener.onAdError(request, "Heyzap load Exception!", ex);
		}
	}

	@Override
	public void showAd(String page) {
		// When no interstitial is available this does nothing and reports no error.
		if(InterstitialAd.isAvailable()){
			try{
				// The page is stored on the current request before display, so the error reported
				// below names that page.
				adRequest.page=page;
				InterstitialAd.display(ActivityHook.currentActivity, AdType.TYPE_INTERSTITIAL);
			}catch(Exception ex){
				adListener.onAdError(adRequest, "show interstitial error!",ex);
			}
		}
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public String getName() {
		return "heyzap";
	}

	public HeyzapAds.OnStatusListener createListener(){
		return new HeyzapInterstitialListener(this);
	}

}
