// Stand-in for the Vungle SDK (com.vungle.publisher): only the members this library calls.
package com.vungle.publisher;

/** Play options; the stand-in only stores them. */
public class AdConfig {
    private String incentivizedUserId;
    private Orientation orientation;
    private boolean backButtonImmediatelyEnabled;

    public void setIncentivizedUserId(String incentivizedUserId) {
        this.incentivizedUserId = incentivizedUserId;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
        this.backButtonImmediatelyEnabled = enabled;
    }
}
