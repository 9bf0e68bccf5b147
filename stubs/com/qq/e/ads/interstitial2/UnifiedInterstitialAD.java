/*
 * Stand-in for the Tencent ad SDK (com.qq.e, an ad service that no registry serves). No network:
 * a load fills with a blank placeholder ad and fires the listener's callbacks on the main looper;
 * a posId that is not all digits names no ad slot and gets an AdError instead.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.StandIn;

/** Receives on load; opens and is exposed on show; closes on close, if it is open. */
public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean destroyed;
    private boolean open;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.load(posId, listener::onNoAD, () -> {
            if (!destroyed) {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        open = true;
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showAsPopupWindow() {
        show();
    }

    public void close() {
        if (open) {
            open = false;
            listener.onADClosed();
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
