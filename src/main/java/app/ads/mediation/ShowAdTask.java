package app.ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Shows an ad by the numbers of AdFacade.isAdReady: 1 a native ad across the top, 2 a banner,
 * any other an interstitial.
 */
final class ShowAdTask implements Runnable {
    private final Activity activity;
    private final int type;

    ShowAdTask(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 1) {
            NativeManager.getInstance().show(activity, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, null);
        } else if (type == 2) {
            BannerManager.getInstance().show(activity);
        } else {
            AdFacade.showInterstitial(null);
        }
    }
}
