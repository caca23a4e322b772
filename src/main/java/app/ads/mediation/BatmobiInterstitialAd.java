/*
 * Loads and shows Batmobi 320x480 interstitials through MntLib, with one holder per host in the
 * same way as the banner plugin. The key comes from the current activity, else the application,
 * else -1. loadAd sets the placement, creates a holder on first use and triggers its load. showAd
 * and isReady look up the holder for the current host, while onDestroy uses the activity it is
 * given. Each holder's BatmobiInterstitialListener stores the loaded ad and keeps ready and
 * loading current.
 */
package app.ads.mediation;

import android.app.Activity;
import android.text.TextUtils;

import com.mnt.IAdListener;
import com.mnt.MntAdType;
import com.mnt.MntBuild;
import com.mnt.MntInterstitial;
import com.mnt.MntLib;

import java.util.HashMap;

public class BatmobiInterstitialAd extends BaseInterstitialPlugin {

	private static BatmobiInterstitialAd instance = new BatmobiInterstitialAd();

	public static BatmobiInterstitialAd getInstance() {
		return instance;
	}	
	
	private HashMap<Integer,BatmobiInterstitialHolder> holders = new HashMap<Integer,BatmobiInterstitialHolder>();	
	private String placement;	

	private BatmobiInterstitialAd(){
	}
	
	@Override
	public void loadAd(AdRequest2 request) {		

		super.loadAd(request);
		
		if (this.isEnabled()) {
			
			// the ad id must have three '_'-separated parts; the placement is everything after the first one
			if(!TextUtils.isEmpty(request.adId)){
				// As with the banner, adId "x_12_34" yields placement "12_34" and any count other
				// than three parts returns early.
				if(request.adId.split("_").length!=3)return;
				placement=request.adId.substring(request.adId.indexOf("_")+1);
			}

			try{
				int hashcode=-1;
				if(ActivityHook.currentActivity!=null){
					hashcode=ActivityHook.currentActivity.hashCode();
				}else if(AppInit.app!=null){
					hashcode=AppInit.app.hashCode();
				}
				// On first sight of a key, setup already starts a load. The load call below then
				// returns early because loading is set, so only one request goes out.
				if(!holders.containsKey(hashcode)){	
					BatmobiInterstitialHolder holder=new BatmobiInterstitialHolder();
					holder.setup(request);
					holders.put(hashcode, holder);
					adListener.onAdInit(request, request.adId);
				}
				if(holders.containsKey(hashcode)){
					BatmobiInterstitialHolder holder=holders.get(hashcode);
					holder.load();					
				}
			}catch(Exception ex){
				adListener.onAdError(request, "loadAd error!",ex);
			}
		}
	}
	
	@Override
	public void showAd(String page) {
		try{
			int hashcode=-1;
			if(ActivityHook.currentActivity!=null){
				hashcode=ActivityHook.currentActivity.hashCode();
			}else if(AppInit.app!=null){
				hashcode=AppInit.app.hashCode();
			}
			// With no holder for the current host nothing is shown and no callback is sent.
			if(holders.containsKey(hashcode)){
				BatmobiInterstitialHolder holder = holders.get(hashcode);
				holder.show(page);
			}
		}catch(Exception ex){
			adListener.onAdError(adRequest, "showInterstitial error!", ex);
		}
	}	

	@Override
	public void onDestroy(Activity mainActivity) {
		super.onDestroy(mainActivity);

        // Here the key is mainActivity's own hash code, so the holder removed is the one created
        // while that activity was current.
        int hashcode = mainActivity.hashCode();
        if (holders.containsKey(hashcode)) {
        	BatmobiInterstitialHolder holder = holders.get(hashcode);
			holder.destroy();
        	holders.remove(hashcode);     
        }
	}	

	@Override
	public boolean isReady() {
		try{
			int hashcode=-1;
			if(ActivityHook.currentActivity!=null){
				hashcode=ActivityHook.currentActivity.hashCode();
			}else if(AppInit.app!=null){
				hashcode=AppInit.app.hashCode();
			}
			if(holders.containsKey(hashcode)){
				BatmobiInterstitialHolder holder = holders.get(hashcode);
				return holder.isReady();
			}
		}catch(Exception ex){
			adListener.onAdError(adRequest, "ready error!",ex);
		}
		return false;
	}

	@Override
	public String getName() {
		return "batmobi";
	}

	/**
	 * ready is set by the listener when an MntInterstitial arrives and cleared by any click,
	 * close, show or error; loading blocks overlapping requests.
	 */
	class BatmobiInterstitialHolder{

		final BatmobiInterstitialAd outer = BatmobiInterstitialAd.this;
		boolean ready;
		boolean loading;
		MntInterstitial ad;
		AdRequest2 adInfo;
		private MntBuild.Builder builder;	

		private IAdListener createListener() {
			return new BatmobiInterstitialListener(this);
		}

		public void load(){
			
			// Neither ready nor ad is checked, so once loading is cleared a new request may
			// replace a loaded ad.
			if(this.loading)return;

			loading=true;
			MntLib.load(builder.build());		
		}
		
		public void setup(AdRequest2 adInfo) {
			this.adInfo=adInfo;
			// The builder and its listener are made once per holder; a repeat setup only replaces
			// adInfo and starts a load.
			if(builder==null){
				builder = new MntBuild.Builder(AppInit.app, placement, MntAdType.INTERSTITIAL_320X480.getType(), createListener());		
			}
			load();
		}

		public void show(String page) {
			// The test is on ad, not ready, and ad stays set after a show.
			if(this.ad!=null){
				// The page is written into adInfo so the listener's later callbacks carry it.
				this.adInfo.page=page;
				ad.show();					
			}
		}

		public boolean isReady() {
			return this.ready;
		}

		public void destroy() {
			if(this.ad!=null){
				try{
					this.ad.onDestory();
				}catch(Exception ex){
	        		adListener.onAdError(adInfo, "destroy error!", ex);
				}
			}
		}
	}
	
}
