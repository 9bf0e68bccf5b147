/*
 * Stand-in for the APICloud engine's HTTP callback (com.uzmap.pkg, a host program that no registry
 * serves).
 */
package com.uzmap.pkg.uzkit.request;

public interface RequestCallback {
    void onFinish(HttpResult httpResult);
}
