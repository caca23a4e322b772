package app.ads.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easygame.commons.R;
import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.plugin.AdType;

/**
 * The self-promotion interstitial: a full-screen dialog with the page's self ad (image, title,
 * a CTA that opens the ad and a close button). Nothing is shown when there is no self ad.
 */
public class InterstitialAd2 {

    /** Events of the shown interstitial. */
    public interface InterstitialAdListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();
    }

    private InterstitialAdListener listener;
    private Dialog dialog;

    public InterstitialAd2() {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show(final Activity activity, String page) {
        final SelfAdData ad = AdAvailability.getSelfAd(AdType.TYPE_INTERSTITIAL, page);
        if (ad == null || activity == null || activity.isFinishing()) {
            AdLogger.logAd("self", AdType.TYPE_INTERSTITIAL, page, "no self interstitial to show");
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            AdLogger.logAd("self", AdType.TYPE_INTERSTITIAL, page, "self interstitial already showing");
            return;
        }
        try {
            dialog = new Dialog(activity, R.style.easygame_dialog);
            dialog.setContentView(createView(activity, ad));
            // The back key closes it like the close button.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (listener != null) listener.onAdClosed();
                }
            });
            dialog.show();
            if (listener != null) listener.onAdShow();
        } catch (Exception e) {
            AdLogger.logError("self interstitial show error", e);
            dialog = null;
        }
    }

    /** Dismisses the dialog if it is showing. */
    public void destroy() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            AdLogger.logError(e);
        }
        dialog = null;
    }

    private View createView(final Activity activity, final SelfAdData ad) {
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.BLACK);
        root.setPadding(pad, pad, pad, pad);

        TextView closeView = createButton(activity, "Close", pad);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        root.addView(closeView, closeParams);

        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        imageParams.topMargin = pad;
        imageParams.bottomMargin = pad;
        root.addView(imageView, imageParams);
        ImageLoader.getInstance().display(
                AdAvailability.imageUrl(TextUtils.isEmpty(ad.image) ? ad.icon : ad.image), imageView);

        TextView titleView = new TextView(activity);
        titleView.setText(ad.title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView ctaView = createButton(activity, TextUtils.isEmpty(ad.cta) ? "Install" : ad.cta, pad);
        LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ctaParams.topMargin = pad;
        root.addView(ctaView, ctaParams);

        ctaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdAvailability.click(activity, ad);
                if (listener != null) listener.onAdClicked();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
                if (listener != null) listener.onAdClosed();
            }
        });
        return root;
    }

    private static TextView createButton(Activity activity, String text, int pad) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(R.drawable.easygame_button);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        return button;
    }
}
