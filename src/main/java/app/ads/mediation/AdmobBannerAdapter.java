/*
 * Wraps a Mobile Ads AdView banner behind the BannerAdNetwork interface, as one shared instance.
 * loadAd keeps one BannerLoader per key: the current activity's hash, else the application's, else
 * -1. It creates the loader on first use and then asks it to load. The lifecycle callbacks,
 * isReady and getView find the loader under the same key and forward to it. Each loader owns one
 * AdView and a loading and a loaded flag, which AdmobBannerListener updates as results arrive.
 * Exceptions are caught and reported through the inherited adListener instead of being thrown.
 */
package app.ads.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public final class AdmobBannerAdapter extends BannerAdNetwork{



    /**
     * Eager singleton. The constructor is private, so every caller reaches this one object through
     * getInstance and shares the banners map.
     */
    private static AdmobBannerAdapter instance = new AdmobBannerAdapter();


    /**
     * Keyed by the hashCode of the current activity, or of the application when no activity is
     * current, or -1 when neither is set. Every method below but onDestroy computes the key the
     * same way, so a loader stored here is only found while that same activity is current.
     * onDestroy keys from the activity being destroyed.
     */
    private Map<Integer, BannerLoader> banners = new HashMap<>();

    private AdmobBannerAdapter(){
    }

    public static BannerAdNetwork getInstance(){
        return instance;
    }


    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        try{
            int hash = -1;
            // The key comes from the current activity, not from the activity argument. When no
            // loader exists for that key, the call does nothing.
            if(ActivityHook.currentActivity!=null)hash = ActivityHook.currentActivity.hashCode();
            else if(AppInit.app!=null)hash = AppInit.app.hashCode();

            if(banners.containsKey(hash)){
                banners.get(hash).resume();
            }
        }catch (Exception e){
            // Errors here are reported against the inherited adRequest, because there is no loader
            // config in scope.
            adListener.onAdError(adRequest, "onResume error!", e);
        }

    }




    @Override
    public void loadAd(AdRequest2 config) {
        super.loadAd(config);
        if(isEnabled()) {
            try {
                int hash = -1;
                if (ActivityHook.currentActivity != null) hash = ActivityHook.currentActivity.hashCode();
                else if (AppInit.app != null) hash = AppInit.app.hashCode();

                // Only the first loadAd for a key builds a loader and fires onAdInit. Later calls
                // reuse that loader, so a later config's adId is not applied to its AdView.
                if(!banners.containsKey(hash)) {
                    BannerLoader loader = new BannerLoader();
                    loader.init(config);
                    banners.put(hash, loader);
                    adListener.onAdInit(config, config.adId);
                }
                // The entry always exists at this point. load itself skips the call while an
                // earlier request is still in flight.
                if(banners.containsKey(hash))  banners.get(hash).load();
            } catch (Exception e) {
                adListener.onAdError(config, "Admob Banner loadAd error!", e);
            }
        }
    }




    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        try{
            int hash = -1;
            if(ActivityHook.currentActivity!=null)hash = ActivityHook.currentActivity.hashCode();
            else if(AppInit.app!=null)hash = AppInit.app.hashCode();
            if(banners.containsKey(hash)){
                banners.get(hash).pause();
            }
        }catch (Exception e){
            adListener.onAdError(adRequest, "onPause error!", e);
        }

    }

    @Override
    public void onDestroy(Activity activity){
        super.onDestroy(activity);
        try{
            int hash = -1;
            // A null activity falls back to the application's hash, matching the second choice of
            // the other methods.
            if(activity!=null)hash = activity.hashCode();
            else if(AppInit.app!=null)hash = AppInit.app.hashCode();

            if(banners.containsKey(hash)){
                banners.get(hash).destroy();
                // The entry is removed after destroy, so a later loadAd under the same key builds
                // a new AdView.
                banners.remove(hash);
            }
        }catch (Exception e){
            adListener.onAdError(adRequest, "onDestroy error!", e);
        }

    }

    @Override
    public boolean isReady() {
        try{
            int hash = -1;
            if(ActivityHook.currentActivity!=null)hash = ActivityHook.currentActivity.hashCode();
            else if(AppInit.app!=null)hash = AppInit.app.hashCode();

            if(banners.containsKey(hash)) {
                // Returns the loader's loaded flag. AdmobBannerListener sets it true on load
                // success and false on failure; nothing in this class clears it after display.
                return banners.get(hash).isLoaded();
            }
        }catch (Exception e){
            adListener.onAdError(adRequest, "ready error!", e);
        }
        return false;
    }

    @Override
    public String getName() {
        return "admob";
    }

    @Override
    public View getView() {
        try{
            int hash = -1;
            if(ActivityHook.currentActivity!=null)hash = ActivityHook.currentActivity.hashCode();
            else if(AppInit.app!=null)hash = AppInit.app.hashCode();

            if(banners.containsKey(hash)){
                // Returns the AdView even when no ad has loaded yet. null comes back only when no
                // loader exists for the key or an exception was caught.
                return banners.get(hash).getView();
            }
        }catch (Exception e){
            adListener.onAdError(adRequest, "getBannerView error!", e);
        }
        return null;
    }


    /**
     * Inner class, so its methods reach the adapter's adListener directly. One instance holds one
     * AdView and that view's request state.
     */
    class BannerLoader{
        private AdView adView;
        /**
         * True from the moment load sends a request until the listener reports success or failure.
         * While true, load sends nothing.
         */
        boolean loading;
        boolean loaded;
        /**
         * Config passed to every adListener callback from this loader and from its listener.
         */
        AdRequest2 adConfig;
        // Enclosing adapter, used by the listener class
        final AdmobBannerAdapter adapter = AdmobBannerAdapter.this;


        private AdListener createListener(){
            return new AdmobBannerListener(this);
        }



        /**
         * adConfig is replaced on every call, but the AdView is built only once. Its ad unit, size
         * and listener therefore come from the first config.
         */
        public void init(AdRequest2 adConfig){
            this.adConfig = adConfig;
            if(adView==null) {
                // Built on the application context rather than an activity.
                adView = new AdView(AppInit.app);
                adView.setAdUnitId(adConfig.adId);
                // A remote bannerStyle of 0 selects the standard BANNER size; any other value
                // selects SMART_BANNER.
                if (RemoteConfig.getInstance().bannerStyle == 0) adView.setAdSize(AdSize.BANNER);
                else adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdListener(createListener());
            }
        }



        public boolean isLoaded(){
            return loaded;
        }


        public View getView() {
            return adView;
        }


        /**
         * Builds a new AdRequest on each call that is not skipped by the loading flag.
         */
        public void load(){
            try {
                if (!loading) {
                    AdRequest request;
                    AdRequest.Builder builder = new AdRequest.Builder();

                    // Adds a test device only when AppConfig names one; a null or empty id leaves
                    // it out.
                    if (!TextUtils.isEmpty(AppConfig.admobTestDevice)) {
                        builder.addTestDevice(AppConfig.admobTestDevice);
                    }

                    // For regions that ControlManager reports as child regions, the request
                    // carries the families extra and child-directed tagging. All other regions get
                    // a plain request.
                    if(ControlManager.isChildRegion(RemoteConfig.getInstance().getRegion())){
                        Bundle extras = new Bundle();
                        extras.putBoolean("is_designed_for_families", true);
                        request = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
                    } else request = builder.build();

                    // The flag is raised before the start callback and the request. A second load
                    // that arrives before a result is therefore skipped.
                    loading = true;
                    adListener.onAdStartLoad(adConfig);
                    adView.loadAd(request);

                }
            }catch (Exception e){
                adListener.onAdError(adConfig, "loadAd error!", e);
            }
        }
        /**
         * destroy, pause and resume each forward to the AdView and report its exceptions instead
         * of throwing. They do nothing when there is no AdView.
         */
        public void destroy(){
            if(adView!=null){
                try {
                    adView.destroy();
                }catch (Exception e){
                    adListener.onAdError(adConfig, "destroy", e);
                }
            }
        }
        public void pause(){
            if(adView!=null){
                try {
                    adView.pause();
                }catch (Exception e){
                    adListener.onAdError(adConfig, "pause", e);
                }
            }
        }
        public void resume(){
            if(adView!=null){
                try {
                    adView.resume();
                }catch (Exception e){
                    adListener.onAdError(adConfig, "resume", e);
                }
            }
        }

    }


}
