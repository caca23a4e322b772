/*
 * Each show builds a new Dialog in the easygame_dialog style around the self ad picked for the
 * page, fills its views and fires onAdShow after dialog.show. The CTA opens the ad through
 * AdAvailability.click and fires onAdClicked. Any cancel fires onAdClosed. The instance keeps only
 * the latest dialog, so a second show while one is visible is refused, and destroy dismisses that
 * dialog and drops the reference.
 */
package app.ads.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easygame.commons.R;
import com.easygame.commons.data.SelfAdData;
import com.easygame.commons.plugin.AdType;

/**
 * The self-promotion interstitial: a full-screen dialog with the page's self ad in the
 * interstitial layout (image, icon, title, description, a CTA that opens the ad and close
 * buttons). Nothing is shown when there is no self ad.
 */
public class InterstitialAd2 {

    public interface InterstitialAdListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();
    }

    /**
     * The listener is read when each event fires, so a later setAdListener also affects a dialog
     * already on screen. It may be null.
     */
    private InterstitialAdListener listener;
    private Dialog dialog;

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show(final Activity activity, String page) {
        final SelfAdData ad = AdAvailability.getSelfAd(AdType.TYPE_INTERSTITIAL, page);
        // The same log line covers a missing ad, a null activity and a dialog that is already
        // showing.
        if (ad == null || activity == null || (dialog != null && dialog.isShowing())) {
            AdLogger.logAd("self", AdType.TYPE_INTERSTITIAL, page, "no self interstitial to show");
            return;
        }
        dialog = new Dialog(activity, R.style.easygame_dialog);
        dialog.setContentView(R.layout.easygame_interstitial_p_fb_2);
        // Images load asynchronously, either from the cache or once fetched, while the text views
        // are filled at once.
        ImageLoader.getInstance().display(AdAvailability.imageUrl(ad.icon),
                (ImageView) dialog.findViewById(R.id.easygame_nativeAdIcon));
        ImageLoader.getInstance().display(AdAvailability.imageUrl(ad.image),
                (ImageView) dialog.findViewById(R.id.easygame_nativeAdMedia));
        ((TextView) dialog.findViewById(R.id.easygame_nativeAdTitle)).setText(ad.title);
        ((TextView) dialog.findViewById(R.id.easygame_nativeAdDesc)).setText(ad.desc);
        TextView cta = (TextView) dialog.findViewById(R.id.easygame_nativeAdCallToAction);
        cta.setText(ad.cta);
        cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdAvailability.click(activity, ad);
                // A click leaves the dialog open; only a close button or the back key ends it.
                if (listener != null) listener.onAdClicked();
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel is used rather than dismiss so that the cancel listener runs and reports
                // the close.
                dialog.cancel();
            }
        };
        dialog.findViewById(R.id.easygame_closeBtn).setOnClickListener(close);
        dialog.findViewById(R.id.easygame_nativeAdClose).setOnClickListener(close);
        // The close buttons and the back key close it alike.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) listener.onAdClosed();
            }
        });
        dialog.show();
        if (listener != null) listener.onAdShow();
    }

    /**
     * Dismisses the dialog if it is showing.
     */
    public void destroy() {
        // dismiss does not run the cancel listener, so destroy reports no onAdClosed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
