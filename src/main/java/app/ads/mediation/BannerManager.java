/*
 * Keeps one FrameLayout per activity, anchored at the bottom, and puts the first ready banner
 * adapter's view into it. The WeakHashMap lets an entry go once its activity is no longer
 * referenced. show creates the container when needed and adds it to the content view once. remove
 * hides the container but leaves it attached, release detaches it, and destroy empties every
 * container and has each BannerAdNetwork adapter destroy its ads.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easygame.commons.plugin.AdType;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows the first ready banner adapter's view at the bottom of the activity.
 */
public final class BannerManager {
    private static final BannerManager instance = new BannerManager();
    private static final Map<Activity, FrameLayout> containers = new WeakHashMap<Activity, FrameLayout>();

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        return instance;
    }

    /**
     * Replaces any container already stored for this activity without detaching the old one.
     */
    public static void init(Activity activity) {
        containers.put(activity, new FrameLayout(activity));
    }

    public static void release(Activity activity) {
        FrameLayout container = containers.remove(activity);
        if (container != null) {
            container.removeAllViews();
            detach(container);
        }
    }

    public boolean isReady() {
        return !AdUnitManager.getInstance().readyAdapters(AdType.TYPE_BANNER).isEmpty();
    }

    /**
     * Returns without change when no banner adapter is ready or the first one gives no view.
     */
    void show(Activity activity) {
        List<SdkProviderBase> ready = AdUnitManager.getInstance().readyAdapters(AdType.TYPE_BANNER);
        View banner = ready.isEmpty() ? null : ready.get(0).getView();
        if (banner == null) return;
        FrameLayout container = containers.get(activity);
        if (container == null) {
            init(activity);
            container = containers.get(activity);
        }
        // The container is added only once. After remove it stays in the content view and is just
        // set to GONE, so the next show only refills it.
        if (container.getParent() == null) {
            activity.addContentView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        // A view can have only one parent. The banner may still sit in another activity's
        // container, so it is taken out first, or addView would throw IllegalStateException.
        detach(banner);
        container.removeAllViews();
        container.addView(banner);
        container.setVisibility(View.VISIBLE);
    }

    void remove(Activity activity) {
        FrameLayout container = containers.get(activity);
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Destroys every banner adapter's ads and empties the banner places.
     */
    void destroy() {
        for (FrameLayout container : containers.values()) {
            container.removeAllViews();
        }
        for (SdkProviderBase adapter : AdUnitManager.getInstance().allAdapters()) {
            if (adapter instanceof BannerAdNetwork) {
                adapter.onDestroy(ActivityHook.currentActivity);
            }
        }
    }

    /**
     * Only a parent that is a ViewGroup can remove the view. A view with no parent is left as it
     * is.
     */
    static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
