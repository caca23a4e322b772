// Stand-in for the Batmobi SDK (com.mnt): only the members this library calls.
package com.mnt;

import java.util.ArrayList;
import java.util.List;

/** One native ad of a MntNative; every text and url is derived from its id. */
public class Ad {
    public static final String AD_CREATIVE_SIZE_320X200 = "320x200";

    private final String id;

    Ad(String id) {
        this.id = id;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getName() {
        return "Ad " + id;
    }

    public String getDescription() {
        return "Description of ad " + id;
    }

    public String getIcon() {
        return "http://cdn.example/" + id + "/icon.png";
    }

    /** Image urls for one creative size: one image per size. */
    public List<String> getCreatives(String size) {
        List<String> urls = new ArrayList<>();
        urls.add("http://cdn.example/" + id + "/" + size + ".png");
        return urls;
    }
}
