// Stand-in for the Heyzap SDK (com.heyzap.sdk.ads): only the members this library calls.
package com.heyzap.sdk.ads;

public final class HeyzapAds {
    /** Status callbacks for one ad type; tag is the tag given to fetch/display. */
    public interface OnStatusListener {
        void onShow(String tag);

        void onClick(String tag);

        void onHide(String tag);

        void onFailedToShow(String tag);

        void onAvailable(String tag);

        void onFailedToFetch(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }

    /** Tells whether a rewarded video was watched to its end. */
    public interface OnIncentiveResultListener {
        void onComplete(String tag);

        void onIncomplete(String tag);
    }
}
