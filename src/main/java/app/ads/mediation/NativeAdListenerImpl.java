/*
 * Relays native-ad SDK events to the owning NativeAdProvider. Each callback clears owner.loading,
 * and closes, errors and empty loads also clear owner.ready. A load that finishes with an
 * MntNative stores it in owner.nativeAd and sets ready, without telling adListener. A null result
 * is reported as no fill. Error codes are passed on as the message string.
 */
package app.ads.mediation;

import com.mnt.AdError;
import com.mnt.IAdListener;
import com.mnt.MntNative;

class NativeAdListenerImpl implements IAdListener {
    final NativeAdProvider owner;

    NativeAdListenerImpl(NativeAdProvider owner) {
        this.owner = owner;
    }

    public void onAdClicked() {
        owner.loading = false;
        owner.adListener.onAdClicked(owner.adRequest);
    }

    public void onAdClosed() {
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdClosed(owner.adRequest);
    }

    public void onAdError(AdError ade) {
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdError(owner.adRequest, String.valueOf(ade.getErrorCode()), null);
    }

    public void onAdLoadFinish(Object adsObject) {
        if (adsObject == null) {
            owner.ready = false;
            owner.loading = false;
            owner.adListener.onAdNoFound(owner.adRequest);
        } else if (adsObject instanceof MntNative) {
            owner.ready = true;
            owner.loading = false;
            owner.nativeAd = (MntNative) adsObject;
        }
    }

    public void onAdShowed() {
        owner.loading = false;
        owner.adListener.onAdShow(owner.adRequest);
    }
}
