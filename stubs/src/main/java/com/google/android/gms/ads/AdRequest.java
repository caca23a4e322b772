// Stand-in for the AdMob SDK (com.google.android.gms.ads): only the members this library calls.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    private AdRequest(Builder builder) {
    }

    /**
     * Arguments are ignored; the real Builder keeps them in the request.
     */
    public static final class Builder {
        public Builder() {
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
