// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): only the members this library calls.
package com.facebook.ads;

/** Read by reflection for the SDK version. */
public final class BuildConfig {
    public static final String VERSION_NAME = "4.23.0";
}
