// Stand-in for the Avocarrot SDK (com.avocarrot.androidsdk): only the members this library calls.
package com.avocarrot.androidsdk;

/** One native ad; every text and url is derived from its id. */
public class CustomModel {
    private final String id;

    CustomModel(String id) {
        this.id = id;
    }

    /** The AdChoices link for this ad, handed to ui.AdChoicesView.setAdChoices. */
    public String getAdChoices() {
        return "http://cdn.example/" + id + "/adchoices";
    }

    public String getCTAText() {
        return "Install";
    }

    public String getTitle() {
        return "Ad " + id;
    }

    public String getDescription() {
        return "Description of ad " + id;
    }

    String getIconUrl() {
        return "http://cdn.example/" + id + "/icon.png";
    }

    String getImageUrl() {
        return "http://cdn.example/" + id + "/image.png";
    }
}
