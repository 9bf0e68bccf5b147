/*
 * Stand-in for internals of an ad SDK (com.bytedance.sdk.openadsdk, an ad service that no registry
 * serves), written from how the listener com.bytedance.sdk.openadsdk.core.dynamic.d.a uses them.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

/** Told of each click: the clicked view's index and the click info. */
public interface j {
    void a(int index, com.bytedance.sdk.openadsdk.core.d.j clickInfo);
}
