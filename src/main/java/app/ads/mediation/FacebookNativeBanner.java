package app.ads.mediation;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easygame.commons.R;
import com.easygame.commons.plugin.AdSize;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public final class FacebookNativeBanner extends BannerAdNetwork {
    private static FacebookNativeBanner INSTANCE = new FacebookNativeBanner();
    private ViewGroup bannerView;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView installButton;
    private TextView tagView;
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    private View adLayout;
    boolean isLoading;

    public static BannerAdNetwork getInstance() {
        return INSTANCE;
    }

    private FacebookNativeBanner() {
    }

    @Override
    public String getName() {
        return "fbnative";
    }

    private AdListener createAdListener() {
        return new FacebookNativeAdListener(this);
    }

    @Override
    public void loadAd(AdRequest2 req) {
        super.loadAd(req);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
            return;
        AdTracker.getInstance().track(req, adListener);
        if (!isLoading && isEnabled()) {
            try {
                if (!TextUtils.isEmpty(AppConfig.facebookTestDevice))
                    AdSettings.addTestDevice(AppConfig.facebookTestDevice);
                adListener.onAdInit(req, req.adId);
                nativeAd = new NativeAd(AppInit.app, req.adId);
                nativeAd.setAdListener(createAdListener());
                isLoading = true;
                nativeAd.loadAd();
                adListener.onAdStartLoad(req);
            } catch (Exception e) {
                adListener.onAdError(req, "init facebook native ads manager error!", e);
            }
        }
    }


    @Override
    public boolean isReady() {
        return ready;
    }


    @Override
    public View getView() {
        ready = false;
        return bannerView;
    }

    public void bindAdViews() {
        if (nativeAd != null) {
            if (bannerView == null) {
                LayoutInflater inflater = (LayoutInflater) AppInit.app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                bannerView = (ViewGroup) inflater.inflate(R.layout.easygame_banner_fb, null);
            }
            adLayout = bannerView.findViewById(R.id.easygame_adLayout);
            iconView = (ImageView) bannerView.findViewById(R.id.easygame_adIconImageView);
            titleView = (TextView) bannerView.findViewById(R.id.easygame_adTitleTextView);
            descView = (TextView) bannerView.findViewById(R.id.easygame_adDescTextView);
            installButton = (TextView) bannerView.findViewById(R.id.easygame_installBtn);
            tagView = (TextView) bannerView.findViewById(R.id.easygame_adTag);

            AdLayoutParams params = new AdLayoutParams();
            params.iconParams = iconView.getLayoutParams();
            params.titleView = titleView;
            params.descView = descView;
            AdLayoutParams.apply(params);
            iconView.setLayoutParams(params.iconParams);
            bannerView.setLayoutParams(params.containerParams);
            try {
                tagView.setVisibility(View.VISIBLE);
                tagView.setGravity(Gravity.CENTER);
                if (adChoicesView == null) {
                    try {
                        adChoicesView = new AdChoicesView(AppInit.app, nativeAd, true);
                    } catch (Exception e) {
                        adListener.onAdError(adRequest, "add adChoicesView error!", e);
                    }
                }
                if (adChoicesView != null) {
                    if (adChoicesView.getParent() != null)
                        ((ViewGroup) adChoicesView.getParent()).removeView(adChoicesView);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (AdSize.density * 52.0F), RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bannerView.addView(adChoicesView, lp);
                }
                String cta = nativeAd.getAdCallToAction();
                String title = nativeAd.getAdTitle();
                String desc = nativeAd.getAdSubtitle();

                NativeAd.Image icon = nativeAd.getAdIcon();

                installButton.setText(cta);
                titleView.setText(title);
                descView.setText(desc);

                if (Config.isTablet()) {
                    installButton.setEms(6);
                }

                NativeAd.downloadAndDisplayImage(icon, iconView);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adLayout);
                clickableViews.add(installButton);
                nativeAd.registerViewForInteraction(bannerView, clickableViews);
                nativeAd.setAdListener(createAdListener());
            } catch (Exception e) {
                adListener.onAdError(adRequest, "registerViewForInteraction error!", e);
            }
            isLoading = false;
            ready = true;
        }
    }
}
