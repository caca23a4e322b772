/*
 * Drives a single Mobile Ads InterstitialAd for the whole app through one shared instance. loadAd
 * creates the interstitial on first use and sends a request unless one is already in flight.
 * showAd displays the ad, and isReady needs both the interstitial and the inherited ready flag.
 * Load results go to an AdmobInterstitialListener built on this adapter.
 */
package app.ads.mediation;

import android.os.Bundle;
import android.text.TextUtils;

import com.easygame.commons.plugin.AdType;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdmobInterstitialAdapter extends BaseInterstitialPlugin{
    private static AdmobInterstitialAdapter instance = new AdmobInterstitialAdapter();

    private InterstitialAd interstitial;

    /**
     * Raised when a request is sent. While it is true, loadAd sends no new request.
     */
    boolean loading;
    private AdmobInterstitialAdapter(){

    }

    public static BaseInterstitialPlugin getInstance(){
        return instance;
    }


    private AdListener createListener() {
        return new AdmobInterstitialListener(this);
    }



    /**
     * Holds the most recently built request; each load that is not skipped replaces it.
     */
    private AdRequest request;
    @Override
    public void loadAd(AdRequest2 config) {
        super.loadAd(config);
        if(isEnabled()) {
            // The interstitial, its ad unit and its listener are set up once. Later configs with a
            // different adId reuse the first setup.
            if (interstitial == null) {
                try {
                    interstitial = new InterstitialAd(AppInit.app);
                    interstitial.setAdUnitId(config.adId);
                    interstitial.setAdListener(createListener());
                    adListener.onAdInit(config, config.adId);
                } catch (Exception e) {
                    adListener.onAdError(config, "init error!", e);
                    // When setup fails, this call sends no request and returns.
                    return;
                }

            }

            try {
                if (!loading) {

                    AdRequest.Builder builder = new AdRequest.Builder();
                    if (!TextUtils.isEmpty(AppConfig.admobTestDevice)) {
                        builder.addTestDevice(AppConfig.admobTestDevice);
                    }

                    // Child regions log "for family" and add the families extra with
                    // child-directed tagging. Other regions log "no family" and send a plain
                    // request.
                    if (ControlManager.isChildRegion(RemoteConfig.getInstance().getRegion())) {
                        AdLogger.log(getName(), AdType.TYPE_INTERSTITIAL, config.page, "for family");
                        Bundle extras = new Bundle();
                        extras.putBoolean("is_designed_for_families", true);
                        request = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
                    } else {
                        AdLogger.log(getName(), AdType.TYPE_INTERSTITIAL, config.page, "no family");
                        request = builder.build();
                    }

                    // The flag is set before the request goes out, so overlapping loadAd calls
                    // send at most one request.
                    loading = true;
                    adListener.onAdStartLoad(config);
                    interstitial.loadAd(request);

                }
            } catch (Exception e) {
                adListener.onAdError(config, "load add error!", e);
            }
        }
    }





    /**
     * Does nothing until loadAd has created the interstitial. The page is stored on adRequest
     * first, so callbacks fired during display report it.
     */
    @Override
    public void showAd(String page) {
        if(interstitial!=null){
            try{
                adRequest.page = page;
                interstitial.show();
            }catch (Exception e){
                adListener.onAdError(adRequest, "admob show interstitial error!", e);
            }
        }
    }

    /**
     * Requires both the interstitial object and the inherited ready flag.
     */
    @Override
    public boolean isReady() {
        return interstitial!=null && ready;
    }

    @Override
    public String getName() {
        return "admob";
    }
}
