/*
 * Loads a batch of native models and shows them one at a time as a centred card. loadAd splits the
 * id and builds a fresh loader with an AvocarrotCustomAdListener, which stores the models, resets
 * index to 0 and sets ready. Each showAd takes the next model from nextModel, inflates the card,
 * adds an AdChoices view, fills the texts, lets the loader load the icon and image and bind the
 * views, then replaces the children of parentContainer. After the last model of a batch is handed
 * out, nextModel clears loading and ready, so the next loadAd fetches again.
 */
package app.ads.mediation;

import android.content.Context;
import android.view.LayoutInflater;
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

public final class AvocarrotCustomAd extends AdProvider {
    private static AvocarrotCustomAd instance = new AvocarrotCustomAd();
    private AvocarrotCustom adLoader;
    private String appId;
    private String slotId;
    private ViewGroup container;
    List<CustomModel> models;
    CustomModel currentModel;
    int index = 0;

    private AvocarrotCustomAd() {
    }

    public static AdProvider getInstance() {
        return instance;
    }

    private AvocarrotCustomListener createListener() {
        return new AvocarrotCustomAdListener(this);
    }

    @Override
    public void loadAd(AdRequest2 request) {
        super.loadAd(request);
        // Uses the inherited loading flag. It is cleared when the listener reports a result, and
        // again when nextModel finishes a batch.
        if (isEnabled() && !loading) {
            try {
                String[] ids = request.adId.split("_");
                // an id without "_" throws here and is reported as a load error
                if (ids != null || ids.length == 2) {
                    appId = ids[0];
                    slotId = ids[1];
                }
                loading = true;
                // Drops the card built from the previous batch; showAd inflates a fresh one.
                container = null;
                // A new loader is built for each load, so showAd's icon, image and binding calls
                // go through the loader of the latest batch.
                adLoader = new AvocarrotCustom(AppInit.app, appId, slotId);
                adLoader.setSandbox(false);
                adLoader.setLogger(true, "ALL");
                adLoader.setListener(createListener());
                // Init is reported before start-load, both with the same request.
                adListener.onAdInit(request, request.adId);
                adListener.onAdStartLoad(request);
                adLoader.loadAd();
            } catch (Exception e) {
                adListener.onAdError(request, "loadAd error!", e);
            }
        }
    }

    @Override
    public void showAd(String page) {
        try {
            // nextModel returns null when nothing has loaded; showAd then does nothing and reports
            // nothing.
            currentModel = nextModel();
            if (currentModel != null) {
                adRequest.page = page;
				container = (ViewGroup) ((LayoutInflater) ActivityHook.currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.easygame_native_2, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                container.setLayoutParams(params);
                // 30 dp in pixels, for example 60 px at density 2.0, pinned to the card's
                // bottom-left corner.
                RelativeLayout.LayoutParams adChoicesParams = new RelativeLayout.LayoutParams((int) (30 * AdSize.density), ViewGroup.LayoutParams.WRAP_CONTENT);
                adChoicesParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adChoicesParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                AdChoicesView adChoicesView = new AdChoicesView(AppInit.app);
                adChoicesView.setAdChoices(currentModel.getAdChoices(), adLoader);
                container.addView(adChoicesView, adChoicesParams);
                TextView titleView = (TextView) container.findViewById(R.id.easygame_nativeAdTitle);
                TextView descView = (TextView) container.findViewById(R.id.easygame_nativeAdDesc);
                ImageView iconView = (ImageView) container.findViewById(R.id.easygame_nativeAdIcon);
                ImageView mediaView = (ImageView) container.findViewById(R.id.easygame_nativeAdMedia);
                TextView ctaView = (TextView) container.findViewById(R.id.easygame_nativeAdCallToAction);
                String ctaText = currentModel.getCTAText();
                String title = currentModel.getTitle();
                String description = currentModel.getDescription();
                ctaView.setText(ctaText);
                titleView.setText(title);
                descView.setText(description);
                adLoader.loadIcon(currentModel, iconView);
                adLoader.loadImage(currentModel, mediaView);
                adLoader.bindView(currentModel, container, adChoicesView);
                container.setOnClickListener(new AvocarrotCustomContainerClickListener(this));
                ctaView.setOnClickListener(new AvocarrotCustomCtaClickListener(this));
                // With no parentContainer the card is built but not shown, and no show is
                // reported.
                if (parentContainer != null && container != null) {
                    parentContainer.removeAllViews();
                    parentContainer.addView(container);
                    adListener.onAdShow(adRequest);
                }
            }
        } catch (Exception e) {
            adListener.onAdError(adRequest, "bindView error!", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "avocarrot";
    }

    /**
     * Hands out the loaded models in order. With three models, calls return models 0, 1 and 2; the
     * third call resets index to 0 and clears loading and ready, so loadAd fetches a new batch. A
     * fourth call made before that fetch returns model 0 again. An empty list returns null and
     * leaves the flags as they are; a null list throws inside, is logged and also returns null.
     */
    public CustomModel nextModel() {
        CustomModel nextModel = null;
        try {
            if (index < models.size()) {
                nextModel = models.get(index);
                index++;
                if (index == models.size()) {
                    index = 0;
                    loading = false;
                    ready = false;
                }
            }
        } catch (Exception e) {
            AdLogger.log(e);
        }
        return nextModel;
    }
}
