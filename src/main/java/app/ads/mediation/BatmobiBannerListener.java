/*
 * Relays MntLib banner callbacks for one BatmobiBannerHolder to the outer ad's adListener. It
 * keeps the holder's loading and loaded flags and its banner in step with load results.
 */
package app.ads.mediation;

import com.mnt.AdError;
import com.mnt.IAdListener;
import com.mnt.MntBanner;

class BatmobiBannerListener implements IAdListener{

	final BatmobiBannerAd.BatmobiBannerHolder holder;

	BatmobiBannerListener(BatmobiBannerAd.BatmobiBannerHolder holder){
			this.holder = holder;	
		}

		@Override
		public void onAdClicked() {
			this.holder.outer.adListener.onAdClicked(this.holder.adInfo);
		}

		@Override
		public void onAdClosed() {
			
		}

		@Override
		public void onAdError(AdError error) {

			// Both flags are cleared and banner stays null, so the holder's next load sends a new
			// request; the SDK error code becomes the message text.
			this.holder.loading=false;
			this.holder.loaded=false;
			
			if(error!=null){
				this.holder.outer.adListener.onAdError(this.holder.adInfo, String.valueOf(error.getErrorCode()),null);
			}else{
				this.holder.outer.adListener.onAdError(this.holder.adInfo, "AdError is Null!",null);
			}
		}

		@Override
		public void onAdLoadFinish(Object ad) {

			// A null result is reported as no fill; a non-null object that is not an MntBanner
			// leaves every flag as it was.
			if(ad==null){
				this.holder.outer.adListener.onAdNoFound(this.holder.adInfo);
				this.holder.loading=false;
				this.holder.loaded=false;
			}
			else if(ad instanceof MntBanner){
				// banner is stored before loaded turns true, so getView has a banner whenever
				// isReady reports true.
				this.holder.banner=(MntBanner)ad;
				this.holder.outer.adListener.onAdLoadSucceeded(this.holder.adInfo);
				this.holder.loading=false;
				this.holder.loaded=true;
			}
		}

		@Override
		public void onAdShowed() {
			this.holder.outer.adListener.onAdShow(this.holder.adInfo);
		}
		
	}
