// Stand-in for the Batmobi SDK (com.mnt): only the members this library calls.
package com.mnt;

import android.content.Context;

/** One load request, made with MntBuild.Builder. */
public final class MntBuild {
    final Context context;
    final String placementId;
    final int adType;
    final IAdListener listener;

    private MntBuild(Builder b) {
        context = b.context;
        placementId = b.placementId;
        adType = b.adType;
        listener = b.listener;
    }

    public static final class Builder {
        private final Context context;
        private final String placementId;
        private final int adType;
        private final IAdListener listener;

        public Builder(Context context, String placementId, int adType, IAdListener listener) {
            this.context = context;
            this.placementId = placementId;
            this.adType = adType;
            this.listener = listener;
        }

        /**
         * The creatives array is dropped in this stub, so it never reaches the built request; the
         * real builder passes the requested creative sizes along with the load.
         */
        public Builder setCreatives(String[] creatives) {
            return this;
        }

        public MntBuild build() {
            return new MntBuild(this);
        }
    }
}
