// Stand-in for the Vungle SDK (com.vungle.publisher): only the members this library calls.
package com.vungle.publisher;

public interface VungleAdEventListener {
    void onAdAvailabilityUpdate(String placement, boolean isAdAvailable);

    void onAdEnd(String placement, boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdStart(String placement);

    void onUnableToPlayAd(String placement, String reason);
}
