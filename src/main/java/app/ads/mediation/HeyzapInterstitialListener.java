/*
 * Receives Heyzap status events and forwards those tagged as interstitial to the owning
 * HeyzapInterstitialAd's adListener. It sets the owner's ready and loading flags when an ad
 * becomes available and clears ready when the ad is hidden.
 */
package app.ads.mediation;

import com.easygame.commons.plugin.AdType;
import com.heyzap.sdk.ads.HeyzapAds;

class HeyzapInterstitialListener implements HeyzapAds.OnStatusListener {

	final HeyzapInterstitialAd owner;
	
	HeyzapInterstitialListener(HeyzapInterstitialAd owner){
		this.owner=owner;
	}
	
	@Override
	public void onAudioFinished() {
		
	}

	@Override
	public void onAudioStarted() {
		
	}

	@Override
	public void onAvailable(String tag) {
		 // The constant is on the left so a null tag fails the test instead of throwing; events
		 // with any other tag are dropped.
		 if(AdType.TYPE_INTERSTITIAL.equals(tag)){
			 owner.ready = true;
			 owner.loading=false;
			 // Flags are set before the callback, so a listener that checks readiness inside
			 // onAdLoadSucceeded sees ready true.
			 owner.adListener.onAdLoadSucceeded(owner.adRequest);
		 }
	}

	@Override
	public void onClick(String tag) {
		 if(AdType.TYPE_INTERSTITIAL.equals(tag)){
			 owner.adListener.onAdClicked(owner.adRequest);
		 }
	}

	@Override
	public void onFailedToFetch(String tag) {
		 // A failed fetch is only reported; ready and loading keep their values.
		 if(AdType.TYPE_INTERSTITIAL.equals(tag)){
			 owner.adListener.onAdError(owner.adRequest, "fetch ad fail!",null);
		 }
	}

	@Override
	public void onFailedToShow(String tag) {
		 if(AdType.TYPE_INTERSTITIAL.equals(tag)){
			 owner.adListener.onAdError(owner.adRequest, "show ad failed!",null);
		 }
	}

	@Override
	public void onHide(String tag) {
		 if(AdType.TYPE_INTERSTITIAL.equals(tag)){		
			 // Hiding clears ready so the shown ad is not offered again; loading is left
			 // unchanged.
			 owner.ready=false;
			 owner.adListener.onAdClosed(owner.adRequest);
		 }
	}

	@Override
	public void onShow(String tag) {
		 if(AdType.TYPE_INTERSTITIAL.equals(tag)){		
			 owner.adListener.onAdShow(owner.adRequest);
		 }
	}
	
}
