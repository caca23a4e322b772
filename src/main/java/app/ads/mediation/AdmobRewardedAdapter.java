/*
 * Wraps the Mobile Ads RewardedVideoAd behind BaseVideoPlugin as one shared instance, with one
 * RewardedLoader per key: the current activity's hash, else the application's, else -1. loadAd
 * builds a loader whose context is the current activity, sets up the SDK's rewarded video object,
 * and then requests an ad. showAd plays the ad once it has loaded. The lifecycle calls pass the
 * given activity on to the loader under the key. AdmobRewardListener updates the loader's flags
 * from the SDK callbacks.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public final class AdmobRewardedAdapter extends BaseVideoPlugin {

    /**
     * Eager singleton behind a private constructor; every caller shares rewardedAds.
     */
    private static AdmobRewardedAdapter instance = new AdmobRewardedAdapter();



    /**
     * Key is the hashCode of the current activity, else of the application, else -1. Every method
     * must compute it identically, except onDestroy, which takes the destroyed activity's.
     */
    private Map<Integer, RewardedLoader> rewardedAds = new HashMap<>();

    private AdmobRewardedAdapter(){
    }


    public static BaseVideoPlugin getInstance(){
        return instance;
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        try{
            int hash = -1;
            // The lookup uses the current activity, but the activity argument is what goes to the
            // SDK's resume.
            if(ActivityHook.currentActivity!=null)hash = ActivityHook.currentActivity.hashCode();
            else if(AppInit.app!=null)hash = AppInit.app.hashCode();

            if(rewardedAds.containsKey(hash)){
                rewardedAds.get(hash).resume(activity);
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

                // Only the first loadAd for a key creates, initializes and registers a loader and
                // fires onAdInit.
                if(!rewardedAds.containsKey(hash)) {
                    // The context is the current activity, which is null whenever the key fell
                    // back to the application or to -1.
                    RewardedLoader loader = new RewardedLoader(ActivityHook.currentActivity);
                    loader.init(config);
                    rewardedAds.put(hash, loader);
                    adListener.onAdInit(config, config.adId);
                }
                // load returns without a request when init left no rewarded object.
                if(rewardedAds.containsKey(hash))  rewardedAds.get(hash).load();
            } catch (Exception e) {
                adListener.onAdError(config, "AdMobVideo loadAd error!", e);
            }
        }
    }




    @Override
    public void showAd(String page) {
        try{
            int hash = -1;
            if(ActivityHook.currentActivity!=null)hash = ActivityHook.currentActivity.hashCode();
            else if(AppInit.app!=null)hash = AppInit.app.hashCode();
            if(rewardedAds.containsKey(hash)){
                // show plays only when the loader reports loaded.
                rewardedAds.get(hash).show(page);
            }
        }catch (Exception e){
            adListener.onAdError(adRequest, "showVideo error!", e);
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        try{
            int hash = -1;
            if(ActivityHook.currentActivity!=null)hash = ActivityHook.currentActivity.hashCode();
            else if(AppInit.app!=null)hash = AppInit.app.hashCode();

            if(rewardedAds.containsKey(hash)){
                rewardedAds.get(hash).pause(activity);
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
            // A null activity falls back to the application's hash, and that null activity is
            // still passed to the loader's destroy.
            if(activity!=null)hash = activity.hashCode();
            else if(AppInit.app!=null)hash = AppInit.app.hashCode();

            if(rewardedAds.containsKey(hash)){
                rewardedAds.get(hash).destroy(activity);
                // Removing the entry lets a later loadAd under the same key create a new loader.
                rewardedAds.remove(hash);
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
            if(rewardedAds.containsKey(hash)){
                // Returns the loaded flag, which AdmobRewardListener sets on load and clears on
                // failure or close.
                return rewardedAds.get(hash).isLoaded();
            }
        }catch (Exception e){
            adListener.onAdError(adRequest, "onDestroy error!", e);
        }
        return false;
    }

    @Override
    public String getName() {
        return "admob";
    }


    /**
     * Inner class, so it reaches the adapter's adListener directly. One instance holds one
     * rewarded video object, its context and its flags.
     */
    class RewardedLoader{
        private RewardedVideoAd rewardedAd;
        boolean loaded;
        /**
         * True from the moment load sends a request until a load result arrives. While true, load
         * sends nothing.
         */
        boolean loading;
        /**
         * The context given to MobileAds.initialize and getRewardedVideoAdInstance in init.
         */
        private Context context;
        AdRequest2 adConfig;
        // Enclosing adapter, used by the listener class
        final AdmobRewardedAdapter adapter = AdmobRewardedAdapter.this;

        public RewardedLoader(Context context){

            this.context = context;
        }

        private RewardedVideoAdListener createListener() {
            return new AdmobRewardListener(this);

        }




        public void load(){
            try {
                // Needs rewardedAd from init. Unlike the banner and native loaders, this request
                // has no test-device or child-region settings, and the ad unit id is passed with
                // loadAd.
                if (!loading && rewardedAd != null) {
                    // Set before the request, so a load made while a request is in flight is
                    // skipped.
                    loading = true;
                    AdRequest.Builder builder = new AdRequest.Builder();
                    adListener.onAdStartLoad(adConfig);
                    rewardedAd.loadAd(adConfig.adId, builder.build());
                }
            }catch (Exception e){
                adListener.onAdError(adConfig, "loadAd error!", e);
            }
        }


        public boolean isLoaded() {
            return loaded;
        }


        public void resume(Activity activity){
            if(rewardedAd!=null){
                try {
                    rewardedAd.resume(activity);
                }catch (Exception e){
                    adListener.onAdError(adConfig, "resume", e);
                }
            }
        }


        /**
         * adConfig is replaced on each call; SDK setup runs only while rewardedAd is null. If
         * initialize or getRewardedVideoAdInstance throws, rewardedAd stays null and load sends
         * nothing.
         */
        public void init(AdRequest2 adConfig){
            this.adConfig = adConfig;
            if(rewardedAd==null){
                try {
                    MobileAds.initialize(context);
                    rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
                    rewardedAd.setRewardedVideoAdListener(createListener());
                }catch (Exception e){
                    adListener.onAdError(adConfig, "initAd error!", e);
                }
            }


        }

        /**
         * Plays only when loaded. The page goes into adConfig first, so the listener's callbacks
         * report it. The close callback clears loaded, so a second show needs another successful
         * load.
         */
        public void show(String page){
            if(isLoaded()){
                try {
                    adConfig.page = page;
                    rewardedAd.show();
                }catch (Exception e){
                    adListener.onAdError(adConfig, "show error!", e);
                }
            }
        }


        /**
         * pause and destroy pass the given activity to the SDK, report exceptions instead of
         * throwing, and do nothing without a rewarded object.
         */
        public void pause(Activity activity){
            if(rewardedAd!=null){
                try {
                    rewardedAd.pause(activity);
                }catch (Exception e){
                    adListener.onAdError(adConfig, "pause", e);
                }
            }
        }

        public void destroy(Activity activity){
            if(rewardedAd!=null){
                try {
                    rewardedAd.destroy(activity);
                }catch (Exception e){
                    adListener.onAdError(adConfig, "destroy", e);
                }
            }
        }





    }


}
