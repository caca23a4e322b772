/*
 * Singleton video plugin that sends loads, shows and readiness checks to the shared
 * VungleAdProvider.INSTANCE, the same provider the interstitial plugin uses. Shows and readiness
 * checks pass the video ad type.
 */
package app.ads.mediation;

import android.app.Activity;

import com.easygame.commons.plugin.AdType;

public final class VungleVideoPlugin extends BaseVideoPlugin {

	private static VungleVideoPlugin instance = new VungleVideoPlugin();


    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        // Called at creation as well as on resume, so the provider is handed the activity before
        // the first resume.
        VungleAdProvider.INSTANCE.onResume(activity);
    }

    @Override
    public void loadAd(AdRequest2 adRequest) {
        super.loadAd(adRequest);
        VungleAdProvider.INSTANCE.loadAd(adRequest);
    }
    private VungleVideoPlugin() {

	}

	public static VungleVideoPlugin getInstance() {
		return instance;
	}



	@Override
	public void showAd(String page) {
		VungleAdProvider.INSTANCE.playAd(AdType.TYPE_VIDEO, page);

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
        return VungleAdProvider.INSTANCE.isAdPlayable(AdType.TYPE_VIDEO);

	}

	@Override
	public String getName() {
		// Same name as VungleInterstitialPlugin returns.
		return "nvungle";
	}

}
