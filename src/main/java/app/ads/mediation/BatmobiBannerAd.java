/*
 * Loads Batmobi 320x50 banners through the MntLib SDK and keeps one holder per host. The host key
 * is the hash code of the current activity, or of the application when no activity is known, or -1
 * when neither exists. loadAd derives the shared placement from the ad id, then creates and
 * registers a holder on first use and asks it to load. isReady, getView and onDestroy compute the
 * key again, so they reach the holder of whichever activity is current at that moment. Each holder
 * receives SDK results through a BatmobiBannerListener, which fills in its banner and flags.
 */
package app.ads.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mnt.IAdListener;
import com.mnt.MntAdType;
import com.mnt.MntBanner;
import com.mnt.MntBuild;
import com.mnt.MntLib;

import java.util.HashMap;
import java.util.Map;

public class BatmobiBannerAd extends BannerAdNetwork{
	
	private static BatmobiBannerAd instance=new BatmobiBannerAd();
	public static BatmobiBannerAd getInstance(){return instance;}
	private BatmobiBannerAd(){}
	
	/**
	 * Keyed by the host hash code each method computes; a key with no holder makes isReady false
	 * and getView null.
	 */
	private Map<Integer,BatmobiBannerHolder> holders = new HashMap<Integer,BatmobiBannerHolder>();
	/**
	 * Written by loadAd and read by a holder only when setup builds its builder, so an existing
	 * holder keeps the placement it was built with.
	 */
	private String placement;	
	
	@Override
	public void loadAd(AdRequest2 request) {

		super.loadAd(request);

		if(!this.isEnabled())return;		

		// the ad id must have three '_'-separated parts; the placement is everything after the first one
		if(!TextUtils.isEmpty(request.adId)){
			// For adId "x_12_34" split gives three parts and placement becomes "12_34", while
			// "x_12" gives two and the method returns. Java's split drops trailing empty parts, so
			// "x_12_" also gives two. An empty or null adId skips this block and keeps the
			// previous placement.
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
			// Only the first call for a key creates a holder and sends onAdInit; later calls reuse
			// the stored holder.
			if(!holders.containsKey(hashcode)){
				BatmobiBannerHolder holder = new BatmobiBannerHolder();
				holder.setup(request);
				holders.put(hashcode, holder);
				adListener.onAdInit(request, request.adId);
			}
			if(holders.containsKey(hashcode)){
				BatmobiBannerHolder holder = holders.get(hashcode);
				adListener.onAdStartLoad(request);
				// holder.load returns at once while a request is in flight or once a banner has
				// arrived, so repeated loadAd calls do not start new requests.
				holder.load();
			}
		}catch(Exception ex){
			adListener.onAdError(request, "load banner error!",ex);
		}
	}

	@Override
	public void onDestroy(Activity mainActivity) {
		super.onDestroy(mainActivity);
		try{
			int hashcode=-1;
			// The key is the current activity or application, as in the other methods, not
			// mainActivity. The holder is cleaned and then dropped, so the next loadAd builds a
			// fresh one.
			if(ActivityHook.currentActivity!=null){
				hashcode=ActivityHook.currentActivity.hashCode();
			}else if(AppInit.app!=null){
				hashcode=AppInit.app.hashCode();
			}
			if(holders.containsKey(hashcode)){
				BatmobiBannerHolder holder = holders.get(hashcode);
				holder.destroy();
				holders.remove(hashcode);
			}
		}catch(Exception ex){
			adListener.onAdError(adRequest, "onDestroy error!",ex);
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
				BatmobiBannerHolder holder = holders.get(hashcode);
				return holder.isLoaded();
			}else{
				return false;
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

	@Override
	public View getView() {
		try{
			int hashcode=-1;
			if(ActivityHook.currentActivity!=null){
				hashcode=ActivityHook.currentActivity.hashCode();
			}else if(AppInit.app!=null){
				hashcode=AppInit.app.hashCode();
			}
			// If the holder's banner has not arrived, banner.getView throws; the catch reports it
			// and null is returned.
			if(holders.containsKey(hashcode)){
				BatmobiBannerHolder holder = holders.get(hashcode);
				return holder.getView();
			}
		}catch(Exception ex){
			adListener.onAdError(adRequest, "getBannerView error!",ex);
		}
		return null;
	}

	
	/**
	 * Per-host state: loading is true from load until a listener callback clears it, and banner
	 * and loaded are set together once the SDK delivers an MntBanner.
	 */
	class BatmobiBannerHolder{
		final BatmobiBannerAd outer = BatmobiBannerAd.this;
		MntBanner banner;
		boolean loading,loaded;
		AdRequest2 adInfo;
		private MntBuild.Builder builder;	

		private IAdListener createListener() {
			return new BatmobiBannerListener(this);
		}

		public void setup(AdRequest2 adInfo) {
			this.adInfo=adInfo;
			// Built once with the application context and the placement current at this moment;
			// every load reuses it.
			builder = new MntBuild.Builder(AppInit.app, placement, MntAdType.Banner.BANNER_320X50.getType(), createListener());
		}

		public boolean isLoaded() {
			return loaded;
		}
		
		public View getView(){
			return this.banner.getView();
		}
		
		public void load(){

			if(this.loading)return;
			
			// Once a banner is held, this holder never requests another.
			if(this.banner!=null)return;
			
			this.loading=true;
			adListener.onAdStartLoad(adInfo);

			try{
				MntLib.load(builder.build());
			}catch(Exception ex){
				// Clearing loading lets a later call retry after the SDK throws synchronously.
				this.loading=false;
				adListener.onAdError(adInfo, "load ad error!", ex);
			}
		}
		
		public void destroy(){
			try{
				// Only the banner is cleaned here; onDestroy removes the holder from the map.
				if(this.banner!=null){
					this.banner.clean();
				}
			}catch(Exception ex){
        		adListener.onAdError(adInfo, "destroy exception!", ex);
			}
		}
	}
	
}
