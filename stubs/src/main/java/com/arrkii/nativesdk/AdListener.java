// Stand-in for the Arrkii SDK (com.arrkii.nativesdk): only the members this library calls.
package com.arrkii.nativesdk;

import java.util.List;

public interface AdListener {
    void onLoadFailed(String message);

    void onLoadFinish(List<Campaign> campaigns);

    void onPreLoadFinish(Campaign campaign);
}
