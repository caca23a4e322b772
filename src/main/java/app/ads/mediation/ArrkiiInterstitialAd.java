/*
 * Shows a full-screen interstitial from the SDK inside a themed dialog. loadAd splits the request
 * id into an app id and a slot id, initialises the SDK and preloads. ArrkiiInterstitialListener
 * reports the outcome back through the shared loading and ready fields. showAd takes the SDK's
 * view, puts it in a new InterstitialDialog and starts a close lock measured from lastShowTime and
 * delayMillis. The dialog is closed by the SDK's close button through
 * ArrkiiInterstitialViewListener, or by the back key once the lock has passed.
 */
package app.ads.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.arrkii.nativesdk.SDK;
import com.arrkii.nativesdk.adpack.interstitial.Interstitial;
import com.easygame.commons.R;
import com.easygame.commons.plugin.AdType;

import java.util.Random;

public class ArrkiiInterstitialAd extends BaseInterstitialPlugin {

    private static ArrkiiInterstitialAd instance;
    private InterstitialDialog dialog;
    boolean loading = false;
    private int delayMillis;
    long lastShowTime;
    private View adView;
    private String appId;
    private String slotId;

    /**
     * The view listener is registered once, when the single instance is built, so
     * ActivityHook.currentActivity must be set before the first getInstance call.
     */
    private ArrkiiInterstitialAd() {
        Interstitial.getInstance(ActivityHook.currentActivity).setInterstitialViewListener(new ArrkiiInterstitialViewListener(this));
    }

    public static ArrkiiInterstitialAd getInstance() {
        if (instance == null) {
            synchronized (ArrkiiInterstitialAd.class) {
                if (instance == null) {
                    instance = new ArrkiiInterstitialAd();
                }
            }
        }
        return instance;
    }

    final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private boolean isDelayElapsed() {
        return System.currentTimeMillis() - lastShowTime > delayMillis;
    }

    @Override
    public void loadAd(AdRequest2 request) {
        super.loadAd(request);
        // The loading guard drops a second load while a preload is pending; the load listener or
        // the catch below clears it.
        if (isEnabled() && !loading)
            try {
                // The id must be two parts joined by "_": "123_456" gives app id "123" and slot id
                // "456", while "1_2_3" has three parts and is reported as an id error.
                String ids[] = request.adId.split("_");
                if (ids.length == 2) {
                    appId = ids[0];
                    slotId = ids[1];
                    SDK.init(AppInit.app, appId, slotId, null);
                    loading = true;
                    adListener.onAdStartLoad(request);
                    Interstitial.getInstance(ActivityHook.currentActivity).preload(appId, slotId, null, new ArrkiiInterstitialListener(this, request));
                } else {
                    adListener.onAdError(request, "id error", null);
                }
            } catch (Exception e) {
                loading = false;
                adListener.onAdError(request, "load ad error!", e);
            }
    }

    @Override
    public void showAd(String page) {
        adRequest.page = page;
        // The lock is maxDelaySeconds in milliseconds, so 3 gives 3000 ms; at 0 or below it is a
        // random 0 to 1999 ms. The lock and lastShowTime are reset even when no ad is ready.
        if (RemoteConfig.getInstance().maxDelaySeconds > 0) {
            delayMillis = RemoteConfig.getInstance().maxDelaySeconds * 1000;
        } else {
            delayMillis = new Random().nextInt(2000);
        }
        lastShowTime = System.currentTimeMillis();
        if (isReady()) {
            adView = Interstitial.getInstance(ActivityHook.currentActivity).show();
            dialog = new InterstitialDialog(ActivityHook.currentActivity, R.style.easygame_dialog);
            dialog.setContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.show();
            // isReady here asks the SDK, so this clears only the field the load listener sets.
            ready = false;
            adListener.onAdShow(adRequest);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        try {
            dismissDialog();
        } catch (Exception e) {
            adListener.onAdError(adRequest, "onDestroy error", e);
        }
    }

    @Override
    public boolean isReady() {
        return Interstitial.getInstance(ActivityHook.currentActivity).isReady();
    }

    @Override
    public String getName() {
        return "arrkii";
    }

    /**
     * Inner class, so the back key can reach the owner's close lock, request and listener.
     */
    public class InterstitialDialog extends Dialog {

        public InterstitialDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        /**
         * With maxDelaySeconds at -1 or below, the back key never closes the dialog. Otherwise
         * it closes only after the lock window.
         */
        @Override
        public void onBackPressed() {
            if (RemoteConfig.getInstance().maxDelaySeconds > -1) {
                if (isDelayElapsed()) {
                    dismissDialog();
                    adListener.onAdClosed(adRequest);
                } else {
                    AdLogger.log(getName(), AdType.TYPE_INTERSTITIAL, adRequest.page, "delay no close");
                }
            }
        }
    }
}
