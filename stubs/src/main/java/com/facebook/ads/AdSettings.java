// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): only the members this library calls.
package com.facebook.ads;

public final class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
