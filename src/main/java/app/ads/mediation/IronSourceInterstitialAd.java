/*
 * Singleton plugin that loads and shows IronSource interstitials through the static SDK. The first
 * enabled load registers an IronSourceInterstitialListener, which sets ready and clears loading as
 * results arrive. The loading flag stops overlapping loads, and isReady reports the ready flag.
 */
package app.ads.mediation;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSourceInterstitialAd extends BaseInterstitialPlugin {

	private static IronSourceInterstitialAd instance = new IronSourceInterstitialAd();

	public static BaseInterstitialPlugin getInstance() {
		return instance;
	}
	
	/**
	 * Package-visible so the listener can clear it when a load ends.
	 */
	boolean loading=false;
	private InterstitialListener listener = null;

	private IronSourceInterstitialAd(){
	}
	
	@Override
	public void loadAd(AdRequest2 request) {
		super.loadAd(request);
		
		if (this.isEnabled() && !loading) {
			try{
				// Registered once; later loads reuse the same listener.
				if (listener == null) {
					listener = createListener();
					IronSource.setInterstitialListener(listener);
				}

				loading = true;
				IronSource.loadInterstitial();
	
				// onAdStartLoad is sent only after loadInterstitial returns. If that call throws,
				// only the error is reported and loading is cleared.
				adListener.onAdStartLoad(request);

			}catch(Exception ex){
				loading = false;
				adListener.onAdError(request, "ironSource load error!",ex);
			}
		}
	}
	
	@Override
	public void showAd(String page) {
		try{
			adRequest.page=page;
			// Called without checking ready; page is stored first so the listener's callbacks
			// carry it.
			IronSource.showInterstitial();
		}catch(Exception ex){
			adListener.onAdError(adRequest, "ironSource interstitial show error!", ex);
		}
	}

	@Override
	public boolean isReady() {
		// ready is the inherited flag the listener sets in onInterstitialAdReady and clears on
		// load failure and on each show result.
		return ready;
	}

	@Override
	public String getName() {
		return "ironsource";
	}

	public InterstitialListener createListener(){
		return new IronSourceInterstitialListener(this);				
	}
	
}
