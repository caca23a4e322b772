/*
 * Builds a vertical LinearLayout tagged with IconManager's view tag, with one ImageView per icon
 * ad in the order findAds returns them. It adds the layout to the activity's content view, pinned
 * to the top right. Any earlier icon layout is removed first through IconManager.onDestroy, so
 * repeated runs replace the icons instead of stacking them. At the end IconManager records the
 * first ad as current, together with the given listener, which its click method uses.
 */
package app.ads.mediation;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.self.IconClickListener;

import java.util.List;

/**
 * Places up to num icon ads, dpWidth x dpHeight dp each, in a column at the activity's right edge,
 * height px from the top; a tap on one opens its ad.
 */
final class IconShowTask implements Runnable {
    private final Activity activity;
    private final int height;
    private final int dpWidth;
    private final int dpHeight;
    private final int num;
    private final IconClickListener listener;

    IconShowTask(Activity activity, int height, int dpWidth, int dpHeight, int num, IconClickListener listener) {
        this.activity = activity;
        this.height = height;
        this.dpWidth = dpWidth;
        this.dpHeight = dpHeight;
        this.num = num;
        this.listener = listener;
    }

    @Override
    public void run() {
        List<SelfAdData> ads = AdAvailability.findAds(IconManager.TYPE_ICON, null);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // With no icon ads, a num of zero or less, or no content view, nothing changes, and an
        // existing icon layout stays in place.
        if (ads.isEmpty() || num <= 0 || content == null) return;
        // Removing the old layout also clears IconManager's current ad and listener, which are set
        // again at the end.
        IconManager.onDestroy(activity);

        // Sizes in dp become pixels through the screen density: 48 dp at density 2.0 gives 96 px,
        // and the int cast truncates any fraction.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setTag(IconManager.VIEW_TAG);
        // The loop stops at whichever limit comes first: 5 ads with num 3 give 3 icons.
        for (int i = 0; i < ads.size() && i < num; i++) {
            final SelfAdData ad = ads.get(i);
            ImageView icon = new ImageView(activity);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            icon.setContentDescription(ad.title);
            ImageLoader.getInstance().display(AdAvailability.imageUrl(ad.icon), icon);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each icon passes its own ad, so a tap opens that ad rather than
                    // IconManager's current one.
                    IconManager.getInstance().click(ad);
                }
            });
            layout.addView(icon, new LinearLayout.LayoutParams(
                    (int) (dpWidth * density), (int) (dpHeight * density)));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT);
        // height is used directly as pixels, unlike the icon sizes, which are scaled by density.
        params.topMargin = height;
        content.addView(layout, params);
        // Only the first icon becomes current, and that is the ad a click with null refers to.
        IconManager.getInstance().current = ads.get(0);
        IconManager.getInstance().listener = listener;
    }
}
