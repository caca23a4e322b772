/*
 * Serves the built-in "self" banner as a singleton. loadAd creates one BannerAdView on first use,
 * with a listener bound to this provider, and asks it to load. It then reports the start of
 * loading against a fixed banner AdBase. getView clears the ready flag inherited from the base
 * class, shows the view and returns it, so a load has to come before a view request.
 */
package app.ads.mediation;

import android.view.View;

import com.easygame.commons.data.AdBase;
import com.easygame.commons.plugin.AdType;
import com.easygame.commons.self.ads.BannerAdView;

public final class BannerAdProvider extends BannerAdNetwork {

    private static BannerAdProvider INSTANCE = new BannerAdProvider();
    private BannerAdView bannerView;
    AdBase adData = new AdBase("self", AdType.TYPE_BANNER);

    private BannerAdProvider() {

    }

    public static BannerAdNetwork getInstance() {
        return INSTANCE;
    }

    private BannerAdView.AdListener createListener() {
        return new BannerListenerImpl(this);
    }

    @Override
    public void loadAd(AdRequest2 request) {
        super.loadAd(request);
        // The view and its listener are built once and reused by every later load.
        if (bannerView == null) {
            bannerView = new BannerAdView(AppInit.app);
            bannerView.setAdListener(createListener());
        }
        bannerView.loadAd();
        AdFacade.adConfig.onAdStartLoad(this.adData);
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
        ready = false;
        bannerView.show();
        return bannerView;
    }
}
