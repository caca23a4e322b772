// Stand-in for the Vungle SDK (com.vungle.publisher): only the members this library calls.
package com.vungle.publisher;

/** Play options; the stand-in ignores them. */
public class AdConfig {
    public void setIncentivizedUserId(String incentivizedUserId) {
    }

    public void setOrientation(Orientation orientation) {
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
    }
}
