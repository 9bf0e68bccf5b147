/*
 * Stand-in for the APICloud engine's module base class (com.uzmap.pkg, a host program that no
 * registry serves). A module lives on one UZWebView: it inserts views into that window and sends
 * events to its page. The stand-in has one window, so a frame name picks no other.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

import org.json.JSONObject;

public class UZModule {
    private final UZWebView mWebView;

    public UZModule(UZWebView webView) {
        mWebView = webView;
    }

    public Context context() {
        return mWebView.getContext();
    }

    public Activity activity() {
        return (Activity) mWebView.getContext();
    }

    public Activity getContext() {
        return activity();
    }

    public void startActivity(Intent intent) {
        activity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity().startActivityForResult(intent, requestCode);
    }

    public void insertViewToCurWindow(View child, RelativeLayout.LayoutParams params) {
        insertViewToCurWindow(child, params, null, false, false);
    }

    /** The margins place the view: x is the left margin, y the top one. */
    public void insertViewToCurWindow(View child, ViewGroup.MarginLayoutParams params, String frameName,
                                      boolean fixed, boolean below) {
        mWebView.addView(child, new AbsoluteLayout.LayoutParams(params.width, params.height,
                params.leftMargin, params.topMargin));
    }

    public void removeViewFromCurWindow(View child) {
        mWebView.removeView(child);
    }

    public void sendEventToHtml5(String name, JSONObject extra) {
        mWebView.sendEvent(name, extra);
    }
}
