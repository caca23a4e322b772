// Stand-in for the Avocarrot SDK (com.avocarrot.androidsdk.ui): only the members this library calls.
package com.avocarrot.androidsdk.ui;

import android.content.Context;
import android.widget.TextView;

import com.avocarrot.androidsdk.AvocarrotCustom;

/** A small "AdChoices" label. */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context) {
        super(context);
        setText("AdChoices");
    }

    public void setAdChoices(String adChoicesUrl, AvocarrotCustom loader) {
    }
}
