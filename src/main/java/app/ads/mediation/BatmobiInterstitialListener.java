/*
 * Relays MntLib interstitial callbacks for one BatmobiInterstitialHolder to the outer ad's
 * adListener. It also stores the delivered ad and keeps the holder's ready and loading flags
 * current.
 */
package app.ads.mediation;

import com.mnt.AdError;
import com.mnt.IAdListener;
import com.mnt.MntInterstitial;

class BatmobiInterstitialListener implements IAdListener {

	final BatmobiInterstitialAd.BatmobiInterstitialHolder holder;

	BatmobiInterstitialListener(BatmobiInterstitialAd.BatmobiInterstitialHolder holder){
		this.holder = holder;	
	}

	@Override
	public void onAdClicked() {

		// Click, close, show and error each clear ready and loading, so isReady stays false until
		// another load succeeds.
		this.holder.ready=false;
		this.holder.loading=false;
		this.holder.outer.adListener.onAdClicked(holder.adInfo);
	}

	@Override
	public void onAdClosed() {

		this.holder.ready=false;
		this.holder.loading=false;
		this.holder.outer.adListener.onAdClosed(holder.adInfo);
	}

	@Override
	public void onAdError(AdError error) {

		this.holder.ready=false;
		this.holder.loading=false;
		this.holder.outer.adListener.onAdError(holder.adInfo, String.valueOf(error.getErrorCode()), null);
	}

	@Override
	public void onAdLoadFinish(Object ad) {

		// loading is cleared for every result, including an object that is not an MntInterstitial,
		// which leaves ready and ad as they were.
		this.holder.loading=false;
		
		if(ad==null){
			this.holder.ready=false;			
			this.holder.outer.adListener.onAdNoFound(holder.adInfo);
		}
		else if(ad instanceof MntInterstitial){
			this.holder.ready=true;
			// ad is stored together with ready so that show has an object to display.
			this.holder.ad=(MntInterstitial)ad;
			this.holder.outer.adListener.onAdLoadSucceeded(holder.adInfo);
		}
			
	}

	@Override
	public void onAdShowed() {

		this.holder.ready=false;
		this.holder.loading=false;
		this.holder.outer.adListener.onAdShow(holder.adInfo);
	}
	
}
