/*
 * Relays AdView events for one NativeLoader to the adapter's adListener, tagging each with that
 * loader's config. Load results update the loaded and loading flags, and leaving the application
 * is reported as a click.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdListener;

class AdmobNativeListener extends AdListener{

    final AdmobNativeAdapter.NativeLoader owner;


    AdmobNativeListener(AdmobNativeAdapter.NativeLoader owner){
        this.owner = owner;
    }

    @Override
    public void onAdLeftApplication() {
        owner.adapter.adListener.onAdClicked(owner.adConfig);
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
        owner.adapter.adListener.onAdError(owner.adConfig, String.valueOf(errorCode), null);
    }


    @Override
    public void onAdClosed() {
        // Starts the next request before reporting the close. loaded keeps its old value until the
        // new result arrives, and load is skipped if loading is still true.
        owner.load();
        owner.adapter.adListener.onAdClosed(owner.adConfig);
    }

}
