package app.ads.mediation;

import android.app.Activity;

/**
 * Places the first ready native ad over the activity at x, y, sized w x h.
 */
final class ShowNativeTask implements Runnable {
    private final Activity activity;
    private final int x, y, w, h;
    private final String placement;

    ShowNativeTask(Activity activity, int x, int y, int w, int h, String placement) {
        this.activity = activity;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.placement = placement;
    }

    @Override
    public void run() {
        NativeManager.getInstance().show(activity, x, y, w, h, placement);
    }
}
