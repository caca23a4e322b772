/*
 * Turns Vungle placement callbacks into calls on the owning VungleAdProvider's adListener, using
 * that provider's single adRequest for every placement. Availability updates and unplayable ads
 * clear the provider's loading flag and report no fill. An ad start reports a show, and an ad end
 * reports a click, a reward and then a close. Because there is one shared adRequest, its type
 * reflects the placement of the most recent callback.
 */
package app.ads.mediation;

import android.text.TextUtils;

import com.easygame.commons.plugin.AdType;
import com.vungle.publisher.VungleAdEventListener;

/**
 * Forwards Vungle SDK events to the provider's listener. Each handler first sets
 * manager.adRequest.type from the placement id; a placement matching neither configured id keeps
 * the previous type.
 */
class VungleAdListener implements VungleAdEventListener
{

	/**
	 * Provider whose adRequest, loading flag and adListener every handler reads or writes.
	 */
	final VungleAdProvider manager;

	VungleAdListener(VungleAdProvider vungleAd)
	{
		this.manager = vungleAd;
	}

	@Override
	public void onAdAvailabilityUpdate(String placement, boolean isAdAvailable)
	{
		if (!TextUtils.isEmpty(VungleAdProvider.interstitialPlacement) && VungleAdProvider.interstitialPlacement.equals(placement))
		{
			manager.adRequest.type = AdType.TYPE_INTERSTITIAL;
		}

		// Checked after the interstitial id, so if both ids named the same placement the type
		// would end as video.
		if (!TextUtils.isEmpty(VungleAdProvider.videoPlacement) && VungleAdProvider.videoPlacement.equals(placement))
		{
			manager.adRequest.type = AdType.TYPE_VIDEO;
		}

		manager.loading = false;

		// isAdAvailable tells whether the placement now has an ad ready; false is reported to the listener
		// as no fill.
		if (isAdAvailable)
			manager.adListener.onAdLoadSucceeded(manager.adRequest);
		else
			manager.adListener.onAdNoFound(manager.adRequest);
	}

	@Override
	public void onAdEnd(String placement, boolean wasSuccessfulView, boolean wasCallToActionClicked)
	{

		manager.loading = false;

		if (!TextUtils.isEmpty(VungleAdProvider.interstitialPlacement) && VungleAdProvider.interstitialPlacement.equals(placement))
		{
			manager.adRequest.type = AdType.TYPE_INTERSTITIAL;
		}
		if (!TextUtils.isEmpty(VungleAdProvider.videoPlacement) && VungleAdProvider.videoPlacement.equals(placement))
		{
			manager.adRequest.type = AdType.TYPE_VIDEO;
		}

		if (wasCallToActionClicked && manager.adListener != null)
		{
			manager.adListener.onAdClicked(manager.adRequest);
		}

		// A reward is sent only for a fully watched view on the video placement, and always before
		// the close; an interstitial end never rewards.
		if (wasSuccessfulView && AdType.TYPE_VIDEO.equals(manager.adRequest.type))
		{
			manager.adListener.onRewarded(manager.adRequest);
		}

		manager.adListener.onAdClosed(manager.adRequest);

	}

	@Override
	public void onAdStart(String placement)
	{
		if (!TextUtils.isEmpty(VungleAdProvider.interstitialPlacement) && VungleAdProvider.interstitialPlacement.equals(placement))
		{
			manager.adRequest.type = AdType.TYPE_INTERSTITIAL;
		}
		if (!TextUtils.isEmpty(VungleAdProvider.videoPlacement) && VungleAdProvider.videoPlacement.equals(placement))
		{
			manager.adRequest.type = AdType.TYPE_VIDEO;
		}
		manager.adListener.onAdShow(manager.adRequest);
	}

	@Override
	public void onUnableToPlayAd(String placement, String reason)
	{
		if (!TextUtils.isEmpty(VungleAdProvider.interstitialPlacement) && VungleAdProvider.interstitialPlacement.equals(placement))
		{
			manager.adRequest.type = AdType.TYPE_INTERSTITIAL;
		}
		if (!TextUtils.isEmpty(VungleAdProvider.videoPlacement) && VungleAdProvider.videoPlacement.equals(placement))
		{
			manager.adRequest.type = AdType.TYPE_VIDEO;
		}
		// An unplayable ad is reported twice: first as no fill, then as an error carrying Vungle's
		// reason and no exception.
		manager.loading = false;
		manager.adListener.onAdNoFound(manager.adRequest);
		manager.adListener.onAdError(manager.adRequest, reason, null);
	}

}
