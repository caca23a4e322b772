/*
 * Builds a banner view from a batch of native models. loadAd builds a fresh loader. Its listener,
 * AvocarrotNativeBannerAdListener, stores the models and calls updateBannerView to fill the card
 * from the first model before reporting success. getView hands the card out and clears ready. Each
 * later updateBannerView call moves to the next model and refills the same card; nextModel cycles
 * through the batch and clears loading at its end.
 */
package app.ads.mediation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avocarrot.androidsdk.AvocarrotCustom;
import com.avocarrot.androidsdk.AvocarrotCustomListener;
import com.avocarrot.androidsdk.CustomModel;
import com.avocarrot.androidsdk.ui.AdChoicesView;
import com.easygame.commons.R;
import com.easygame.commons.plugin.AdSize;

import java.util.List;

public final class AvocarrotNativeBannerAd extends BannerAdNetwork {

    private static AvocarrotNativeBannerAd instance = new AvocarrotNativeBannerAd();
    private ViewGroup container;
    private ImageView iconView;
    private TextView titleView, descView, ctaView;
    private AdChoicesView adChoicesView;
    private AvocarrotCustom adLoader;
    private String appId;
    private String slotId;
    List<CustomModel> models;
    boolean loading;
    int index = 0;
    CustomModel currentModel;

    private AvocarrotNativeBannerAd() {
    }

    public static AvocarrotNativeBannerAd getInstance() {
        return instance;
    }

    private AvocarrotCustomListener createListener() {
        return new AvocarrotNativeBannerAdListener(this);
    }

    @Override
    public void loadAd(AdRequest2 request) {
        super.loadAd(request);
        // Guarded by this class's own loading flag, which is set below and cleared by the listener
        // or by nextModel at the end of a batch.
        if (!loading && isEnabled()) {
            String[] ids = request.adId.split("_");
            // An id that is not two parts joined by "_" skips loading and reports nothing.
            if (ids != null && ids.length == 2) {
                appId = ids[0];
                slotId = ids[1];
                try {
                    loading = true;
                    // Clearing the card makes updateBannerView inflate a new one for the new
                    // batch.
                    container = null;
                    adLoader = new AvocarrotCustom(AppInit.app, appId, slotId);
                    adLoader.setSandbox(false);
                    adLoader.setLogger(true, "ALL");
                    adLoader.setListener(createListener());
                    adListener.onAdInit(request, request.adId);
                    adListener.onAdStartLoad(request);
                    adLoader.loadAd();
                } catch (Exception e) {
                    loading = false;
                    adListener.onAdError(request, "init avocarrot native ads manager error!", e);
                }
            }
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "avonative";
    }

    /**
     * Handing out the view clears ready, so isReady stays false until the listener reports another
     * batch.
     */
    @Override
    public View getView() {
        ready = false;
        return container;
    }

    /**
     * Same rotation as the custom ad, but synchronized and without touching ready. With two
     * models, calls return models 0 and 1; the second call resets index to 0 and clears loading,
     * so the next loadAd can fetch again.
     */
    public synchronized CustomModel nextModel() {
        CustomModel nextModel = null;
        try {
            if (index < models.size()) {
                nextModel = models.get(index);
                index++;
                if (index == models.size()) {
                    index = 0;
                    loading = false;
                }
            }
        } catch (Exception e) {
            AdLogger.log(e);
        }
        return nextModel;
    }

    public void updateBannerView() {
        try {
            currentModel = nextModel();
            if (currentModel != null) {
                // The card is inflated once per batch and reused; later calls for the same batch
                // refill it with the next model.
                if (container == null) {
					container = (ViewGroup) ((LayoutInflater) ActivityHook.currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.easygame_banner_fb, null);
                }
                iconView = (ImageView) container.findViewById(R.id.easygame_adIconImageView);
                titleView = (TextView) container.findViewById(R.id.easygame_adTitleTextView);
                descView = (TextView) container.findViewById(R.id.easygame_adDescTextView);
                ctaView = (TextView) container.findViewById(R.id.easygame_installBtn);
                AdLayoutParams adLayoutParams = new AdLayoutParams();
                adLayoutParams.iconParams = iconView.getLayoutParams();
                adLayoutParams.titleView = titleView;
                adLayoutParams.descView = descView;
                // apply receives the icon params and text views; its iconParams and
                // containerParams are then set on the icon and the card.
                AdLayoutParams.apply(adLayoutParams);
                iconView.setLayoutParams(adLayoutParams.iconParams);
                container.setLayoutParams(adLayoutParams.containerParams);
                // The AdChoices view is created once and moved between cards. It is detached first
                // because addView throws IllegalStateException for a view that still has a parent.
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(AppInit.app);
                }
                if (adChoicesView != null) {
                    if (adChoicesView.getParent() != null) {
                        ((ViewGroup) adChoicesView.getParent()).removeView(adChoicesView);
                    }
                    adChoicesView.setAdChoices(currentModel.getAdChoices(), adLoader);
                    // 52 dp in pixels, for example 156 px at density 3.0, along the card's bottom
                    // edge.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            (int) (52 * AdSize.density),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    container.addView(adChoicesView, params);
                }
                String ctaText = currentModel.getCTAText();
                String title = currentModel.getTitle();
                String description = currentModel.getDescription();
                ctaView.setText(ctaText);
				// On tablets, setEms(6) makes the button six ems wide.
				if (Config.isTablet()) {
					ctaView.setEms(6);
				}
                titleView.setText(title);
                descView.setText(description);
                adLoader.loadIcon(currentModel, iconView);
                adLoader.bindView(currentModel, container, adChoicesView);
                container.setTag(adLoader);
                container.setOnClickListener(new AvocarrotNativeBannerClickListener(this));
            }
        } catch (Exception e) {
            // Failures are reported with the banner's current request rather than thrown to the
            // caller; for the first model, the caller is the listener's onAdLoaded.
            adListener.onAdError(adRequest, "updateAdView error!", e);
        }
    }
}
