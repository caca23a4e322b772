/*
 * Forwards taps inside the shown interstitial view: the action button reports a click, and the
 * close button dismisses the owner's dialog and reports a close, with no delay check, unlike the
 * back key.
 */
package app.ads.mediation;

import com.arrkii.nativesdk.adpack.interstitial.InterstitialViewListener;

class ArrkiiInterstitialViewListener implements InterstitialViewListener {

    final ArrkiiInterstitialAd owner;

    ArrkiiInterstitialViewListener(ArrkiiInterstitialAd ad) {
        owner = ad;
    }

    @Override
    public void onActionBtnClick() {
        owner.adListener.onAdClicked(owner.adRequest);
    }

    @Override
    public void onCloseBtnClick() {
        owner.dismissDialog();
        owner.adListener.onAdClosed(owner.adRequest);
    }
}
