package com.easygame.commons.plugin;

import android.content.Context;

/**
 * Screen density and orientation, read from the first context given to init.
 */
public final class AdSize {
    public static float density = 1.0F;
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
        density = ctx.getResources().getDisplayMetrics().density;
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE, read now.
     */
    public static int getOrientation() {
        return context.getResources().getConfiguration().orientation;
    }
}
