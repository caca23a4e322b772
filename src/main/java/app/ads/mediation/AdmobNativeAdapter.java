/*
 * Places a MEDIUM_RECTANGLE AdView into parentContainer. There is one NativeLoader per key: the
 * current activity's hash, else the application's, else -1. loadAd creates and loads the loader
 * for the current key, and showAd moves that loader's AdView into the container. The lifecycle
 * callbacks and isReady find the loader under the same key. AdmobNativeListener updates each
 * loader's loading and loaded flags and starts a new load when the ad is closed. Exceptions are
 * caught and reported through adListener.
 */
package app.ads.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.easygame.commons.plugin.AdType;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public final class AdmobNativeAdapter extends AdProvider{

    /**
     * Eager singleton behind a private constructor, so every caller shares the nativeAds map.
     */
    private static AdmobNativeAdapter instance = new AdmobNativeAdapter();




    /**
     * Key is the hashCode of the current activity, else of the application, else -1. Every method
     * below must compute it the same way, or it will miss the loader; onDestroy takes the
     * destroyed activity's instead of the current one's.
     */
    private Map<Integer, NativeLoader> nativeAds = new HashMap<>();

    private AdmobNativeAdapter(){
    }

    public static AdProvider getInstance(){
        return instance;
    }


    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        try{
            int hash = -1;
            // The key comes from the current activity; the activity argument is used only by the
            // superclass call.
            if(ActivityHook.currentActivity!=null)hash = ActivityHook.currentActivity.hashCode();
            else if(AppInit.app!=null)hash = AppInit.app.hashCode();

            if(nativeAds.containsKey(hash)){
                nativeAds.get(hash).resume();
            }
        }catch (Exception e){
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
                // reuse it, and their adId is not applied.
                if(!nativeAds.containsKey(hash)) {
                    NativeLoader loader = new NativeLoader();
                    loader.init(config);
                    nativeAds.put(hash, loader);
                    adListener.onAdInit(config, config.adId);
                }
                // The entry always exists at this point. load skips the call while a request is in
                // flight.
                if(nativeAds.containsKey(hash))  nativeAds.get(hash).load();
            } catch (Exception e) {
                adListener.onAdError(config, "AdMobNative loadAd error!", e);
            }
        }
    }


    @Override
    public void showAd(String page) {
        try{
            int hash = -1;
            if(ActivityHook.currentActivity!=null)hash = ActivityHook.currentActivity.hashCode();
            else if(AppInit.app!=null)hash = AppInit.app.hashCode();
            // Binds whenever a loader exists for the key. It does not check isLoaded, so an AdView
            // still loading can be placed.
            if(nativeAds.containsKey(hash)){
                nativeAds.get(hash).bindView(page);
            }
        }catch (Exception e){
            adListener.onAdError(adRequest, "bindView error!", e);
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        try{
            int hash = -1;
            if(ActivityHook.currentActivity!=null)hash = ActivityHook.currentActivity.hashCode();
            else if(AppInit.app!=null)hash = AppInit.app.hashCode();
            if(nativeAds.containsKey(hash)){
                nativeAds.get(hash).pause();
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
            // A null activity falls back to the application's hash.
            if(activity!=null)hash = activity.hashCode();
            else if(AppInit.app!=null)hash = AppInit.app.hashCode();

            if(nativeAds.containsKey(hash)){
                nativeAds.get(hash).destroy();
                // Removing the entry lets a later loadAd under the same key build a new AdView.
                nativeAds.remove(hash);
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

            if(nativeAds.containsKey(hash)) {
                // Returns the loaded flag, which only AdmobNativeListener changes.
                return nativeAds.get(hash).isLoaded();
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

    /**
     * Inner class, so it reads the adapter's adListener and parentContainer directly. One instance
     * owns one AdView and its request state.
     */
    class NativeLoader{
        private AdView adView;
        /**
         * True from the moment load sends a request until the listener reports a result. While
         * true, load sends nothing.
         */
        boolean loading;
        boolean loaded;
        /**
         * Config reported with every callback. bindView also writes the display page into it.
         */
        AdRequest2 adConfig;
        // Enclosing adapter, used by the listener class
        final AdmobNativeAdapter adapter = AdmobNativeAdapter.this;


        private AdListener createListener(){
            return new AdmobNativeListener(this);
        }

        /**
         * Does nothing without both a parentContainer and an AdView. Otherwise it records the page
         * on adConfig, so later callbacks report that page, and puts this AdView into the
         * container.
         */
        public void bindView(String page){
            if(parentContainer!=null){
                if(adView!=null)
                {
                    adConfig.page = page;
                    // Clearing first also detaches this AdView when it is already in this
                    // container; Android's addView throws for a child that still has a parent.
                    parentContainer.removeAllViews();
                    AdLogger.log("admob", "adView is null ?  ==>", adConfig.page, (adView==null)+"");
                    parentContainer.addView(adView);
                    // Keeps focus from moving into the ad's child views.
                    parentContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                }
            }
        }


        /**
         * adConfig is replaced each call, but the AdView, with its ad unit, size and listener, is
         * built only once from the first config.
         */
        public void init(AdRequest2 adConfig){
            this.adConfig = adConfig;
            if(adView==null) {
                adView = new AdView(AppInit.app);
                adView.setAdUnitId(adConfig.adId);
                // Fixed 300x250 medium rectangle size, not taken from remote config as in the
                // banner loader.
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdListener(createListener());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The centering rule applies when parentContainer is a RelativeLayout.
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                adView.setLayoutParams(params);
            }
        }

        public boolean isLoaded(){
            return loaded;
        }

        public void load(){
            try {
                // A new request is built only when no earlier one is in flight.
                if (!loading) {
                    AdRequest request;
                    AdRequest.Builder builder = new AdRequest.Builder();

                    if (!TextUtils.isEmpty(AppConfig.admobTestDevice)) {
                        builder.addTestDevice(AppConfig.admobTestDevice);
                    }

                    // Child regions log "for family" and add the families extra with
                    // child-directed tagging; other regions get a plain request.
                    if(ControlManager.isChildRegion(RemoteConfig.getInstance().getRegion())) {
                        AdLogger.log(getName(), AdType.TYPE_NATIVE, adConfig.page, "for family");
                        Bundle extras = new Bundle();
                        extras.putBoolean("is_designed_for_families", true);
                        request = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
                    }else {
                        request = builder.build();
                    }

                    // The flag is raised before the request, so a load started while another is
                    // still waiting for its result is skipped.
                    loading = true;
                    adListener.onAdStartLoad(adConfig);
                    adView.loadAd(request);

                }
            }catch (Exception e){
                adListener.onAdError(adConfig, "loadAd error!", e);
            }
        }
        /**
         * destroy, pause and resume forward to the AdView, report exceptions instead of throwing,
         * and do nothing when there is no AdView.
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
