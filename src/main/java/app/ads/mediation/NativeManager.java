package app.ads.mediation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easygame.commons.plugin.AdType;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows a ready native adapter's ad in a container, in config order.
 */
public final class NativeManager {
    private static final NativeManager instance = new NativeManager();
    private static final Map<Activity, FrameLayout> containers = new WeakHashMap<Activity, FrameLayout>();

    private NativeManager() {
    }

    public static NativeManager getInstance() {
        return instance;
    }

    public static void init(Activity activity) {
        containers.put(activity, new FrameLayout(activity));
    }

    public static void release(Activity activity) {
        FrameLayout container = containers.remove(activity);
        if (container != null) {
            container.removeAllViews();
            BannerManager.detach(container);
        }
    }

    /**
     * Shows the index-th ready adapter (the last when fewer are ready) filling the container.
     */
    public static void showInto(ViewGroup container, int index, String placement) {
        AdProvider adapter = pick(index);
        if (adapter != null) {
            adapter.onSizeChanged(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adapter.parentContainer = container;
            adapter.showAd(placement);
        }
    }

    private static AdProvider pick(int index) {
        List<SdkProviderBase> ready = AdUnitManager.getInstance().readyAdapters(AdType.TYPE_NATIVE);
        return ready.isEmpty() ? null : (AdProvider) ready.get(Math.max(0, Math.min(index, ready.size() - 1)));
    }

    public boolean isReady(String placement) {
        return pick(0) != null;
    }

    /**
     * Places the first ready ad over the activity at x, y, sized w x h (pixels).
     */
    void show(Activity activity, int x, int y, int w, int h, String placement) {
        AdProvider adapter = pick(0);
        if (adapter == null) return;
        FrameLayout container = containers.get(activity);
        if (container == null) {
            init(activity);
            container = containers.get(activity);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.leftMargin = x;
        params.topMargin = y;
        if (container.getParent() == null) {
            activity.addContentView(container, params);
        } else {
            container.setLayoutParams(params);
        }
        container.setVisibility(View.VISIBLE);
        adapter.onSizeChanged(w, h);
        adapter.parentContainer = container;
        adapter.showAd(placement);
    }

    void hide(Activity activity) {
        FrameLayout container = activity == null ? null : containers.get(activity);
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
