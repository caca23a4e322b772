/*
 * Runs rewarded video through the SDK handler as a singleton. loadAd returns early when disabled
 * or already loading, takes the unit id from adId and calls loadVideo. On its first run loadVideo
 * builds the handler, registers a connectivity receiver on the current activity and sets the
 * listener, then it loads. RewardVideoListenerImpl flips the shared ready and loading flags as
 * events arrive. showAd and isReady use the handler directly, so a load must have created it
 * before either is called.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.mobvista.msdk.MobVistaConstans;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.RewardVideoListener;
import com.mobvista.msdk.videocommon.download.NetStateOnReceive;

public class RewardVideoProvider extends BaseVideoPlugin {

    private static RewardVideoProvider INSTANCE = new RewardVideoProvider();
    boolean loading;
    private String                     unitId;
    private MVRewardVideoHandler       rewardHandler;
    private NetStateOnReceive          receiver;

    private RewardVideoProvider() {
    }

    public static RewardVideoProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Sets loading before the try so a repeated loadAd is ignored until a listener callback clears
     * it, or the load throws.
     */
    private void loadVideo() {
        loading = true;
        try {
            if (rewardHandler == null) {
                MobVistaConstans.IS_DOWANLOAD_FINSH_PLAY = true;

                rewardHandler = new MVRewardVideoHandler(ActivityHook.currentActivity, unitId);

                // The receiver is registered on the activity current at the first load. onDestroy
                // unregisters it from whatever activity is current then and logs if that throws.
                receiver = new NetStateOnReceive();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                ActivityHook.currentActivity.registerReceiver(receiver, filter);

                rewardHandler.setRewardVideoListener(createListener());
            }

            rewardHandler.load();
            adListener.onAdStartLoad(adRequest);
        } catch (Exception e) {
            loading = false;
            adListener.onAdError(adRequest, "load Video error!", e);
        }
    }

    private RewardVideoListener createListener() {
        return new RewardVideoListenerImpl(this);
    }

    @Override
    public void loadAd(AdRequest2 adData) {
        super.loadAd(adData);

        if (!isEnabled() || loading)
            return;

        if (!AppConfig.mobvistaInitialized) {
            AdLogger.log("mobvista is not init!");
        } else {
            if (!TextUtils.isEmpty(adData.adId)) {
                // An adId such as "a_b_c" gives unitId "c", and any other number of parts returns
                // with no event. An empty adId keeps the last unit id, and the handler keeps
                // whichever id it was created with.
                String[] args = adData.adId.split("_");
                if (args.length != 3) {
                    return;
                }

                unitId = args[2];
            }

            adListener.onAdInit(adData, unitId);

            loadVideo();
        }
    }

    @Override
    public void showAd(String page) {
        adRequest.page = page;
        // Without extraParam, a default reward name "Virtual Item" and amount "1" are passed to
        // the handler.
        if (TextUtils.isEmpty(AppConfig.extraParam)) {
            rewardHandler.show("Virtual Item", "1");
        } else {
            rewardHandler.show(AppConfig.extraParam);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

        try {
            ActivityHook.currentActivity.unregisterReceiver(receiver);
        } catch (Exception e) {
            AdLogger.log("mobvista unregisterReceiver!");
        }
    }

    @Override
    public boolean isReady() {
        return ready && rewardHandler.isReady();
    }

    @Override
    public String getName() {
        return "mobvista";
    }
}
