/*
 * Handles the SDK's click outcome for a native card and reaches the native ad through the view
 * click listener it holds. Success and failure both clear ready and preloading, so the shown
 * campaign is spent and the next loadAd can preload again. Success reports a click, and failure
 * reports an error with the SDK message.
 */
package app.ads.mediation;

import com.arrkii.nativesdk.Campaign;
import com.arrkii.nativesdk.ClickListener;

class ArrkiiNativeClickListener implements ClickListener {
    final ArrkiiNativeViewClickListener owner;

    ArrkiiNativeClickListener(ArrkiiNativeViewClickListener viewListener) {
        owner = viewListener;
    }

    public void onAdClickFailed(Campaign campaign, String message) {
        owner.owner.ready = false;
        owner.owner.preloading = false;
        owner.owner.adListener.onAdError(owner.owner.adRequest, message, null);
    }

    public void onAdClicked(Campaign campaign, String clickUrl, int type) {
        owner.owner.ready = false;
        owner.owner.preloading = false;
        owner.owner.adListener.onAdClicked(owner.owner.adRequest);
    }
}
