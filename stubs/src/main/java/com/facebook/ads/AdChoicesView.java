// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): only the members this library calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** A small "AdChoices" label for a native ad. */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
