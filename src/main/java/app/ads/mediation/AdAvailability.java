package app.ads.mediation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.plugin.AdType;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The self-promotion ads of the config. An ad is available on a page when its page is empty or
 * that page, and the app it promotes is not installed.
 */
public final class AdAvailability {
    private static List<SelfAdData> selfAds = new ArrayList<SelfAdData>();

    static void apply(JSONArray json) throws Exception {
        List<SelfAdData> ads = new ArrayList<SelfAdData>();
        for (int i = 0; json != null && i < json.length(); i++) {
            ads.add(JsonUtils.fromJson(json.getJSONObject(i), SelfAdData.class));
        }
        selfAds = ads;
    }

    private static boolean isAvailable(SelfAdData ad, String page) {
        return (TextUtils.isEmpty(ad.page) || page == null || ad.page.equals(page))
                && !AppConfig.installedPackages.contains(ad.pkg);
    }

    /**
     * The available ads of the type (null for any) on the page (null for any), in config order.
     */
    public static List<SelfAdData> findAds(String type, String page) {
        List<SelfAdData> ads = new ArrayList<SelfAdData>();
        for (SelfAdData ad : selfAds) {
            if ((type == null || type.equals(ad.type)) && isAvailable(ad, page)) {
                ads.add(ad);
            }
        }
        return ads;
    }

    public static List<SelfAdData> getSelfAds(String page, int count) {
        List<SelfAdData> ads = findAds(AdType.TYPE_SELFNATIVE, page);
        return ads.subList(0, Math.min(count, ads.size()));
    }

    public static SelfAdData getSelfAd(String type, String page) {
        List<SelfAdData> ads = findAds(type, page);
        return ads.isEmpty() ? null : ads.get(0);
    }

    public static boolean hasAd(String type, String page) {
        return getSelfAd(type, page) != null;
    }

    public static boolean isSelfAdReady(String page) {
        return !findAds(null, page).isEmpty();
    }

    public static boolean isInterstitialReady() {
        return hasAd(AdType.TYPE_INTERSTITIAL, null);
    }

    /**
     * Opens the click target of the ad with this id, as a click on the page.
     */
    public static void showSelfAd(String page, int adId) {
        for (SelfAdData ad : findAds(null, page)) {
            if (ad.id == adId) {
                click(AppInit.app, ad);
                return;
            }
        }
    }

    /**
     * A click on a self ad: reported, then its url opened.
     */
    public static void click(Context context, SelfAdData ad) {
        AdLogger.logAd("self", ad.type, ad.page, "click " + ad.pkg);
        EventReporter.getInstance().report(context, ad.type, "click", ad);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AdLogger.logError("open " + ad.url + " error", e);
        }
    }

    /**
     * The full URL of an ad's image path on the ad server.
     */
    public static String imageUrl(String path) {
        return TextUtils.isEmpty(path) ? null : AppConfig.buildResourceUrl(AppConfig.serverDomain, path);
    }
}
