/*
 * Maps the SDK's reward-video events onto the owning RewardVideoProvider and its adListener. Every
 * callback clears owner.loading so another load may start. Only onVideoLoadSuccess sets
 * owner.ready, and all the others clear it, including clicks and show events. A fresh load is
 * therefore needed after an ad has been displayed. RewardVideoProvider.isReady also asks the
 * handler itself, so ready alone does not make an ad playable.
 */
package app.ads.mediation;

import com.mobvista.msdk.out.RewardVideoListener;

class RewardVideoListenerImpl implements RewardVideoListener {
    final RewardVideoProvider owner;

    RewardVideoListenerImpl(RewardVideoProvider owner) {
        this.owner = owner;
    }

    /**
     * Every close is reported as closed, and then rewarded when the SDK's flag says the video was
     * watched to its end, whatever amount it passes.
     */
    public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdClosed(owner.adRequest);
        if (isCompleteView) owner.adListener.onRewarded(owner.adRequest);
    }

    public void onAdShow() {
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdShow(owner.adRequest);
    }

    public void onShowFail(String message) {
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdError(owner.adRequest, message, null);
    }

    public void onVideoAdClicked(String unitId) {
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdClicked(owner.adRequest);
    }

    public void onVideoLoadFail() {
        owner.ready = false;
        owner.loading = false;
        owner.adListener.onAdNoFound(owner.adRequest);
    }

    public void onVideoLoadSuccess() {
        owner.ready = true;
        owner.loading = false;
        owner.adListener.onAdLoadSucceeded(owner.adRequest);
    }
}
