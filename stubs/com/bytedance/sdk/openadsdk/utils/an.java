/*
 * Stand-in for internals of an ad SDK (com.bytedance.sdk.openadsdk, an ad service that no registry
 * serves), written from how the listener com.bytedance.sdk.openadsdk.core.dynamic.d.a uses them.
 */
package com.bytedance.sdk.openadsdk.utils;

import android.view.View;

public class an {
    /** The view's position on screen, x and y. */
    public static int[] a(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /** The view's width and height. */
    public static int[] c(View view) {
        return new int[]{view.getWidth(), view.getHeight()};
    }
}
