// Stand-in for the Arrkii SDK (com.arrkii.nativesdk): only the members this library calls.
package com.arrkii.nativesdk;

/** One native ad; every text and url is derived from its id. */
public class Campaign {
    private final String id;

    Campaign(String id) {
        this.id = id;
    }

    public String getAppName() {
        return "Ad " + id;
    }

    public String getAppDesc() {
        return "Description of ad " + id;
    }

    public String getIconUrl() {
        return "http://cdn.example/" + id + "/icon.png";
    }

    public String getImageUrl() {
        return "http://cdn.example/" + id + "/image.png";
    }

    String getClickUrl() {
        return "http://cdn.example/" + id + "/click";
    }
}
