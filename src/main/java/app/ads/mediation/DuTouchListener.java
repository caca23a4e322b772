package app.ads.mediation;

import android.view.MotionEvent;
import android.view.View;

import com.easygame.commons.R;

/**
 * Base of the touch listeners of DuNativeInterstitialAd. A listener takes the whole touch
 * gesture of its view and acts once, when the finger is lifted.
 */
abstract class DuTouchListener implements View.OnTouchListener {
    final DuNativeInterstitialAd owner;

    DuTouchListener(DuNativeInterstitialAd owner) {
        this.owner = owner;
    }

    /**
     * Called on ACTION_UP with the touched view.
     */
    abstract void onTouchUp(View v);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The gesture is consumed from ACTION_DOWN on; otherwise a view that is not clickable
        // would never receive the ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onTouchUp(v);
        }
        return true;
    }

    /**
     * Passes the touch on as a click on the ad layout that was registered with the SDK.
     */
    static void clickAd(View v) {
        View adLayout = v.getRootView().findViewById(R.id.easygame_adLayout);
        if (adLayout != null) {
            adLayout.performClick();
        }
    }
}
