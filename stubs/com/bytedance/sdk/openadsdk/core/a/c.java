/*
 * Stand-in for internals of an ad SDK (com.bytedance.sdk.openadsdk, an ad service that no registry
 * serves), written from how the listener com.bytedance.sdk.openadsdk.core.dynamic.d.a uses them.
 */
package com.bytedance.sdk.openadsdk.core.a;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set as a view's touch and click listener: it records the last touch (s, t down x/y; u, v up
 * x/y, raw on screen; w, x down and up event times) and hands each click on to a(...).
 */
public abstract class c implements View.OnTouchListener, View.OnClickListener {
    protected float s;
    protected float t;
    protected float u;
    protected float v;
    protected long w;
    protected long x;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                s = event.getRawX();
                t = event.getRawY();
                w = event.getEventTime();
                break;
            case MotionEvent.ACTION_UP:
                u = event.getRawX();
                v = event.getRawY();
                x = event.getEventTime();
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        a(view, (int) s, (int) t, (int) u, (int) v);
    }

    /** A click on view, with the last touch's down and up points. */
    public abstract void a(View view, int downX, int downY, int upX, int upY);
}
