package app.ads.mediation;

import android.app.Activity;

import com.easygame.commons.plugin.AdType;

/**
 * Video counterpart of VungleInterstitialPlugin. It uses the same provider singleton, with
 * TYPE_VIDEO in place of TYPE_INTERSTITIAL.
 */
public final class VungleVideoPlugin extends BaseVideoPlugin {

	private static VungleVideoPlugin instance = new VungleVideoPlugin();


    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        VungleAdProvider.INSTANCE.updateActivity(activity);
    }

    @Override
    public void onConfigLoaded(AdRequest2 adRequest) {
        super.onConfigLoaded(adRequest);
        VungleAdProvider.INSTANCE.updateConfig(adRequest);
    }
    private VungleVideoPlugin() {

	}

	public static VungleVideoPlugin getInstance() {
		return instance;
	}



	@Override
	public void loadVideo(String placementId) {
		VungleAdProvider.INSTANCE.playAd(AdType.TYPE_VIDEO, placementId);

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
        // Readiness is asked per ad type, not per placement id.
        return VungleAdProvider.INSTANCE.isAdPlayable(AdType.TYPE_VIDEO);

	}

	@Override
	public String getSdkName() {
		// Same SDK name as the interstitial plugin.
		return "nvungle";
	}

}
