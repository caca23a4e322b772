// Stand-in for the Vungle SDK (com.vungle.publisher): only the members this library calls.
package com.vungle.publisher;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Event listeners are read when a callback runs, so listeners set after init still get them. */
public final class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    private final List<VungleAdEventListener> eventListeners = new ArrayList<>();
    private final Set<String> playable = new HashSet<>();
    private boolean resumed;

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    /** With an app id, every non-empty placement given becomes playable right after onSuccess. */
    public void init(Activity activity, String appId, String[] placements, VungleInitListener initListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                if (initListener != null) initListener.onFailure(new IllegalArgumentException("empty app id"));
                return;
            }
            List<String> ready = new ArrayList<>();
            if (placements != null) {
                for (String p : placements) {
                    if (!TextUtils.isEmpty(p)) ready.add(p);
                }
            }
            playable.addAll(ready);
            if (initListener != null) initListener.onSuccess();
            for (String p : ready) notifyAvailability(p, true);
        });
    }

    public void clearAndSetEventListeners(VungleAdEventListener listener) {
        eventListeners.clear();
        if (listener != null) eventListeners.add(listener);
    }

    public void clearEventListeners() {
        eventListeners.clear();
    }

    public boolean isAdPlayable(String placement) {
        return playable.contains(placement);
    }

    public void loadAd(String placement) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean available = !TextUtils.isEmpty(placement);
            // Any non-empty placement becomes playable at once, unlike the Vungle SDK, which
            // downloads the ad first.
            if (available) playable.add(placement);
            notifyAvailability(placement, available);
        });
    }

    /** Plays a playable placement once; it is no longer playable afterwards. */
    public void playAd(String placement, AdConfig config) {
        boolean canPlay = playable.remove(placement);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Start and end follow at once with a successful view and nothing shown, unlike
            // Vungle, which plays a video.
            for (VungleAdEventListener l : new ArrayList<>(eventListeners)) {
                if (canPlay) {
                    l.onAdStart(placement);
                    l.onAdEnd(placement, true, false);
                } else {
                    l.onUnableToPlayAd(placement, "no ad available for placement " + placement);
                }
            }
        });
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    private void notifyAvailability(String placement, boolean available) {
        for (VungleAdEventListener l : new ArrayList<>(eventListeners)) {
            l.onAdAvailabilityUpdate(placement, available);
        }
    }
}
