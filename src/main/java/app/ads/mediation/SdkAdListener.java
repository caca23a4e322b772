package app.ads.mediation;

/**
 * Marks a press of the home key, so the next AdFacade.onResume may show the "switchin"
 * interstitial.
 */
final class SdkAdListener {
    void onHomePressed() {
        AdFacade.hasPendingHomeShow = true;
    }
}
