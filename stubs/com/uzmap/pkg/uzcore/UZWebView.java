/*
 * Stand-in for the APICloud engine's page view (com.uzmap.pkg, a host program that no registry
 * serves). It is the current window's container: views that modules insert sit in it as in an
 * AbsoluteLayout, and events that modules send to the page go to the listener the host sets.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.widget.AbsoluteLayout;

import org.json.JSONObject;

public class UZWebView extends AbsoluteLayout {

    /** The page's side: receives each event a module sends to it. */
    public interface EventListener {
        void onEvent(String name, JSONObject extra);
    }

    private EventListener eventListener;

    public UZWebView(Context context) {
        super(context);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void sendEvent(String name, JSONObject extra) {
        if (eventListener != null) {
            eventListener.onEvent(name, extra);
        }
    }
}
