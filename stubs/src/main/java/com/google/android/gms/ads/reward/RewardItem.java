// Stand-in for the AdMob SDK (com.google.android.gms.ads.reward): only the members this library calls.
package com.google.android.gms.ads.reward;

/** The reward passed to onRewarded; the library only uses the type. */
public final class RewardItem {
}
