/*
 * Forwards IronSource rewarded video callbacks to the owning ad's adListener without keeping any
 * state of its own. Load outcomes come only from availability changes, and the show, view, reward
 * and close events map one to one onto adListener calls.
 */
package app.ads.mediation;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

class IronSourceRewardedVideoListener implements RewardedVideoListener{
	
	final IronSourceRewardedVideoAd owner;
	
	IronSourceRewardedVideoListener(IronSourceRewardedVideoAd owner){
		this.owner=owner;
	}
	
	@Override
	public void onRewardedVideoAdClosed() {
		owner.adListener.onAdClosed(owner.adRequest);
	}

	@Override
	public void onRewardedVideoAdEnded() {
		owner.adListener.onAdViewEnd(owner.adRequest);
	}

	@Override
	public void onRewardedVideoAdOpened() {
		// Opening maps to onAdShow, and the start of playback maps to onAdView.
		owner.adListener.onAdShow(owner.adRequest);
	}

	@Override
	public void onRewardedVideoAdRewarded(Placement placement) {
		// The placement argument is not used; every reward is reported the same way.
		owner.adListener.onRewarded(owner.adRequest);
	}

	@Override
	public void onRewardedVideoAdShowFailed(IronSourceError error) {

		if(error!=null){
			owner.adListener.onAdError(owner.adRequest, error.getErrorMessage(),null);
		}else{
			// A null error on a failed show gets fixed text.
			owner.adListener.onAdError(owner.adRequest, "load ad error!",null);
		}
	}

	@Override
	public void onRewardedVideoAdStarted() {
		owner.adListener.onAdView(owner.adRequest);
	}

	@Override
	public void onRewardedVideoAvailabilityChanged(boolean available) {
		// true becomes a load success and false a no-fill, so each availability change the SDK
		// sends produces one of the two callbacks.
		if(available){
			owner.adListener.onAdLoadSucceeded(owner.adRequest);
		}
		else{
			owner.adListener.onAdNoFound(owner.adRequest);
		}
	}

}
