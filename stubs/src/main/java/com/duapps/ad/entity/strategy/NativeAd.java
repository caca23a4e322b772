// Stand-in for the DU Ad SDK (com.duapps.ad.entity.strategy): only the members this library calls.
package com.duapps.ad.entity.strategy;

import com.duapps.ad.DuAdDataCallBack;

/** The data of one DU native ad; every text and url is derived from its pid. */
public class NativeAd {
    private final int pid;
    private DuAdDataCallBack callback;

    /** Made by DuNativeAd.load. */
    public NativeAd(int pid) {
        this.pid = pid;
    }

    public void setMobulaAdListener(DuAdDataCallBack callback) {
        this.callback = callback;
    }

    /** Read by DuNativeAd to report clicks. */
    public DuAdDataCallBack getMobulaAdListener() {
        return callback;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdTitle() {
        return "Ad " + pid;
    }

    public String getAdBody() {
        return "Description of ad " + pid;
    }

    public String getAdIconUrl() {
        return "http://cdn.example/" + pid + "/icon.png";
    }

    public String getAdCoverImageUrl() {
        return "http://cdn.example/" + pid + "/cover.png";
    }
}
