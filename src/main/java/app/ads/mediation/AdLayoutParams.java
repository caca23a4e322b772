package app.ads.mediation;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easygame.commons.plugin.AdSize;

/**
 * Sizes of a native banner (easygame_banner_fb): the caller fills in the icon's current params
 * and the text views, apply sets a square icon, a full-width container of banner height and the
 * text sizes. Tablets get a taller banner and larger text.
 */
final class AdLayoutParams {
    ViewGroup.LayoutParams iconParams;
    ViewGroup.LayoutParams containerParams;
    TextView titleView;
    TextView descView;

    AdLayoutParams() {
    }

    static void apply(AdLayoutParams params) {
        boolean tablet = Config.isTablet();
        // 50 dp on phones, 90 dp on tablets; the icon leaves a small margin above and below.
        int bannerHeight = (int) ((tablet ? 90 : 50) * AdSize.density);
        int iconSize = (int) ((tablet ? 76 : 42) * AdSize.density);

        if (params.iconParams == null) {
            params.iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        } else {
            params.iconParams.width = iconSize;
            params.iconParams.height = iconSize;
        }
        params.containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);

        if (params.titleView != null) {
            params.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tablet ? 20 : 14);
        }
        if (params.descView != null) {
            params.descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tablet ? 16 : 11);
        }
    }
}
