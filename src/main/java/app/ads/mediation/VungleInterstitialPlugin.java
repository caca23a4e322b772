package app.ads.mediation;

import android.app.Activity;

import com.easygame.commons.plugin.AdType;

/**
 * Singleton that sends interstitial loads and readiness checks to the shared
 * VungleAdProvider.INSTANCE, which the video plugin also uses.
 */
public final class VungleInterstitialPlugin extends BaseInterstitialPlugin {

	private static VungleInterstitialPlugin instance = new VungleInterstitialPlugin();


    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        // Also refreshed on show so the provider holds whichever activity is now in front.
        VungleAdProvider.INSTANCE.updateActivity(activity);
    }

    @Override
    public void onConfigLoaded(AdRequest2 adRequest) {
        super.onConfigLoaded(adRequest);
        VungleAdProvider.INSTANCE.updateConfig(adRequest);
    }
    private VungleInterstitialPlugin() {

	}

	public static BaseInterstitialPlugin getInstance() {
		return instance;
	}



	@Override
	public void loadInterstitial(String placementId) {
		// A load request starts playback through the provider.
		VungleAdProvider.INSTANCE.playAd(AdType.TYPE_INTERSTITIAL, placementId);

	}

    @Override
    public void onActivityShow(Activity activity) {
        super.onActivityShow(activity);
        VungleAdProvider.INSTANCE.updateActivity(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        super.onActivityDestroy(activity);
    }

    @Override
	public boolean isReady() {
        return VungleAdProvider.INSTANCE.isAdPlayable(AdType.TYPE_INTERSTITIAL);

	}

	@Override
	public String getSdkName() {
		return "nvungle";
	}

}
