// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): only the members this library calls.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();

    private AdSettings() {
    }

    public static void addTestDevice(String deviceHash) {
        if (!testDevices.contains(deviceHash)) testDevices.add(deviceHash);
    }
}
