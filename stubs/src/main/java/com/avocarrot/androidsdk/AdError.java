// Stand-in for the Avocarrot SDK (com.avocarrot.androidsdk): only the members this library calls.
package com.avocarrot.androidsdk;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError: " + message;
    }
}
