/*
 * Loads and shows native ads from the Mnt SDK as a singleton. loadAd builds one MntBuild.Builder
 * bound to this provider's listener and starts a load, and NativeAdListenerImpl then stores the
 * result in nativeAd and sets ready. showAd takes one Ad through getNativeAd, fills a fixed layout
 * with its icon, title, description, cover image and call-to-action, and registers it with the
 * SDK. It then places the layout in parentContainer. getNativeAd starts a reload once the cache
 * runs low, so loading, ready and nativeAd are shared by these methods and the listener.
 */
package app.ads.mediation;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easygame.commons.R;
import com.mnt.Ad;
import com.mnt.IAdListener;
import com.mnt.MntAdType;
import com.mnt.MntBuild;
import com.mnt.MntLib;
import com.mnt.MntNative;

public class NativeAdProvider extends AdProvider {

    private static NativeAdProvider INSTANCE = new NativeAdProvider();

    private String                          placementId;
    private MntBuild.Builder                builder;
    /**
     * getNativeAd overwrites this from the cached list size before each use.
     */
    private int                             adIndex = 5;
    MntNative                               nativeAd;
    private Ad                              ad;
    ViewGroup                               adContainer;
    boolean loading;

    private NativeAdProvider() {
    }

    public static NativeAdProvider getInstance() {
        return INSTANCE;
    }

    private IAdListener createListener() {
        return new NativeAdListenerImpl(this);
    }

    @Override
    public void loadAd(AdRequest2 adRequest2) {
        super.loadAd(adRequest2);

        // Loads only on API 15 and above when isEnabled() allows. Otherwise the call returns
        // with no listener event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && isEnabled()) {
            if (!TextUtils.isEmpty(adRequest2.adId)) {
                // adId must have exactly three underscore-separated parts, or the call returns
                // with no event. placementId keeps everything after the first underscore, so
                // "a_b_c" gives "b_c". An empty adId keeps the earlier placementId.
                String[] args = adRequest2.adId.split("_");
                if (args.length != 3) {
                    return;
                }

                this.placementId = adRequest2.adId.substring(adRequest2.adId.indexOf("_") + 1);
            }
            try {
                // The builder is made once, with the activity current at that moment. Later
                // placement ids do not change it, and onAdInit fires only when the builder is
                // created.
                if (builder == null) {
                    builder = new MntBuild.Builder(
                            ActivityHook.currentActivity,
                            placementId,
                            MntAdType.NATIVE.getType(),
                            createListener());
                    builder.setCreatives(new String[]{Ad.AD_CREATIVE_SIZE_320X200});

                    adListener.onAdInit(adRequest2, adRequest2.adId);
                }

                // loading is set before the SDK call so getNativeAd will not start another load
                // while this one runs; the catch clears it if the call throws.
                loading = true;

                MntLib.load(builder.build());

                adListener.onAdStartLoad(adRequest2);

            } catch (Exception e) {
                loading = false;
                adListener.onAdError(adRequest2, "loadAd error!", e);
            }
        }
    }

    @Override
    public void showAd(String page) {
        try {
            this.ad = getNativeAd();
            if (ad != null) {
                adRequest.page = page;

                // Inflating with a null parent leaves no layout params, so they are set here from
                // the inherited layoutWidth and layoutHeight, centred in the parent.
                adContainer = (ViewGroup) ((LayoutInflater) AppInit.app.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.easygame_native_2, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        this.layoutWidth,
                        this.layoutHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                adContainer.setLayoutParams(params);

                ImageView imgIcon = (ImageView) adContainer.findViewById(R.id.easygame_nativeAdIcon);
                TextView title = (TextView) adContainer.findViewById(R.id.easygame_nativeAdTitle);
                TextView subtitle = (TextView) adContainer.findViewById(R.id.easygame_nativeAdDesc);
                ImageView imageCover = (ImageView) adContainer.findViewById(R.id.easygame_nativeAdMedia);
                TextView callToAction = (TextView) adContainer.findViewById(R.id.easygame_nativeAdCallToAction);

                String ctaText = ad.getAdCallToAction();
                String titleText = ad.getName();
                String descText = ad.getDescription();
                String iconUrl = ad.getIcon();
                String imageUrl = null;
                // The first 320x200 creative, if there is one, becomes the cover image; without
                // one the cover view is left as inflated.
                if (ad.getCreatives(Ad.AD_CREATIVE_SIZE_320X200).size() > 0) {
                    imageUrl = (String) ad.getCreatives(Ad.AD_CREATIVE_SIZE_320X200).get(0);
                }

                if (iconUrl != null) {
                    ImageLoader.getInstance().display(iconUrl, imgIcon);
                }
                if (imageUrl != null) {
                    ImageLoader.getInstance().display(imageUrl, imageCover);
                }

                callToAction.setText(ctaText);
                title.setText(titleText);
                subtitle.setText(descText);

                // The ad is registered with the SDK and attached only when a parent container has
                // been set. Otherwise the filled layout is built but never added. Clicks on the
                // call-to-action go to CallToActionClickListener.
                if (parentContainer != null && adContainer != null) {
                    nativeAd.registerView(adContainer, ad);
                    callToAction.setOnClickListener(new CallToActionClickListener(this));

                    parentContainer.removeAllViews();
                    parentContainer.addView(adContainer);
                }
            }
        } catch (Exception e) {
            // Any exception while inflating or binding is reported to adListener rather than
            // thrown to the caller.
            adListener.onAdError(adRequest, "bindView error!", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "batmobi";
    }

    /**
     * Returns the last ad in the SDK's cached list, or null when nothing is stored or the list is
     * empty. The index is recomputed from the list size on each call and then decremented. With 3
     * ads it becomes 2, the third ad is returned and it drops to 1, so no reload starts. With 1 ad
     * it drops to -1, and a reload starts.
     */
    public synchronized Ad getNativeAd() {
        Ad ad = null;
        if (nativeAd != null) {
            try {
                adIndex = nativeAd.getAds().size() - 1;
                if (adIndex > -1) ad = (Ad) nativeAd.getAds().get(adIndex);
            } catch (Exception e) {
                adListener.onAdError(adRequest, "create batmobi native ads error!", e);
            }
            if (ad == null) return null;

            adIndex--;
            // reload once no cached ad is left and no load is running
            if (adIndex < 0 && !loading && nativeAd != null) {
                try {
                    // ready is cleared before reloading so isReady reports false until the
                    // listener stores the new result.
                    ready = false;
                    loadAd(adRequest);
                } catch (Exception e) {
                    adListener.onAdError(adRequest, "load batmobi native ads error!", e);
                }
            }
        }

        return ad;
    }
}
