package com.easygame.commons.ads;

import com.easygame.commons.data.AdBase;

/**
 * The host's listener for ad events (AdFacade.setAdListener). Override the events you need; ad is
 * the network's name and the ad type (an AdRequest2, with adId and page, for network ads).
 */
public abstract class AdListener {
    public void onAdLoaded(AdBase ad) {
    }

    public void onAdShow(AdBase ad) {
    }

    public void onAdClicked(AdBase ad) {
    }

    public void onAdClosed(AdBase ad) {
    }

    public void onRewarded(AdBase ad) {
    }

    public void onAdError(AdBase ad, String message) {
    }
}
