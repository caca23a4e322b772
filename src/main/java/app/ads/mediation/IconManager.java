package app.ads.mediation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.self.IconClickListener;

/**
 * The self-promotion icons: the self ads of type "icon" that IconShowTask places on an activity,
 * and the clicks on them.
 */
public final class IconManager {
    static final String TYPE_ICON = "icon";
    /**
     * The tag of the layout that holds the icons on an activity.
     */
    static final String VIEW_TAG = "easygame_icons";

    private static final IconManager instance = new IconManager();

    /**
     * The icon shown now, and the host's listener for its clicks.
     */
    SelfAdData current;
    IconClickListener listener;

    private IconManager() {
    }

    public static IconManager getInstance() {
        return instance;
    }

    /**
     * Loads the icons' images ahead of showIcon.
     */
    public static void init(Activity activity) {
        for (SelfAdData ad : AdAvailability.findAds(TYPE_ICON, null)) {
            ImageLoader.getInstance().preload(AdAvailability.imageUrl(ad.icon));
        }
    }

    /**
     * Takes the icons off the activity.
     */
    public static void onDestroy(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        View icons = content == null ? null : content.findViewWithTag(VIEW_TAG);
        if (icons != null) {
            ((ViewGroup) icons.getParent()).removeView(icons);
            instance.current = null;
            instance.listener = null;
        }
    }

    public boolean isReady() {
        return AdAvailability.getSelfAd(TYPE_ICON, null) != null;
    }

    /**
     * A click on an icon (null for the one shown now): opened, reported and told to the host.
     */
    public void click(SelfAdData ad) {
        if (ad == null) {
            ad = current;
        }
        if (ad == null) {
            AdLogger.log("icon click: no icon shown");
            return;
        }
        AdAvailability.click(AppInit.app, ad);
        if (listener != null) {
            listener.onIconClick(ad);
        }
    }
}
