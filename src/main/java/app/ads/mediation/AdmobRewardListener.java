/*
 * Relays rewarded-video events for one RewardedLoader to the adapter's adListener, tagging each
 * with that loader's config. Load results update the loaded and loading flags, which
 * RewardedLoader.load and show read. Closing clears loaded, so show will not play the same ad
 * again, but no new load is started here.
 */
package app.ads.mediation;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class AdmobRewardListener implements RewardedVideoAdListener{

    final AdmobRewardedAdapter.RewardedLoader owner;

    AdmobRewardListener(AdmobRewardedAdapter.RewardedLoader owner){
        this.owner = owner;
    }



    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The RewardItem's type and amount are not passed on; only the config is reported.
        owner.adapter.adListener.onRewarded(owner.adConfig);
    }

            /*
             * 激励广告离开应用程序
             */
    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Leaving the application is reported as a click.
        owner.adapter.adListener.onAdClicked(owner.adConfig);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Clearing loaded makes isReady false and makes show do nothing until another load
        // succeeds.
        owner.loaded = false;
        owner.adapter.adListener.onAdClosed(owner.adConfig);
    }

            /*
             * 激励广告已经加载。
             */
    @Override
    public void onRewardedVideoAdLoaded() {
        owner.loaded = true;
        owner.loading = false;
        owner.adapter.adListener.onAdLoadSucceeded(owner.adConfig);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        owner.adapter.adListener.onAdShow(owner.adConfig);
    }

            /*
             * 激励广告已经开始播放
             */
    @Override
    public void onRewardedVideoStarted() {
        // Playback start maps to onAdView, separate from the onAdShow sent when the ad opens.
        owner.adapter.adListener.onAdView(owner.adConfig);
    }

            /*
             * 激励广告加载失败
             */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        owner.loaded = false;
        owner.loading = false;
        // The numeric error code becomes the message string, with no exception.
        owner.adapter.adListener.onAdError(owner.adConfig, String.valueOf(errorCode), null);
    }
}
