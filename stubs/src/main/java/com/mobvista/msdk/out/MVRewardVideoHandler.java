// Stand-in for the Mobvista SDK (com.mobvista.msdk): only the members this library calls.
package com.mobvista.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** A rewarded video for one unit id. The reward is reported in onAdClose. */
public class MVRewardVideoHandler {
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MVRewardVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = !TextUtils.isEmpty(unitId);
            if (listener == null) return;
            if (ready) listener.onVideoLoadSuccess();
            else listener.onVideoLoadFail();
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Rewards amount (as a number; 1 when it is not one) of rewardName. */
    public void show(String rewardName, String amount) {
        float value;
        try {
            value = Float.parseFloat(amount);
        } catch (RuntimeException e) {
            value = 1f;
        }
        play(rewardName, value);
    }

    /** Rewards 1 of the reward named by extra. */
    public void show(String extra) {
        play(extra, 1f);
    }

    private void play(String rewardName, float amount) {
        boolean canShow = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!canShow) {
                listener.onShowFail("no video loaded");
                return;
            }
            listener.onAdShow();
            listener.onAdClose(true, rewardName, amount);
        });
    }
}
