// Stand-in for the Batmobi SDK (com.mnt): only the members this library calls.
package com.mnt;

public class AdError {
    static final int NO_FILL = 1;
    static final int BAD_REQUEST = 2;
    static final int AD_USED = 3;

    private final int errorCode;

    AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
