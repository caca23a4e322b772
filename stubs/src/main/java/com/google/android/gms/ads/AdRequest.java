// Stand-in for the AdMob SDK (com.google.android.gms.ads): only the members this library calls.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
    private final List<String> testDevices;
    private final Bundle networkExtras;
    private final boolean childDirected;

    private AdRequest(Builder builder) {
        this.testDevices = new ArrayList<>(builder.testDevices);
        this.networkExtras = builder.networkExtras;
        this.childDirected = builder.childDirected;
    }

    public static final class Builder {
        private final List<String> testDevices = new ArrayList<>();
        private Bundle networkExtras;
        private boolean childDirected;

        public Builder() {
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras = extras;
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
