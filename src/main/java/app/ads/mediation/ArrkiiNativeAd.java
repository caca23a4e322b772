/*
 * Preloads one native campaign from the SDK and draws it as a centred card in parentContainer.
 * loadAd splits the id, initialises the SDK and goes through requestPreLoad, whose preloading flag
 * stops overlapping requests. ArrkiiNativeAdListener stores the campaign, sets ready and clears
 * that flag. showAd must follow a successful load, because it reads campaign to fill the inflated
 * layout; it then attaches click listeners for the card and its button and replaces the children
 * of parentContainer.
 */
package app.ads.mediation;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arrkii.nativesdk.Campaign;
import com.arrkii.nativesdk.SDK;
import com.easygame.commons.R;

public class ArrkiiNativeAd extends AdProvider {

    private static ArrkiiNativeAd instance = new ArrkiiNativeAd();
    boolean preloading;
    ViewGroup container;
    Campaign campaign;
    private String appId;
    private String slotId;

    private ArrkiiNativeAd() {
    }

    /**
     * Does nothing while preloading is set. The native ad listener and click listener clear it,
     * and so does a preload call that throws.
     */
    private void requestPreLoad(AdRequest2 request) {
        if (!preloading) {
            // Set before the fetch, so a loadAd that arrives while the SDK is still working
            // returns here without a second preload.
            preloading = true;
            adListener.onAdStartLoad(request);
            try {
                fetchPreLoadedAd();
            } catch (Exception e) {
                preloading = false;
                adListener.onAdError(request, "pre load ad error!", e);
            }
        }
    }

    public static ArrkiiNativeAd getInstance() {
        return instance;
    }

    private void fetchPreLoadedAd() {
        SDK.getInstance(AppInit.app).preLoadAd(appId, slotId, null, new ArrkiiNativeAdListener(this));
    }

    @Override
    public void loadAd(AdRequest2 request) {
        super.loadAd(request);

        // ICE_CREAM_SANDWICH_MR1 is API level 15; on older devices loadAd stops after the base
        // call.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) && isEnabled()) {
            try {
                // The id must be exactly two parts joined by "_"; any other count is reported as
                // an id error.
                String ids[] = request.adId.split("_");
                if (ids.length == 2) {
                    appId = ids[0];
                    slotId = ids[1];
                    SDK.init(AppInit.app, appId, slotId, null);
                    requestPreLoad(request);
                } else {
                    adListener.onAdError(request, "id error", null);
                }
            } catch (Exception e) {
                adListener.onAdError(request, "load ad error!", e);
            }
        }
    }

    @Override
    public void showAd(String page) {
        // A null campaign makes campaign.getAppName() throw, which lands in the catch and is
        // reported as a bind error.
        try {
            adRequest.page = page;
            // Inflated with no parent, so the params set below decide its size and centring once
            // it is added to parentContainer.
            container = (ViewGroup) ((LayoutInflater) AppInit.app.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.easygame_native_2, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.setLayoutParams(params);
            TextView titleView = (TextView) container.findViewById(R.id.easygame_nativeAdTitle);
            TextView descView = (TextView) container.findViewById(R.id.easygame_nativeAdDesc);
            ImageView iconView = (ImageView) container.findViewById(R.id.easygame_nativeAdIcon);
            ImageView mediaView = (ImageView) container.findViewById(R.id.easygame_nativeAdMedia);
            TextView ctaView = (TextView) container.findViewById(R.id.easygame_nativeAdCallToAction);
            mediaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String appName = campaign.getAppName();
            String appDesc = campaign.getAppDesc();
            // The button text is fixed rather than taken from the campaign.
            ctaView.setText("download");
            titleView.setText(appName);
            descView.setText(appDesc);
            ImageLoader.getInstance().display(campaign.getIconUrl(), iconView);
            ImageLoader.getInstance().display(campaign.getImageUrl(), mediaView);
            container.setOnClickListener(new ArrkiiNativeViewClickListener(this));
            ctaView.setOnClickListener(new ArrkiiNativeCtaClickListener(this));
            // With no parentContainer the card is built but not shown, and no show is reported;
            // otherwise the card replaces whatever the container held.
            if (parentContainer != null && container != null) {
                parentContainer.removeAllViews();
                parentContainer.addView(container);
                adListener.onAdShow(adRequest);
            }
        } catch (Exception e) {
            adListener.onAdError(adRequest, "bindView error!", e);
        }
    }

    @Override
    public boolean isReady() {
		// Set by the preload listener and cleared by a load failure or by either click outcome.
		return ready;
    }

    @Override
    public String getName() {
        return "arrkii";
    }
}
