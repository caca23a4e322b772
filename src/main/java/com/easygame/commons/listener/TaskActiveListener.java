package com.easygame.commons.listener;

import android.content.Context;

/**
 * Told once when an offer the user installed is confirmed: coins is the offer's coins times the
 * coin rate (AdFacade2.setCoinRate).
 */
public interface TaskActiveListener {
    void onReward(Context context, int coins);
}
