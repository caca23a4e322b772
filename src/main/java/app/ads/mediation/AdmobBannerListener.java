/*
 * Relays AdView events for one BannerLoader to the adapter's adListener, tagging each event with
 * the loader's config. Load success and failure also update the loader's loaded and loading flags,
 * which isReady and the next load read.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdListener;

class AdmobBannerListener extends AdListener{

    final AdmobBannerAdapter.BannerLoader owner;
    AdmobBannerListener(AdmobBannerAdapter.BannerLoader owner){
        this.owner = owner;
    }


    @Override
    public void onAdOpened() {
        owner.adapter.adListener.onAdShow(owner.adConfig);
    }

            /*
             * 广告加载成功
             */
    @Override
    public void onAdLoaded() {
        owner.loaded = true;
        owner.loading = false;
        owner.adapter.adListener.onAdLoadSucceeded(owner.adConfig);
    }

            /*
             * 广告加载失败
             * int errorCode ：错误代码
             */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        owner.loaded = false;
        owner.loading = false;
        // The numeric error code becomes the message string, and no exception is passed.
        owner.adapter.adListener.onAdError(owner.adConfig, String.valueOf(errorCode), null);
    }


    @Override
    public void onAdClosed() {
        owner.adapter.adListener.onAdClosed(owner.adConfig);
    }

}
