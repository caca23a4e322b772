// Stand-in for the AdMob SDK (com.google.ads.mediation.admob): only the members this library calls.
package com.google.ads.mediation.admob;

/** Only used as the key class for network extras in AdRequest.Builder. */
public final class AdMobAdapter {
}
