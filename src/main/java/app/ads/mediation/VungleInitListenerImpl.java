package app.ads.mediation;

import com.vungle.publisher.VungleInitListener;

class VungleInitListenerImpl implements VungleInitListener {
    final VungleAdProvider owner;

    VungleInitListenerImpl(VungleAdProvider owner) {
        this.owner = owner;
    }

    /**
     * Resets loading and drops the SDK instance so the next loadAd runs a full init again.
     */
    public void onFailure(Throwable throwable) {
        AdLogger.logAd("nvungle", "all", owner.adRequest.page, "init failed");
        owner.loading = false;

        if (owner.vunglePub != null) {
            owner.vunglePub.clearEventListeners();
            owner.vunglePub = null;
        }
    }

    public void onSuccess() {
        owner.loading = false;
        owner.requestAd();
        owner.initSucceeded = true;
        AdLogger.logAd("nvungle", "all", owner.adRequest.page, "init success");
    }
}
