// Stand-in for the AdMob SDK (com.google.android.gms.ads): only the members this library calls.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    /** Full screen width; -1 stands for "match the width". */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private AdSize(int width, int height) {
    }
}
