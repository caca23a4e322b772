// Stand-in for the Avocarrot SDK (com.avocarrot.androidsdk): only the members this library calls.
package com.avocarrot.androidsdk;

import java.util.List;

/** Callbacks for AvocarrotCustom; override the ones needed. */
public class AvocarrotCustomListener {
    public void onAdClicked() {
    }

    public void onAdError(AdError error) {
    }

    public void onAdLoaded(List<CustomModel> models) {
    }
}
