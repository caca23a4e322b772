// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this library calls.
package com.unity3d.ads;

/** Read by reflection for the SDK version. */
public final class BuildConfig {
    public static final String VERSION_NAME = "2.0.8";
}
