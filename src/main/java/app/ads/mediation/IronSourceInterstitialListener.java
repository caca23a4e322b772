/*
 * Translates IronSource interstitial callbacks into adListener calls for the owning ad and keeps
 * its flags current. ready turns true only in onInterstitialAdReady, and a load failure or either
 * show result turns it false. loading is cleared by both load outcomes.
 */
package app.ads.mediation;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

class IronSourceInterstitialListener implements InterstitialListener {

	final IronSourceInterstitialAd owner;

	IronSourceInterstitialListener(IronSourceInterstitialAd owner){
		this.owner=owner;	
	}
	
	@Override
	public void onInterstitialAdClicked() {
		owner.adListener.onAdClicked(owner.adRequest);
	}

	@Override
	public void onInterstitialAdClosed() {
		owner.adListener.onAdClosed(owner.adRequest);
	}

	@Override
	public void onInterstitialAdLoadFailed(IronSourceError error) {

		owner.ready=false;
		owner.loading=false;

		// The SDK's message is used when present; a null error gets fixed text.
		if(error!=null){
			owner.adListener.onAdError(owner.adRequest, error.getErrorMessage(),null);
		}else{
			owner.adListener.onAdError(owner.adRequest, "ironSource load error!",null);
		}
	}

	@Override
	public void onInterstitialAdOpened() {

		// Opening is reported as onAdView, while a successful show is reported separately as
		// onAdShow.
		owner.adListener.onAdView(owner.adRequest);
	}

	@Override
	public void onInterstitialAdReady() {

		owner.ready=true;
		owner.loading=false;
		owner.adListener.onAdLoadSucceeded(owner.adRequest);
	}

	@Override
	public void onInterstitialAdShowFailed(IronSourceError error) {
		
		// Show results clear only ready; loading is handled by the load callbacks.
		owner.ready=false;
		
		if(error!=null){
			owner.adListener.onAdError(owner.adRequest, error.getErrorMessage(),null);
		}
		else{
			owner.adListener.onAdError(owner.adRequest, "ironSource interstitial show error!",null);
		}
	}

	@Override
	public void onInterstitialAdShowSucceeded() {
		owner.ready=false;
		owner.adListener.onAdShow(owner.adRequest);
	}
	
}
