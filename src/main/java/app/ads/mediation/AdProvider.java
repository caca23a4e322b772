package app.ads.mediation;

import android.view.ViewGroup;

/**
 * Base of the native adapters: showAd puts the ad into parentContainer, sized layoutWidth x
 * layoutHeight.
 */
public abstract class AdProvider extends SdkProviderBase {
    ViewGroup parentContainer;
    int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    int layoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    boolean loading;

    public void onSizeChanged(int width, int height) {
        layoutWidth = width;
        layoutHeight = height;
    }

    public void onPaddingChanged(int left, int top, int right, int bottom) {
        if (parentContainer != null) {
            parentContainer.setPadding(left, top, right, bottom);
        }
    }
}
