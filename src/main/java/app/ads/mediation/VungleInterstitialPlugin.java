package app.ads.mediation;

import android.app.Activity;

import com.easygame.commons.plugin.AdType;

/**
 * Singleton that sends interstitial loads, shows and readiness checks to the shared
 * VungleAdProvider.INSTANCE, which the video plugin also uses.
 */
public final class VungleInterstitialPlugin extends BaseInterstitialPlugin {

	private static VungleInterstitialPlugin instance = new VungleInterstitialPlugin();


    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        // Also refreshed on resume so the provider holds whichever activity is now in front.
        VungleAdProvider.INSTANCE.onResume(activity);
    }

    @Override
    public void loadAd(AdRequest2 adRequest) {
        super.loadAd(adRequest);
        VungleAdProvider.INSTANCE.loadAd(adRequest);
    }
    private VungleInterstitialPlugin() {

	}

	public static BaseInterstitialPlugin getInstance() {
		return instance;
	}



	@Override
	public void showAd(String page) {
		VungleAdProvider.INSTANCE.playAd(AdType.TYPE_INTERSTITIAL, page);

	}

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        VungleAdProvider.INSTANCE.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
    }

    @Override
	public boolean isReady() {
        return VungleAdProvider.INSTANCE.isAdPlayable(AdType.TYPE_INTERSTITIAL);

	}

	@Override
	public String getName() {
		return "nvungle";
	}

}
