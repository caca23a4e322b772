// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): only the members this library calls.
package com.facebook.ads;

public final class AdError {
    static final int NO_FILL = 1001;

    private final int errorCode;

    AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
