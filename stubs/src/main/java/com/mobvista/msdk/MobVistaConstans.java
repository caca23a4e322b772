// Stand-in for the Mobvista SDK (com.mobvista.msdk): only the members this library calls.
package com.mobvista.msdk;

public final class MobVistaConstans {
    /** Whether a video plays only after it is fully downloaded; the stand-in just stores it. */
    public static boolean IS_DOWANLOAD_FINSH_PLAY = false;
}
