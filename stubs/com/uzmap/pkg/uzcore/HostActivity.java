/*
 * Stand-in for the APICloud engine's host activity (com.uzmap.pkg, a host program that no registry
 * serves): it starts the engine's resource look-up and shows one UZWebView, the current window.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.os.Bundle;

public class HostActivity extends Activity {
    private UZWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UZResourcesIDFinder.init(this);
        webView = new UZWebView(this);
        setContentView(webView);
    }

    public UZWebView getWebView() {
        return webView;
    }
}
