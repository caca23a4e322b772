// Stand-in for the Arrkii SDK (com.arrkii.nativesdk): only the members this library calls.
package com.arrkii.nativesdk;

public interface ClickListener {
    void onAdClickFailed(Campaign campaign, String message);

    void onAdClicked(Campaign campaign, String clickUrl, int type);
}
