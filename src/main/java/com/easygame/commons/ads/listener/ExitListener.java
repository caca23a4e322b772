package com.easygame.commons.ads.listener;

/**
 * The host's answer to the exit dialog of AdFacade.showExitAd.
 */
public interface ExitListener {
    void onExit();

    void onCancel();
}
