/*
 * Maps Heyzap video status and reward events onto adListener calls of the owning
 * HeyzapRewardedVideoAd. onAvailable and onFailedToFetch end a fetch by clearing owner.loading
 * before reporting, which lets loadAd start the next one. Show, click, hide and show failure only
 * forward the event.
 */
package app.ads.mediation;

import com.easygame.commons.plugin.AdType;
import com.heyzap.sdk.ads.HeyzapAds;

/**
 * Forwards Heyzap status and incentive result callbacks tagged as video to the owner's listener.
 * Other tags are dropped.
 */
class HeyzapRewardedVideoListener implements HeyzapAds.OnStatusListener, HeyzapAds.OnIncentiveResultListener {

	final HeyzapRewardedVideoAd owner;
	
	HeyzapRewardedVideoListener(HeyzapRewardedVideoAd owner){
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
		 // Success and fetch failure are the only events here that clear loading.
		 if(AdType.TYPE_VIDEO.equals(tag)){
			 owner.loading=false;
			 owner.adListener.onAdLoadSucceeded(owner.adRequest);
		 }
	}

	@Override
	public void onClick(String tag) { 
		 if(AdType.TYPE_VIDEO.equals(tag)){
			 owner.adListener.onAdClicked(owner.adRequest);
		 }
	}

	@Override
	public void onFailedToFetch(String tag) {
		 if(AdType.TYPE_VIDEO.equals(tag)){
			 owner.loading=false;
			 owner.adListener.onAdError(owner.adRequest, "fetch ad fail!",null);
		 }
	}

	@Override
	public void onFailedToShow(String tag) {
		 if(AdType.TYPE_VIDEO.equals(tag)){
			 // A failed show leaves loading alone, since no fetch is involved.
			 owner.adListener.onAdError(owner.adRequest, "show ad failed!",null);
		 }
	}

	@Override
	public void onHide(String tag) {
		 // Closing grants nothing; a reward is sent only from onComplete.
		 if(AdType.TYPE_VIDEO.equals(tag)){		
			 owner.adListener.onAdClosed(owner.adRequest);
		 }
	}

	/**
	 * Only a video watched to its end is rewarded.
	 */
	@Override
	public void onComplete(String tag) {
		 if(AdType.TYPE_VIDEO.equals(tag)){
			 owner.adListener.onRewarded(owner.adRequest);
		 }
	}

	/**
	 * An unfinished video sends no callback at all.
	 */
	@Override
	public void onIncomplete(String tag) {
	}

	@Override
	public void onShow(String tag) {
		 if(AdType.TYPE_VIDEO.equals(tag)){		
			 owner.adListener.onAdShow(owner.adRequest);
		 }
	}
	
}
