// Stand-in for the DU Ad SDK (com.duapps.ad): only the members this library calls.
package com.duapps.ad;

public class AdError {
    static final int NO_FILL = 1001;

    private final int errorCode;

    AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
