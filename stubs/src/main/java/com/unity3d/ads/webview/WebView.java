// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this library calls.
package com.unity3d.ads.webview;

import android.content.Context;

/** The SDK's web view; the library only calls the inherited static setWebContentsDebuggingEnabled. */
public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
