package app.ads.mediation;

import com.vungle.publisher.VungleInitListener;

class VungleInitListenerImpl implements VungleInitListener {
    final VungleAdProvider owner;

    VungleInitListenerImpl(VungleAdProvider owner) {
        this.owner = owner;
    }

    /**
     * Resets initialized and drops the SDK instance so the next loadAd runs a full init again.
     */
    public void onFailure(Throwable throwable) {
        AdLogger.logAd("nvungle", "all", owner.adRequest.page, "init failed");
        owner.initialized = false;

        if (owner.vunglePub != null) {
            owner.vunglePub.clearEventListeners();
            owner.vunglePub = null;
        }
    }

    public void onSuccess() {
        owner.initialized = false;
        owner.requestAd();
        owner.pendingLoad = true;
        AdLogger.logAd("nvungle", "all", owner.adRequest.page, "init success");
    }
}
