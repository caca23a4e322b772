/*
 * Each event is logged with the ad's page; the page is filled in only for AdRequest2 units. Shows
 * and clicks are also tracked, and most events are forwarded to adListener when one is set.
 */
package app.ads.mediation;

import com.easygame.commons.ads.AdListener;
import com.easygame.commons.data.AdBase;

/**
 * The sink of every adapter's events (AdFacade.adConfig). Each event is logged; shows and clicks
 * go to the server's event log and to Adjust; load, show, click, close, reward and errors reach
 * the host's adListener.
 */
public class AdConfig3 {
    /**
     * May be null. Every forwarding method checks it, so events raised before the host sets one
     * are only logged.
     */
    public AdListener adListener;

    /**
     * Ads that are not AdRequest2 give null, which logAd prints as "[null]".
     */
    private static String page(AdBase ad) {
        return ad instanceof AdRequest2 ? ((AdRequest2) ad).page : null;
    }

    private void log(AdBase ad, String event) {
        AdLogger.logAd(ad.name, ad.type, page(ad), event);
    }

    /**
     * Only onAdShow and onAdClicked call this; closes, rewards and errors reach neither the server
     * log nor analytics.
     */
    private void track(AdBase ad, String event) {
        EventReporter.getInstance().reportAd(ad.name, ad.type, page(ad), event);
        AnalyticsManager.trackEvent(event, ad.type, ad.name, page(ad));
    }

    public void onAdInit(AdBase ad, String id) {
        log(ad, "init " + id);
    }

    public void onAdStartLoad(AdBase ad) {
        log(ad, "start load");
    }

    public void onAdLoadSucceeded(AdBase ad) {
        log(ad, "loaded");
        if (adListener != null) adListener.onAdLoaded(ad);
    }

    /**
     * The host sees a no-fill as onAdError with the message "no fill", told apart from other
     * errors only by that text.
     */
    public void onAdNoFound(AdBase ad) {
        log(ad, "no fill");
        if (adListener != null) adListener.onAdError(ad, "no fill");
    }

    public void onAdError(AdBase ad, String message, Exception e) {
        log(ad, "error " + message);
        // The stack trace goes only to the library log; the host gets just the message.
        if (e != null) AdLogger.logError(message, e);
        if (adListener != null) adListener.onAdError(ad, message);
    }

    public void onAdShow(AdBase ad) {
        log(ad, "show");
        track(ad, "show");
        if (adListener != null) adListener.onAdShow(ad);
    }

    public void onAdClicked(AdBase ad) {
        log(ad, "click");
        track(ad, "click");
        if (adListener != null) adListener.onAdClicked(ad);
    }

    public void onAdClosed(AdBase ad) {
        log(ad, "close");
        if (adListener != null) adListener.onAdClosed(ad);
    }

    public void onRewarded(AdBase ad) {
        log(ad, "reward");
        if (adListener != null) adListener.onRewarded(ad);
    }

    /**
     * View events are only logged and never reach the host.
     */
    public void onAdView(AdBase ad) {
        log(ad, "view");
    }

    public void onAdViewEnd(AdBase ad) {
        log(ad, "view end");
    }
}
