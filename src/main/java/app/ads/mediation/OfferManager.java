package app.ads.mediation;

import android.content.Context;

import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.data.TaskAdData;
import com.easygame.commons.plugin.AdType;

import java.util.ArrayList;
import java.util.List;

/**
 * The offer wall: the offer self ads (of one subType, or all for 0) with their coins. Opening one
 * records an install task, so its reward is granted once the app is installed.
 */
public final class OfferManager {
    private static final OfferManager instance = new OfferManager();

    private OfferManager() {
    }

    public static OfferManager getInstance() {
        return instance;
    }

    public boolean isReady() {
        return isReadyForType(0);
    }

    public boolean isReadyForType(int subType) {
        return !findOffers(subType).isEmpty();
    }

    public void show(Context ctx, int subType) {
        MoreManager.showList(ctx, "Offers", findOffers(subType), true);
    }

    /**
     * A tap on an offer: its install task is recorded (unless already rewarded), then it opens.
     */
    void click(Context ctx, SelfAdData ad) {
        TaskAdData old = InstallTaskManager.getTask(ad.pkg);
        if (old == null || !old.hasInstall) {
            TaskAdData task = new TaskAdData();
            task.type = AdType.TYPE_OFFER;
            task.adData = ad;
            task.hasInstall = false;
            InstallTaskManager.update(task);
        }
        AdAvailability.click(ctx, ad);
    }

    private List<SelfAdData> findOffers(int subType) {
        List<SelfAdData> offers = new ArrayList<SelfAdData>();
        for (SelfAdData ad : AdAvailability.findAds(AdType.TYPE_OFFER, null)) {
            if (subType == 0 || ad.subType == subType) {
                offers.add(ad);
            }
        }
        return offers;
    }
}
