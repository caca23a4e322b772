/*
 * Wraps the built-in "self" NativeAdView as a singleton. Each loadAd replaces the previous view
 * with a new one and binds a listener to this provider. It reports the start of loading against
 * the fixed adData, not the request passed in. showAd moves the current view into parentContainer
 * and reports it shown, and size and padding changes are passed on to the view. loadAd therefore
 * has to run before those callbacks. showAd clears ready even when nothing could be shown.
 */
package app.ads.mediation;

import android.view.View;

import com.easygame.commons.plugin.AdType;
import com.easygame.commons.self.ads.NativeAdView;

public final class NativeAdViewProvider extends AdProvider {
    private static NativeAdViewProvider INSTANCE = new NativeAdViewProvider();
    private NativeAdView nativeAdView;
    AdRequest2 adData = new AdRequest2("self", AdType.TYPE_NATIVE);

    private NativeAdViewProvider() {

    }

    public static AdProvider getInstance() {
        return INSTANCE;
    }

    private NativeAdView.AdListener createListener() {
        return new NativeAdViewListenerImpl(this);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);
        nativeAdView.updateSize();
    }

    @Override
    public void onPaddingChanged(int l, int t, int r, int b) {
        super.onPaddingChanged(l, t, r, b);
        nativeAdView.updatePadding();
    }

    @Override
    public void loadAd(AdRequest2 adData) {
        // The base class receives the fixed adData, so the caller's request is not recorded.
        super.loadAd(this.adData);
        nativeAdView = new NativeAdView(AppInit.app);
        nativeAdView.setAdListener(createListener());
        nativeAdView.loadAd();
        AdFacade.adConfig.onAdStartLoad(this.adData);
    }

    @Override
    public void showAd(String page) {
        if (parentContainer != null && nativeAdView != null) {
            this.adData.page = page;
            parentContainer.removeAllViews();
            parentContainer.addView(nativeAdView);
            adListener.onAdShow(this.adData);
        }
        ready = false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "self";
    }

    @Override
    public View getView() {
        return super.getView();
    }
}
